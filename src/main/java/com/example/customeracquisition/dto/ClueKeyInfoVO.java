/*
 * API view of a clue's key information, mirroring the keyword and remark fields of ClueInfoBO for
 * Swagger docs.
 */
package com.example.customeracquisition.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "线索关键信息")
public class ClueKeyInfoVO {

    @ApiModelProperty("关键字")
    private String clueKey;

    @ApiModelProperty("备注")
    private String remark;
}
