/*
 * Carries one point of a statistics result, with text values for both axes, described as a model
 * for Swagger.
 */
package com.example.customeracquisition.bo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

import java.io.Serializable;

@ApiModel("数据统计返回的实体")
@Data
public class DataStatisticBO implements Serializable {
    private static final long serialVersionUID = 9214142557735399857L;
    /**
     * 横坐标
     */
    private String horizontalAxis;
    /**
     * 纵坐标
     */
    private String verticalAxis;
}
