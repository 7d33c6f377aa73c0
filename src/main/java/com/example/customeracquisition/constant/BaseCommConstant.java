package com.example.customeracquisition.constant;

/**
 * 系统通用常量
 *
 */
public class BaseCommConstant {
}
