/*
 * Reports the outcome of a batch subscription as four Integer tallies, with Lombok getters and
 * setters and Swagger labels for the API docs.
 */
package com.example.customeracquisition.bo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SubscribeBatchRspBO {

    @ApiModelProperty("\u603b\u6570")
    private Integer total;

    @ApiModelProperty("\u6210\u529f\u6570")
    private Integer success;

    @ApiModelProperty("\u5df2\u8ba2\u9605\u6570")
    private Integer unnecessary;

    @ApiModelProperty("\u4e0d\u5b58\u5728\u7ebf\u7d22\u6570")
    private Integer notExist;

    /**
     * There is no no-argument constructor, so every instance receives all four counts here, stored
     * as given, nulls included.
     */
    public SubscribeBatchRspBO(Integer total, Integer success, Integer unnecessary,Integer notExist) {
        this.total = total;
        this.success = success;
        this.unnecessary = unnecessary;
        this.notExist = notExist;
    }

}
