/*
 * Tags kinds of research analysis reply; the constants carry no data or behaviour.
 */
package com.example.customeracquisition.openai.bo.eums;

public enum ResearchAnalysisType {


    /**
     * 向量回复
     */
    VECTOR(),

    /**
     * 子节点
     */
    SUB(),

    /**
     * 问答
     */
    QA(),

    /**
     * 优化
     */
    OPTIMIZE() ;
}
