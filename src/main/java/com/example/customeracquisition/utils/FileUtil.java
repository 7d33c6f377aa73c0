/*
 * Renders a list of maps as a single-sheet xlsx workbook and streams it to the servlet response as
 * an attachment named export.xlsx. Columns follow the key order of the first row.
 */
package com.example.customeracquisition.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 文件工具类
 */
public class FileUtil {

    private static final String EXCEL_FILE_NAME = "export.xlsx";

    private FileUtil() {
    }

    /**
     * 把数据写成一个 xlsx 工作表并作为附件输出：表头取第一行 Map 的键（按其顺序），每个 Map 一行
     */
    public static void downloadExcel(List<Map<String, Object>> rows, HttpServletResponse response) throws IOException {
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            // With null or empty rows the sheet stays empty but the file is still sent.
            if (rows != null && !rows.isEmpty()) {
                // Every row is read only through these headers: a key missing from a row gives an
                // empty cell, and a key that appears only in later rows is not exported.
                List<String> headers = new ArrayList<>(rows.get(0).keySet());
                Row headerRow = sheet.createRow(0);
                for (int i = 0; i < headers.size(); i++) {
                    headerRow.createCell(i).setCellValue(headers.get(i));
                }
                for (int r = 0; r < rows.size(); r++) {
                    Map<String, Object> data = rows.get(r);
                    // Row 0 holds the headers, so data row r goes to sheet row r + 1.
                    Row row = sheet.createRow(r + 1);
                    for (int i = 0; i < headers.size(); i++) {
                        Object value = data.get(headers.get(i));
                        // Every value is written as text through String.valueOf, so numbers land
                        // as string cells.
                        row.createCell(i).setCellValue(value == null ? "" : String.valueOf(value));
                    }
                }
            }
            // Headers are set before any byte is written, because a response can no longer take
            // headers once its body has started.
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setCharacterEncoding("UTF-8");
            response.setHeader("Content-Disposition", "attachment; filename="
                    + URLEncoder.encode(EXCEL_FILE_NAME, StandardCharsets.UTF_8.name()));
            // The servlet container owns this stream, so it is flushed, not closed; the try block
            // closes only the workbook.
            OutputStream out = response.getOutputStream();
            workbook.write(out);
            out.flush();
        }
    }
}
