package com.example.customeracquisition.openai.config;

import com.example.customeracquisition.openai.bo.eums.EnvType;
import com.example.customeracquisition.openai.bo.eums.RobotType;

import lombok.Data;
import lombok.ToString;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @Description 配置
 */

@Data
@Component
@ConfigurationProperties(prefix = "customer.config")
public class NbchatRobotConfigProperties {
    /**
     * chatgpt api-token 默认配置
     */
    @ToString.Exclude
    private String apiToken = "";

    /**
     * access-token 默认配置
     */
    @ToString.Exclude
    private String accessToken = "";

    /**
     * chatgpt的 api-url 默认配置
     */
    private String apiUrl = "https://api.openai.com/";

    /**
     * 运行环境类型 默认配置
     */
    private String envType = EnvType.DEV.getCode();

    /**
     * 助手数量限制
     */
    private Integer robotAssistantLimit = 3;

    /**
     * 请求的最大token数量 请修改成自己模型token的容量
     */
    private Integer maxRequestToken = 2000;

    /**
     * 提示词的 角色
     */
    private String robotRole = "\u4f60\u662fAI\u5c0f\u52a9\u624b,\u540d\u4e3a'\u8fea\u95ee'";

    /**
     * 机器人类型 默认配置
     */
    private String robotTypeDefault = RobotType.CHATGPT.getCode();

    /**
     * 模型默认配置
     */
    private String robotModelDefault = "gpt-3.5-turbo";

    /**
     * 异常提示
     */
    private String robotErrorNotice = "\u5f53\u524d\u65f6\u6bb5AI\u7b97\u529b\u4e0d\u8db3\uff0c\u60a8\u53ef\u4ee5\u591a\u5c1d\u8bd5\u51e0\u6b21";

    /**
     * 等待时间
     */
    private Integer robotReadTimeout = 300;

    /**
     * 回复内容 知识库是否提供引用
     */
    private Boolean researchCitationEnable = false;

    /**
     * 前缀
     */
    private String researchCitationPrefix = "\n \u8be5\u56de\u7b54\u6765\u81ea\u6587\u6863:\n";

    /**
     * 未知知识的回复
     */
    private String researchUnknowNotice = "\u672a\u80fd\u786e\u5b9a\u60a8\u63d0\u51fa\u7684\u95ee\u9898\u6d89\u53ca\u7684\u5177\u4f53\u4e0a\u4e0b\u6587\u548c\u80cc\u666f\uff0c\u8bf7\u60a8\u63d0\u4f9b\u66f4\u591a\u4fe1\u606f\u4ee5\u4fbf\u6211\u4eec\u80fd\u591f\u66f4\u597d\u5730\u4e3a\u60a8\u670d\u52a1\u3002\u8c22\u8c22\uff01";

    /**
     * 每个机器人最大存储数量的文件 知识库文件
     */
    private int researchFileMax = 20;

    /**
     * 敏感词汇提示
     */
    private String sensitiveWaring = "\u8be5\u63d0\u95ee\u5305\u542b\u654f\u611f\u8bcd\u6c47\uff0c\u8bf7\u66f4\u6362\u60a8\u7684\u95ee\u9898";
    /**
     * 解析配置
     */
    private NbchatRobotAnalysisConfigProperties researchAnalysis;

    /**
     * 在线模式 默认采用的模型
     */
    private String robotOnlineDefault = "doubao_agent_online";

}
