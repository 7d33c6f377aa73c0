package com.example.customeracquisition.openai.api;

import com.example.customeracquisition.openai.entity.CustomerAgentConfig;

import java.util.List;

/**
 * 客户意向-Agent服务配置Service接口
 */
public interface ICustomerAgentConfigService {
    /**
     * 查询客户意向-Agent服务配置
     * 
     * @param id 客户意向-Agent服务配置主键
     * @return 客户意向-Agent服务配置
     */
    public CustomerAgentConfig selectCustomerAgentConfigById(Long id);

    /**
     * 查询客户意向-Agent服务配置列表
     * 
     * @param customerAgentConfig 客户意向-Agent服务配置
     * @return 客户意向-Agent服务配置集合
     */
    public List<CustomerAgentConfig> selectCustomerAgentConfigList(CustomerAgentConfig customerAgentConfig);

    /**
     * 新增客户意向-Agent服务配置
     * 
     * @param customerAgentConfig 客户意向-Agent服务配置
     * @return 结果
     */
    public int insertCustomerAgentConfig(CustomerAgentConfig customerAgentConfig);

    /**
     * 修改客户意向-Agent服务配置
     * 
     * @param customerAgentConfig 客户意向-Agent服务配置
     * @return 结果
     */
    public int updateCustomerAgentConfig(CustomerAgentConfig customerAgentConfig);

    /**
     * 批量删除客户意向-Agent服务配置
     * 
     * @param ids 需要删除的客户意向-Agent服务配置主键集合
     * @return 结果
     */
    public int deleteCustomerAgentConfigByIds(String ids);

    /**
     * 删除客户意向-Agent服务配置信息
     * 
     * @param id 客户意向-Agent服务配置主键
     * @return 结果
     */
    public int deleteCustomerAgentConfigById(Long id);
}
