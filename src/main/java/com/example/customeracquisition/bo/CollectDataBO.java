/*
 * Holds one collected document's details and its attached files as a serializable value that maps
 * to JSON, with accessors generated by Lombok.
 */
package com.example.customeracquisition.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Data
public class CollectDataBO implements Serializable {
    /**
     * A fixed id keeps serialized forms compatible when the class changes.
     */
    private static final long serialVersionUID = -489668517148097265L;

    private Long documentId;

    /**
     * 数据名称
     */
    private String documentName;
    /**
     * 文档类型
     */
    private String documentCreateType;
    /**
     * 文档类型名称
     */
    private String documentCreateTypeName;
    /**
     * 数据所属地区 area
     */
    private String area;
    /**
     * 文档日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
    /**
     * 数据来源 documentSource
     */
    private String documentSource;

    /**
     * 数据类型 category
     */
    private String category;
    /**
     * 上传单位 documentAuthor
     */
    private String documentAuthor;
    /**
     * 摘要 content
     */
    private String content;
    /**
     * 上传附件 fileList
     */
    List<FileBO> fileList;
}
