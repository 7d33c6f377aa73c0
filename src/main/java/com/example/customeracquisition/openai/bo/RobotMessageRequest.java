package com.example.customeracquisition.openai.bo;

import com.example.customeracquisition.openai.bo.eums.DocSplitType;
import com.example.customeracquisition.openai.bo.eums.ValidateType;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 消息请求BO
 * </p>
 */
@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RobotMessageRequest implements Serializable {

    /**
     * 预设id
     */
    private String presetId;

    /**
     * 预设Prompt列表
     */
    private List<String> presetPrompts;

    /**
     * 机器人标识(方便区分就行)
     */
    private String robotTag;
    /**
     * 用户id
     */
    private String userId;

    /**
     * 专业id
     */
    private String majorId;

    /**
     * 请求id
     */
    private String requestId;

    /**
     * 目标会话id
     */
    private String sessionId;

    /**
     * 提问内容
     */
    private String text;

    /**
     * 请求参数
     */
    private String requestOptions;

    /**
     * 机器人类型(名称)
     */
    private String robotType;

    /**
     * 是否流式
     */
    private boolean stream;

    /**
     * 专业配置数据源、助手配置，需要保留key不可改变
     */
    private Map<String, Object> majorConfig;

    /**
     * 标书解析类型
     */
    @Builder.Default
    private String analysisType = DocSplitType.model.getCode();

    /**
     * 行业名称
     */
    private String industry;
    
    /**
     * 字典 prompt.scene
     */
    private String promptScene;
    
    /**
     * 当前项目id
     */
    private Long projectId;
    
    /**
     * 当前标书实例id
     */
    private Long bidInstanceId;
    
    /**
     * 验证类型，生成完成后进行逻辑验证，防止模型输出不理想
     */
    @Builder.Default
    private String validateType = ValidateType.all.getCode();
    
    /**
     * 0默认 1管理端 2 业务端
     */
    private int appType = 0;

    /**
     * 模型配置
     */
    private Map<String, Object> modelConfig;

    /**
     * 是否开启搜索
     */
    @Builder.Default
    private Boolean searchOnline = false;
}
