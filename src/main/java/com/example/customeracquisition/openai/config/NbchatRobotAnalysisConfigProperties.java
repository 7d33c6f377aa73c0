package com.example.customeracquisition.openai.config;

import com.example.customeracquisition.openai.bo.eums.EmbedModel;
import com.example.customeracquisition.openai.bo.eums.ResearchAnalysisParser;
import com.example.customeracquisition.openai.bo.eums.ResearchStoreType;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @Description 解析配置
 */

@Data
@Component
@ConfigurationProperties(prefix = "customer.config.research-analysis")
public class NbchatRobotAnalysisConfigProperties {
    /**
     * 全局默认采用chatgpt进行解析
     */
    private String defaultParser = ResearchAnalysisParser.CHATGPT.getCode();

    /**
     * 问答对内容解析采用chatgpt
     */
    private String qaParser = ResearchAnalysisParser.CHATGPT.getCode();

    /**
     * 摘要内容采用chatgpt
     */
    private String subParser = ResearchAnalysisParser.CHATGPT.getCode();

    /**
     * 向量化解析默认采用ali
     */
    private String vectorParser = ResearchAnalysisParser.ALI_NLP.getCode();

    /**
     * 向量维度 默认是1536的 可以修改
     */
    private Integer vectorDimension = 1536;

    /**
     * 默认采用向量数据库 milvus
     */
    private String vectorStoreType = ResearchStoreType.milvus.getCode();

    /**
     * 远程向量化api地址
     */
    private String embeddingApi = "http://nbchat-embeddings:5000/v1/embeddings";

    /**
     * 默认采用FASTCHAT 模型
     */
    private String fastchatEmbedModel = EmbedModel.FASTCHAT.getName();

    /**
     * 摘要清洗的字符串数量 默认为-1
     */
    private Integer majorFileLimit  = -1;

}
