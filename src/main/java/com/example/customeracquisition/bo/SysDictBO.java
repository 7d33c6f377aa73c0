/*
 * Dictionary entries grouped by type: one SysDictBO per dictType holds that type's list of pairs.
 * Each pair is a nested SysDictDataBO, where dictValue is the stored key and dictLabel the text
 * shown for it.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 字典信息（按字典类型分组）
 */
@Data
public class SysDictBO implements Serializable {

    private static final long serialVersionUID = 1349526685470872013L;

    /**
     * 字典类型
     */
    private String dictType;

    /**
     * 字典数据
     */
    private List<SysDictDataBO> list;

    /**
     * 字典数据项
     */
    @Data
    public static class SysDictDataBO implements Serializable {

        private static final long serialVersionUID = -8177330286035926457L;

        /**
         * 字典键值
         */
        private String dictValue;

        /**
         * 字典标签
         */
        private String dictLabel;
    }
}
