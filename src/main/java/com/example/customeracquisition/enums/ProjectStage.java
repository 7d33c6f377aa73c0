/*
 * Lists ten project stages, each with a sequence number and a Chinese stage name. MyBatis-Plus
 * stores the stage name in the column, and Jackson resolves a stage from that same name.
 */
package com.example.customeracquisition.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;

/**
 * The OBJECT shape makes Jackson write a stage as an object built from its getters, order and
 * stageName, rather than as the bare constant name.
 */
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum ProjectStage {
    PROJECT_PLANNING(1,"项目筹划"),
    PROJECT_APPLICATION(2,"项目申报"),
    ENVIRONMENTAL_ASSESSMENT(3,"环境测评"),
    CONSTRUCTION_PERMIT(4,"施工许可"),
    FUNDING(5,"资金筹措"),
    FEASIBILITY_STUDY(6,"可行性研究"),
    DESIGN_INSTITUTE(7,"设计院设计"),
    PROJECT_APPROVAL(8,"项目立项"),
    PROJECT_BIDDING(9,"项目招标"),
    BID_WINNING(10,"项目中标");

    private final int order;

    @EnumValue
    private final String stageName;

    ProjectStage(int order, String stageName) {
        this.order = order;
        this.stageName = stageName;
    }

    /**
     * Lookup is by stage name, not by order or constant name. For example, "项目招标" gives
     * PROJECT_BIDDING, and any unmatched or null name gives null.
     */
    @JsonCreator
    public static ProjectStage getEnum(String stageName){
        for (ProjectStage projectStage : ProjectStage.values()) {
            if (projectStage.getStageName().equals(stageName)) {
                return projectStage;
            }
        }
        return null;
    }

    public int getOrder() {
        return order;
    }

    public String getStageName() {
        return stageName;
    }
}
