/*
 * Holds one project's detail view, with headline fields at the top and nested static classes for
 * basic info, follow-up records, contact, tender history and completed projects. Lombok @Data
 * generates accessors, equals, hashCode and toString for the outer class and each nested class.
 * Jackson @JsonFormat patterns decide whether a Date is written as a day only or as a day plus
 * time. Follow-up records form a tree: ProjectRecords holds phase entries, and each phase entry
 * holds its own detail list.
 */
package com.example.customeracquisition.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Data
public class MeritProjectDetailBO implements Serializable {

    /**
     * 项目基本信息
     */
    private String meritProjectName;

    /**
     * sector, phaseStatus and releaseTime also exist in BaseInfo, and nothing in this class keeps
     * the two copies equal.
     */
    private String sector;

    private String phaseStatus;

    private String marking;

    /**
     * Jackson writes and parses this as year-month-day only, so any time of day is lost in JSON.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date releaseTime;

    /**
     * 是否收藏
     */
    private String favorite;

    /**
     * 基本信息
     */
    private  BaseInfo baseInfo;

 /**
     * 跟进记录
     */
    private ProjectRecords projectRecords;

    /**
     * 项目联系人
     */
    private ProjectContactsPerson projectContactsPerson;

    /**
     * 招标履历
     */
    private List<InviteTendersHistory> inviteTendersHistory;

    /**
     * 已成项目
     */
    private List<ProjectHistory> projectHistory;

    /**
     * 基本信息
     */
    @Data
    public static class BaseInfo {
        private String projectName;

        private String projectCode;

        private String projectUnity;

        private String projectAddress;

        private String phaseStatus;

        private String sector;

        /**
         * Day-only like the top-level releaseTime, unlike startWorkTime and completionTime below,
         * which keep hours, minutes and seconds.
         */
        @JsonFormat(pattern = "yyyy-MM-dd")
        private Date releaseTime;

        // 总金额
        private String projectAmount;

        // 项目类型
        private String projectType;

        // 工程性质
        private String engineeringProperties;

        // 计划开工时间
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
        private Date startWorkTime;

        // 竣工时间
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
        private Date completionTime;
        /**
         * 项目概况
         */
        private String projectSituation;
    }


    /**
     * One follow-up entry inside a phase, timestamped to the second.
     */
    @Data
    public static class ProjectPhaseDetail {
        /**
         * 跟进
         */
        private String flowUpRemark;

        /**
         * 跟进人
         */
        private String followPerson;

        /**
         * 跟进时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
        private Date followTime;
    }

    /**
     * One phase of the follow-up record; projectTime is day-only while its detail entries carry
     * full timestamps.
     */
    @Data
    public static class ProjectPhaseInfo {
        /**
         * 项目阶段
         */
        private String projectPhase;

        /**
         * 项目时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd")
        private Date projectTime;

        /**
         * 项目环节
         */
        private String projectLink;

        /**
         * 状态
         */
        private String status;

        /**
         * 跟进
         */
        private String flowUp;

        /**
         * Lombok does not initialise this list, so it stays null until set.
         */
        private List<ProjectPhaseDetail> detail;
    }

    /**
     * 项目跟进记录
     */
    @Data
    public static class ProjectRecords {
        /**
         * 跟进人
         */
        private String followPerson;

        /**
         * 项目阶段内容
         */
        private List<ProjectPhaseInfo> projectPhaseInfo;
    }

    /**
     * 项目联系人
     */
    @Data
    public static class ProjectContactsPerson {

        /**
         * The contact fields are plain strings with no format checks in this class.
         */
        private String unitName;

        /**
         * 联系人
         */
        private String contactsPerson;

        /**
         * 联系电话
         */
        private String phoneNum;

        /**
         * 邮箱
         */
        private String email;

        /**
         * 地址
         */
        private String address;
    }


    /**
     * 招标履历
     */
    @Data
    public static class InviteTendersHistory {
        /**
         * 项目名
         */
        private String inviteTendersName;

        /**
         * 招标时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd")
        private Date inviteTendersTime;
    }

    /**
     * 已成项目
     */
    @Data
    public static class ProjectHistory {
        /**
         * 项目名
         */
        private String historyProjectName;

        /**
         * 项目时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd")
        private Date historyProjectTime;
    }
}
