/*
 * Two-level region tree in which a province holds its code, name and sort number plus a list of
 * cities. Each nested CityBO repeats those three fields and has no further children.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 省份及其地市
 */
@Data
public class ProvinceBO implements Serializable {

    private static final long serialVersionUID = 7735012898514276240L;

    /**
     * 省份编码
     */
    private String value;

    /**
     * 省份名称
     */
    private String label;

    /**
     * 排序
     */
    private Integer seq;

    /**
     * 地市
     */
    private List<CityBO> children;

    /**
     * 地市
     */
    @Data
    public static class CityBO implements Serializable {

        /**
         * seq is a boxed Integer, so a city without an order value carries null.
         */
        private static final long serialVersionUID = -3250617140984416208L;

        /**
         * 地市编码
         */
        private String value;

        /**
         * 地市名称
         */
        private String label;

        /**
         * 排序
         */
        private Integer seq;
    }
}
