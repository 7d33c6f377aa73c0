/*
 * Response object for one clue's details, split into nested sections: basic info, project stages
 * with their documents, key info, uploaded documents and the department involved. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for the outer class and for each
 * nested class. The Swagger annotations only describe the fields in the API docs. The class has no
 * logic of its own, so callers fill every section.
 */
package com.example.customeracquisition.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

@Data
@ApiModel(description = "线索详细信息")
public class ClueDetailVO {

    @ApiModelProperty("线索ID")
    private Long id;

    /**
     * These five section fields carry no property description, so the API docs list them without
     * one.
     */
    private Basic basic;
    private List<Stage> projectStages;
    private KeyInfo keyInfo;
    private List<RelatedDocument> relatedDocuments;
    private RelatedDept relatedDept;

    @Data
    @ApiModel(description = "基本信息")
    public static class Basic {
        @ApiModelProperty("区域")
        private String area;
        @ApiModelProperty("线索名称")
        private String clueName;
        @ApiModelProperty("相关产品")
        private String relatedProduct;
        @ApiModelProperty("业务方向")
        private String businessDirection;
        /**
         * This is a typed LocalDateTime, while the uploaded-document time below is a plain String,
         * so the two are serialized differently.
         */
        @ApiModelProperty("更新时间")
        private LocalDateTime updatedTime;
    }

    @Data
    @ApiModel(description = "项目阶段")
    public static class Stage {
        @ApiModelProperty("阶段")
        private String stage;
        /**
         * Stored as free text; nothing here parses or checks it.
         */
        @ApiModelProperty("阶段相关时间")
        private String correlationTime;
        private List<StageClueDoc> documents;
    }

    @Data
    @ApiModel(description = "项目阶段相关文档")
    public static class StageClueDoc {
        /**
         * This document ID is a Long, but RelatedDocument.documentId is a String, so matching the
         * two needs a conversion.
         */
        @ApiModelProperty("文档ID")
        private Long clueDocumentId;
        @ApiModelProperty("文档名称")
        private String clueDocumentName;
    }

    @Data
    @ApiModel(description = "关键信息")
    public static class KeyInfo {
        @ApiModelProperty("是否有信息化机会")
        private String hasInformationChance;
        @ApiModelProperty("信息化背景")
        private String informationBackground;
        @ApiModelProperty("信息化内容")
        private String informationContent;
        /**
         * The start and end of the time range are separate Strings, and nothing here checks their
         * order.
         */
        @ApiModelProperty("时间情况起")
        private String dateSituationFrom;
        @ApiModelProperty("时间情况止")
        private String dateSituationTo;
        @ApiModelProperty("投资情况")
        private String investSituation;
        @ApiModelProperty("干系人")
        private List<ClueKeyInfoVO> stakeholder;
        @ApiModelProperty("干系人部门")
        private List<ClueKeyInfoVO> stakeholderDept;
        @ApiModelProperty("信息化机会")
        private List<ClueKeyInfoVO> informationChange;
        @ApiModelProperty("产品方向")
        private List<ClueKeyInfoVO> businessDirection;
    }

    @Data
    @ApiModel(description = "关联上传文档")
    public static class RelatedDocument {
        @ApiModelProperty("文档ID")
        private String documentId;
        @ApiModelProperty("上传时间")
        private String uploadedTime;
        @ApiModelProperty("内容方向")
        private String contentDirection;
    }

    @Data
    @ApiModel(description = "涉及部门")
    public static class RelatedDept {
        @ApiModelProperty("部门名称")
        private String deptName;
        /**
         * This is a boxed Integer, so it can be null when no count is set.
         */
        @ApiModelProperty("中标次数")
        private Integer winningBidCount;
    }
}
