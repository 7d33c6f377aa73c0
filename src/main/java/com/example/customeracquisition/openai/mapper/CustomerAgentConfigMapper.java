package com.example.customeracquisition.openai.mapper;

import com.example.customeracquisition.config.MyBaseMapper;
import com.example.customeracquisition.openai.entity.CustomerAgentConfig;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 大模型会话配置Mapper接口
 */
@Mapper
public interface CustomerAgentConfigMapper extends MyBaseMapper<CustomerAgentConfig> {
    /**
     * 查询大模型会话配置
     * 
     * @param id 大模型会话配置主键
     * @return 大模型会话配置
     */
    public CustomerAgentConfig selectCustomerAgentConfigById(Long id);

    /**
     * 查询大模型会话配置列表
     * 
     * @param customerAgentConfig 大模型会话配置
     * @return 大模型会话配置集合
     */
    public List<CustomerAgentConfig> selectCustomerAgentConfigList(CustomerAgentConfig customerAgentConfig);

    /**
     * 新增大模型会话配置
     * 
     * @param customerAgentConfig 大模型会话配置
     * @return 结果
     */
    public int insertCustomerAgentConfig(CustomerAgentConfig customerAgentConfig);

    /**
     * 修改大模型会话配置
     * 
     * @param customerAgentConfig 大模型会话配置
     * @return 结果
     */
    public int updateCustomerAgentConfig(CustomerAgentConfig customerAgentConfig);

    /**
     * 删除大模型会话配置
     * 
     * @param id 大模型会话配置主键
     * @return 结果
     */
    public int deleteCustomerAgentConfigById(Long id);

    /**
     * 批量删除大模型会话配置
     * 
     * @param ids 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteCustomerAgentConfigByIds(String[] ids);
}
