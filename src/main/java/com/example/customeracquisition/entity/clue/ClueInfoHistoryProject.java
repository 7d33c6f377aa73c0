package com.example.customeracquisition.entity.clue;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 线索_历史项目实体类
 */
@Data
@TableName(value = "clue_info_history_project", autoResultMap = true)
public class ClueInfoHistoryProject {
    /**
     * 主键
     */
    @ApiModelProperty("主键")
    @TableId
    private Long id;

    /**
     * 线索项目id
     */
    private String clueInfoProjectId;

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 中标公司
     */
    private String winningCompany;

    /**
     * 招标单位
     */
    private String tenderOwner;

    /**
     * 招标代理
     */
    private String biddingAgent;

    /**
     * 中标价格
     */
    private String winningPrice;

    /**
     * 采购方式
     */
    private String procurementMethod;

    /**
     * 公告时间
     */
    private String announcementDate;

    /**
     * 评标时间
     */
    private String biddingEvaluationDate;

}
