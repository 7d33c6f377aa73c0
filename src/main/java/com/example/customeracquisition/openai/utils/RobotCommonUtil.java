package com.example.customeracquisition.openai.utils;

import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 机器人通用工具
 */
public class RobotCommonUtil {

    private RobotCommonUtil() {
    }

    /**
     * 逐条复制同名同类型属性: 为 src 的每个元素新建一个 clazz 实例追加到 dst
     * @param src 源列表
     * @param dst 目标列表
     * @param clazz 目标元素类型(需无参构造)
     */
    public static <T> void copyList(List<?> src, List<T> dst, Class<T> clazz) {
        for (Object source : src) {
            T target = BeanUtils.instantiateClass(clazz);
            BeanUtils.copyProperties(source, target);
            dst.add(target);
        }
    }
}
