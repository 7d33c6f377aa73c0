/*
 * Carries the filter fields of a paged clue query on top of the paging fields inherited from
 * PageQueryBaseDTO. Every filter is a plain string, including the three yes/no flags, so the
 * values they accept are set by whatever consumes the query. The only typed fields are the two
 * LocalDateTime bounds of the update-time window. The class has no logic, and nothing here checks
 * that any field is set or that the window's start precedes its end.
 */
package com.example.customeracquisition.dto;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

/**
 *@ClassName QueryClueDTO.java
 */
public class QueryClueDTO extends PageQueryBaseDTO {

    @ApiModelProperty("所属区域")
    private String belongingArea;

    @ApiModelProperty("线索名称")
    private String clueName;

    @ApiModelProperty("关联产品")
    private String relatedProduct;

    @ApiModelProperty("业务方向")
    private String businessDirection;

    @ApiModelProperty("当前项目阶段")
    private String currentStage;

    @ApiModelProperty("报告链接")
    private String url;

    /**
     * This flag and the next two are Strings rather than booleans, so null (unset) stays distinct
     * from a "no" value; the spelling of yes and no is decided by the consumer, not here.
     */
    @ApiModelProperty("是否有信息化机会")
    private String hasInformationChance;

    @ApiModelProperty("是否重点项目")
    private String isKeyProject;

    @ApiModelProperty("是否专项债项目")
    private String isSpecialDebtContent;

    /**
     * Start and end bound the update-time window, and either may be null. LocalDateTime carries no
     * time zone, so the instant it means depends on the zone the consumer assumes.
     */
    @ApiModelProperty("更新时间起始")
    private LocalDateTime startTime;

    @ApiModelProperty("更新时间为止")
    private LocalDateTime endTime;

    public String getBelongingArea() {
        return this.belongingArea;
    }

    public String getClueName() {
        return this.clueName;
    }

    public String getRelatedProduct() {
        return this.relatedProduct;
    }

    public String getBusinessDirection() {
        return this.businessDirection;
    }

    public String getCurrentStage() {
        return this.currentStage;
    }

    public String getUrl() {
        return this.url;
    }

    public String getHasInformationChance() {
        return this.hasInformationChance;
    }

    public String getIsKeyProject() {
        return this.isKeyProject;
    }

    public String getIsSpecialDebtContent() {
        return this.isSpecialDebtContent;
    }

    public LocalDateTime getStartTime() {
        return this.startTime;
    }

    public LocalDateTime getEndTime() {
        return this.endTime;
    }

    public void setBelongingArea(final String belongingArea) {
        this.belongingArea = belongingArea;
    }

    public void setClueName(final String clueName) {
        this.clueName = clueName;
    }

    public void setRelatedProduct(final String relatedProduct) {
        this.relatedProduct = relatedProduct;
    }

    public void setBusinessDirection(final String businessDirection) {
        this.businessDirection = businessDirection;
    }

    public void setCurrentStage(final String currentStage) {
        this.currentStage = currentStage;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setHasInformationChance(final String hasInformationChance) {
        this.hasInformationChance = hasInformationChance;
    }

    public void setIsKeyProject(final String isKeyProject) {
        this.isKeyProject = isKeyProject;
    }

    public void setIsSpecialDebtContent(final String isSpecialDebtContent) {
        this.isSpecialDebtContent = isSpecialDebtContent;
    }

    public void setStartTime(final LocalDateTime startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(final LocalDateTime endTime) {
        this.endTime = endTime;
    }
}
