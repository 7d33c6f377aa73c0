/*
 * Drives the upload, document and collect-task endpoints end to end. Files go through /api/upload
 * into an object store that answers over HTTP on port 18090, and the addresses it returns are fed
 * to /api/document/add, which reads .docx files built by docx. Results are then checked both in
 * the tables through jdbc and through the paging, detail and delete endpoints. Running a task is
 * observed from outside, by polling the starts list on port 18001 with fetch until a start named
 * after the task shows up.
 */
package com.example.customeracquisition;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.assertj.core.api.Assertions.assertThat;

class DocumentAndTaskJobsTest extends JobTestBase {

    /**
     * A single client serves every fetch; the HttpClient it builds can be reused across requests.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private static String fetch(String url) throws Exception {
        return HTTP.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Uploads through /api/upload and answers the path-style address of the stored object. */
    private String upload(String name, byte[] bytes) throws Exception {
        // The multipart part must be named "file", and it is sent without a content type.
        JSONObject answer = call(MockMvcRequestBuilders.multipart("/api/upload").file(new MockMultipartFile("file", name, null, bytes)));
        String url = answer.getJSONArray("data").getJSONObject(0).getString("url");
        assertThat(url).startsWith("http://customer-acquisition.localhost:18090/uploads/");
        return url.replace("customer-acquisition.localhost:18090", "localhost:18090/customer-acquisition");
    }

    /**
     * Each line becomes a paragraph holding a single run, which is how the "label：value" lines
     * reach the document analysis.
     */
    private byte[] docx(String... lines) throws Exception {
        try (XWPFDocument document = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (String line : lines) {
                document.createParagraph().createRun().setText(line);
            }
            document.write(out);
            return out.toByteArray();
        }
    }

    @Test
    void uploadStoresTheFileInTheObjectStore() throws Exception {
        // The bytes are stored as UTF-8 and read back as text, so any change to the stored content
        // fails the equality.
        assertThat(fetch(upload("note.txt", "上传内容".getBytes("UTF-8")))).isEqualTo("上传内容");
    }

    @Test
    void addedDocumentIsStoredAnalysedAndListed() throws Exception {
        String name = unique("方案");
        // The first file carries name, source, category, area and body lines, while the second
        // carries only a name; the answer expects two files counted, two uploaded and one
        // analysed.
        String withContent = upload("plan.docx", docx("文档名称：" + name, "来源：政府门户网站", "分类：政策文件", "归属区域：甘肃省", "正文：兰州市拟建设智慧校园平台。"));
        String empty = upload("empty.docx", docx("文档名称：" + name + "-空"));
        JSONObject added = postJson("/api/document/add", "{\"fileList\":[{\"fileName\":\"plan.docx\",\"url\":\"" + withContent
                + "\"},{\"fileName\":\"empty.docx\",\"url\":\"" + empty + "\"}]}");
        assertThat(added.getString("data")).isEqualTo("总共2个文件，上传成功2个，分析了1个");

        // The unique name finds the document row, which leads through clue_document to its clue,
        // and that clue must have four clue_key_info rows.
        Long documentId = jdbc.queryForObject("SELECT document_id FROM collect_data WHERE document_name = ?", Long.class, name);
        Long clueId = jdbc.queryForObject("SELECT clue_id FROM clue_document WHERE document_id = ?", Long.class, documentId);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM clue_key_info WHERE clue_id = ?", Integer.class, clueId)).isEqualTo(4);

        // Filtering by category, source and area must find the document, while category "99" must
        // find nothing, which shows the category filter is applied.
        JSONObject page = postJson("/api/document/pageList", "{\"pageNum\":1,\"pageSize\":1,\"category\":\"1\",\"documentSource\":\"1\",\"area\":\"甘肃省\"}");
        assertThat(page.getIntValue("total")).isPositive();
        assertThat(postJson("/api/document/pageList", "{\"pageNum\":1,\"pageSize\":1,\"category\":\"99\"}").getIntValue("total")).isZero();
        assertThat(page.getJSONArray("data").getJSONObject(0).getString("documentCreateTypeName")).isNotBlank();

        JSONObject detail = postJson("/api/document/detail", "{\"documentId\":" + documentId + "}").getJSONObject("data");
        // Content is the body line without its "正文：" label, and the file list returns the same
        // address that was passed to add.
        assertThat(detail.getString("content")).isEqualTo("兰州市拟建设智慧校园平台。");
        assertThat(detail.getJSONArray("fileList").getJSONObject(0).getString("url")).isEqualTo(withContent);

        // Status "0" means success; after the delete, detail must answer the not-found message.
        assertThat(postJson("/api/document/delete", "{\"documentId\":" + documentId + "}").getString("status")).isEqualTo("0");
        assertThat(postJson("/api/document/detail", "{\"documentId\":" + documentId + "}").getString("message")).isEqualTo("未查到采集文档信息！");
    }

    @Test
    void addRejectsAFileNameOutsideTheTemporaryFolderOrAnAddressOutsideTheStore() throws Exception {
        // One request uses a file name that climbs out with "../", and the other an address on
        // port 18001 instead of the store; both must fail with status "1" and write no
        // collect_data row.
        JSONObject answer = postJson("/api/document/add", "{\"fileList\":[{\"fileName\":\"../etc/x.docx\",\"url\":\"http://127.0.0.1:18090/none\"}]}");
        assertThat(answer.getString("status")).isEqualTo("1");
        JSONObject elsewhere = postJson("/api/document/add", "{\"fileList\":[{\"fileName\":\"starts.txt\",\"url\":\"http://127.0.0.1:18001/dzt/rpa/starts\"}]}");
        assertThat(elsewhere.getString("status")).isEqualTo("1");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM collect_data WHERE document_name = 'starts.txt'", Integer.class)).isZero();
    }

    @Test
    void tasksAreSavedListedRunAndDeleted() throws Exception {
        String title = unique("任务");
        // Saving without an id creates a task and answers 1.
        assertThat(postJson("/api/collectTask/save", "{\"title\":\"" + title + "\",\"keyWord\":\"智慧校园, 医疗\",\"collector\":\"张三\"}").getIntValue("data")).isEqualTo(1);
        postJson("/api/collectTask/save", "{\"title\":\"" + title + "-2\",\"keyWord\":\"云\"}");
        // The title filter must match both "title" and "title-2", so total is 2 while a page of
        // size 1 holds one row.
        JSONObject page = postJson("/api/collectTask/list", "{\"pageNum\":1,\"pageSize\":1,\"title\":\"" + title + "\"}");
        assertThat(page.getIntValue("total")).isEqualTo(2);
        assertThat(page.getJSONArray("list")).hasSize(1);
        // Adding the collector narrows the list to the first task, which is the one updated next.
        JSONObject task = postJson("/api/collectTask/list", "{\"pageNum\":1,\"pageSize\":5,\"title\":\"" + title + "\",\"collector\":\"张三\"}")
                .getJSONArray("list").getJSONObject(0);

        // The listed object is posted back with its id, so save updates the row in place instead
        // of creating another.
        task.put("collector", "李四");
        assertThat(postJson("/api/collectTask/save", task).getIntValue("data")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT collector FROM collect_task WHERE id = ?", String.class, task.getString("id"))).isEqualTo("李四");

        assertThat(postJson("/api/collectTask/runTask", "{\"id\":\"" + task.getString("id") + "\"}").getString("status")).isEqualTo("0");
        JSONObject start = null;
        // The start may arrive after runTask has answered, so the list is polled up to 50 times at
        // 100 ms, about five seconds in all.
        for (int i = 0; i < 50 && start == null; i++) {
            Thread.sleep(100);
            start = JSON.parseArray(fetch("http://127.0.0.1:18001/dzt/rpa/starts")).stream().map(s -> (JSONObject) s)
                    .filter(s -> title.equals(s.getString("flow_name"))).findFirst().orElse(null);
        }
        assertThat(start).isNotNull();
        // The keywords are split on the comma alone, so "智慧校园, 医疗" gives "智慧校园" and " 医疗" with its
        // leading space kept.
        assertThat(start.getJSONObject("param").getJSONArray("关键字")).containsExactly("智慧校园", " 医疗");
        assertThat(postJson("/api/collectTask/runTask", "{\"id\":\"none\"}").getString("status")).isEqualTo("1");

        // Of the two ids, only the real one is deleted, giving 1; the unknown id does not make the
        // call fail.
        assertThat(postJson("/api/collectTask/delete", "{\"id\":[\"" + task.getString("id") + "\",\"none\"]}").getIntValue("data")).isEqualTo(1);
    }

    @Test
    void operateLogIsPagedByTask() throws Exception {
        String taskId = unique("t");
        // Two rows belong to this task and one to "other"; page 2 of size 1 must hold one of this
        // task's rows, with a total of 2.
        jdbc.update("INSERT INTO operate_og (task_id, content, create_time) VALUES (?, '开始', NOW()), (?, '结束', NOW()), ('other', 'x', NOW())", taskId, taskId);
        JSONObject page = postJson("/api/collectTask/queryOperateLog", "{\"pageNum\":2,\"pageSize\":1,\"taskId\":\"" + taskId + "\"}");
        assertThat(page.getIntValue("total")).isEqualTo(2);
        JSONArray list = page.getJSONArray("list");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getString("taskId")).isEqualTo(taskId);
    }
}
