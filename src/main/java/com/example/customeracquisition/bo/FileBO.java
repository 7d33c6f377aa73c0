/*
 * Pairs one file's name with its address as a single serializable value.
 */
package com.example.customeracquisition.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 文件信息
 */
@Data
public class FileBO implements Serializable {

    private static final long serialVersionUID = -5127736091046321557L;

    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 文件地址
     */
    private String url;
}
