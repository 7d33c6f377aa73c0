package com.example.customeracquisition.entity.clue;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 线索文档实体类
 */
@Data
@TableName(value = "clue_info_doc", autoResultMap = true)
public class ClueInfoDoc {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    @TableId
    private Long id;

    /**
     * 线索id
     */
    private String clueId;

    /**
     * 文档名称
     */
    private String docName;

    /**
     * 文档地址
     */
    private String url;
}
