package com.example.customeracquisition.entity.clue;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 线索信息方向实体类
 */
@Data
@TableName(value = "clue_info_direction", autoResultMap = true)
public class ClueInfoDirection {

    /**
     * 主键
     */
    @ApiModelProperty("主键")
    @TableId
    private Long id;

    /**
     * 线索信息id
     */
    private String clueInfoId;

    /**
     * 信息方向
     */
    private String infoDirection;

    /**
     * 备注
     */
    private String remark;

    /**
     * 信息方向产品列表
     */
    @TableField(exist = false)
    private List<ClueInfoProduct> clueInfoProductList;
}
