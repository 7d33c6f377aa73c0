package com.example.customeracquisition.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

/**
 * Word 文档读取：按段落返回文本，读取后关闭输入流
 */
public class DocxUtil {

    private DocxUtil() {
    }

    /**
     * 读取 docx 文档的段落文本
     */
    public static List<String> readDocx(InputStream inputStream) throws IOException {
        List<String> lines = new ArrayList<>();
        try (InputStream in = inputStream; XWPFDocument document = new XWPFDocument(in)) {
            for (XWPFParagraph paragraph : document.getParagraphs()) {
                lines.add(paragraph.getText());
            }
        }
        return lines;
    }

    /**
     * 读取 doc 文档的段落文本
     */
    public static List<String> readDoc(InputStream inputStream) throws IOException {
        List<String> lines = new ArrayList<>();
        try (InputStream in = inputStream; HWPFDocument document = new HWPFDocument(in)) {
            Range range = document.getRange();
            for (int i = 0; i < range.numParagraphs(); i++) {
                // 段落文本带有结尾的段落标记（\r 等控制字符）与域代码，去掉后再返回
                String text = Range.stripFields(range.getParagraph(i).text());
                lines.add(text.replaceAll("[\\r\\n\\u0007\\f]+$", ""));
            }
        }
        return lines;
    }
}
