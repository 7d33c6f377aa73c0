/*
 * Integration tests for crawling, analysis, the workflow agent tools, the chat tools and the error
 * answers, driven through the endpoints of JobTestBase. Stored rows are checked with JDBC. Several
 * assertions expect the chat answers to repeat the prompt text that was sent.
 */
package com.example.customeracquisition;

import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.openai.helper.RobotAiHelperFactory;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.assertj.core.api.Assertions.assertThat;

class CrawlerAndAgentJobsTest extends JobTestBase {

    @Autowired
    private RobotAiHelperFactory robotAiHelperFactory;

    @Test
    void largeModelCallAnswersTheModelsText() throws Exception {
        // The answer's data is expected to equal the sent content, and a body without content
        // answers status 1.
        assertThat(postJson("/api/large/call", "{\"content\":\"兰州有哪些项目\"}").getString("data")).isEqualTo("兰州有哪些项目");
        assertThat(postJson("/api/large/call", "{}").getString("status")).isEqualTo("1");
    }

    @Test
    void rpaCallBackIsAcknowledged() throws Exception {
        // The callback is a GET with a JSON body, and only its acknowledgement status 0 is
        // checked.
        assertThat(call(MockMvcRequestBuilders.get("/api/callBack").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"1\"}"))
                .getString("status")).isEqualTo("0");
    }

    @Test
    void crawledDataIsStoredOnceAndAnalysedIntoClues() throws Exception {
        String id = unique("cr");
        String url = "http://example.org/" + id;
        String data = "{\"data\":[{\"id\":\"" + id + "\",\"title\":\"智慧医院\",\"content\":\"建设智慧医院。\",\"sourceUrl\":\"" + url
                + "\",\"source\":\"新闻媒体\",\"type\":\"新闻资讯\"}]}";
        postJson("/api/crawler", data);
        // The URL contains the id, so the first replace also changes the URL and the second puts
        // it back. The result is a new id with the same source URL, which must not add a second
        // row.
        postJson("/api/crawler", data.replace(id, id + "x").replace(url + "x", url));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM crawler_data WHERE source_url = ?", Integer.class, url)).isEqualTo(1);

        // Analysing one id sets its crawler row's flag to 1. The test expects a collect_data
        // document named after the title with create type 1, linked to a clue through
        // clue_document.
        assertThat(postJson("/api/analysis", "{\"data\":[{\"id\":\"" + id + "\"}]}").getString("status")).isEqualTo("0");
        Map<String, Object> row = jdbc.queryForMap("SELECT flag, document_id FROM crawler_data WHERE id = ?", id);
        assertThat(row.get("flag")).isEqualTo(1);
        Map<String, Object> document = jdbc.queryForMap("SELECT document_name, document_create_type FROM collect_data WHERE document_id = ?", row.get("document_id"));
        assertThat(document).containsEntry("document_name", "智慧医院").containsEntry("document_create_type", "1");
        Long clueId = jdbc.queryForObject("SELECT clue_id FROM clue_document WHERE document_id = ?", Long.class, row.get("document_id"));
        // the model's yes turns the clue's chance into 是, and each of the four analyses adds its rows
        assertThat(jdbc.queryForObject("SELECT has_information_chance FROM clue WHERE id = ?", String.class, clueId)).isEqualTo("是");
        assertThat(jdbc.queryForList("SELECT clue_type FROM clue_key_info WHERE clue_id = ? ORDER BY clue_type", String.class, clueId))
                .containsExactly("1", "2", "3", "4");

        // with a flag, analysisAll takes the rows not yet analysed and leaves the analysed ones alone
        postJson("/api/crawler", data.replace(id, id + "p").replace(url, url + "p"));
        // Both counts are taken just before analysisAll, so the expected growth is known.
        int clues = jdbc.queryForObject("SELECT COUNT(*) FROM clue", Integer.class);
        int pending = jdbc.queryForObject("SELECT COUNT(*) FROM crawler_data WHERE flag = 0", Integer.class);
        assertThat(postJson("/api/analysisAll", "{\"flag\":\"1\"}").getString("status")).isEqualTo("0");
        // The test expects one new clue for each row that had flag 0, including rows left by other
        // tests: 3 pending rows add 3 clues. The already analysed URL keeps its single document.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM clue", Integer.class)).isEqualTo(clues + pending);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM collect_data WHERE source_url = ?", Integer.class, url)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT flag FROM crawler_data WHERE id = ?", Integer.class, id + "p")).isEqualTo(1);

        // a no from the model that holds 是 (不是) writes no key info
        String no = unique("no");
        postJson("/api/crawler", data.replace(id, no).replace(url, url + no));
        // The prompt text is changed for this call only and restored in finally, so later tests
        // see 是 again even if the call fails.
        jdbc.update("UPDATE prompt_words SET prompt_text = '不是，没有信息化机会' WHERE module_name = '是否有信息化机会'");
        try {
            postJson("/api/analysis", "{\"data\":[{\"id\":\"" + no + "\"}]}");
        } finally {
            jdbc.update("UPDATE prompt_words SET prompt_text = '是' WHERE module_name = '是否有信息化机会'");
        }
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM clue_key_info k JOIN clue_document d ON d.clue_id = k.clue_id "
                + "JOIN crawler_data c ON c.document_id = d.document_id WHERE c.id = ?", Integer.class, no)).isZero();
    }

    @Test
    void preprocessStartsTheWorkflowWhoseResultIsSaved() throws Exception {
        String id = unique("agent");
        // The endpoint answers with the id at once, so the run id has to be polled for below.
        assertThat(postJson("/api/agent/preprocess", "{\"id\":\"" + id + "\",\"documentId\":\"7\",\"content\":\"智慧医疗\"}").getString("data")).isEqualTo(id);
        List<String> runs = List.of();
        // Polls up to 50 times, 100 ms apart (about 5 seconds), until the started run's id is
        // written to crawler_info.
        for (int i = 0; i < 50 && runs.isEmpty(); i++) {
            Thread.sleep(100);
            runs = jdbc.queryForList("SELECT workflow_run_id FROM crawler_info WHERE crawler_info_id = ?", String.class, id);
        }
        assertThat(runs).hasSize(1).allSatisfy(run -> assertThat(run).isNotBlank());

        JSONObject result = new JSONObject().fluentPut("workflowRunId", runs.get(0)).fluentPut("crawlerInfoId", id)
                .fluentPut("preProcessResult", new JSONObject().fluentPut("docTitle", "智慧医疗").fluentPut("provinceName", "甘肃省")
                        .fluentPut("informatizationDirection", "医疗").fluentPut("projectInfo", List.of(new JSONObject().fluentPut("projectName", "一期"))));
        // Saving by run id updates one row. docTitle goes to title, provinceName to
        // belonging_area, informatizationDirection to key_tasks, and projectInfo is stored as text
        // in project_info.
        assertThat(postJson("/api/agent/tools/save/result", result).getIntValue("data")).isEqualTo(1);
        Map<String, Object> row = jdbc.queryForMap("SELECT title, belonging_area, key_tasks, project_info FROM crawler_info WHERE crawler_info_id = ?", id);
        assertThat(row).containsEntry("title", "智慧医疗").containsEntry("belonging_area", "甘肃省").containsEntry("key_tasks", "医疗");
        assertThat((String) row.get("project_info")).contains("一期");

        // An unknown run id, and a known one without preProcessResult, both answer 保存失败!.
        assertThat(postJson("/api/agent/tools/save/result", "{\"workflowRunId\":\"none\",\"preProcessResult\":{\"docTitle\":\"x\"}}")
                .getString("message")).isEqualTo("保存失败!");
        assertThat(postJson("/api/agent/tools/save/result", "{\"workflowRunId\":\"" + runs.get(0) + "\"}").getString("message")).isEqualTo("保存失败!");
    }

    @Test
    void documentToolAnswersStoredContent() throws Exception {
        jdbc.update("INSERT INTO collect_data (document_name, content) VALUES ('tool', '工具读取的正文')");
        // MAX picks this run's row, since earlier runs may have left rows with the same name.
        Long id = jdbc.queryForObject("SELECT MAX(document_id) FROM collect_data WHERE document_name = 'tool'", Long.class);
        assertThat(postJson("/api/agent/tools/get/document/content/id", "{\"inputs\":{\"documentId\":\"" + id + "\"}}").getString("data"))
                .isEqualTo("工具读取的正文");
        // A missing document answers the failure message instead of empty content.
        assertThat(postJson("/api/agent/tools/get/document/content/id", "{\"inputs\":{\"documentId\":\"-1\"}}").getString("message"))
                .isEqualTo("获取文档内容接口失败");
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void chatToolsAnswerThroughTheConfiguredAndATokenRowsHelper(CapturedOutput output) throws Exception {
        // The configured helper answers with the prompt text and reports its model in detail,
        // while an unknown preset id answers status 1.
        JSONObject chat = postJson("/api/agent/tools/llm/chat", "{\"presetId\":\"通用问答\",\"presetPrompts\":[\"你好\"]}").getJSONObject("data");
        assertThat(chat.getString("text")).isEqualTo("你好");
        assertThat(chat.getJSONObject("detail").getString("model")).isEqualTo("gpt-3.5-turbo");
        assertThat(postJson("/api/agent/tools/llm/chat", "{\"presetId\":\"none\"}").getString("status")).isEqualTo("1");

        // A valid token row for the online robot type pointing at a local URL; reloadHelper
        // rebuilds that type's helper from it and reports true.
        jdbc.update("INSERT INTO nbchat_robot_token (token_key, token_name, env_type, api_url, robot_type, robot_model, is_valid) "
                + "VALUES ('token-key-of-the-bot', 'bot', 'dev', 'http://127.0.0.1:18088', 'doubao_agent_online', 'doubao-bot', 'Y')");
        assertThat(robotAiHelperFactory.reloadHelper("doubao_agent_online")).isTrue();
        // The reload log names the token by its token_name, and the key itself must not appear
        // anywhere in the captured output.
        assertThat(output.getAll()).contains("tokenName=bot").doesNotContain("token-key-of-the-bot");
        // The online chat now goes through the new helper, whose reported model is the row's
        // robot_model.
        JSONObject online = postJson("/api/agent/tools/llm/online/chat", "{\"presetId\":\"通用问答\",\"presetPrompts\":[\"联网\"]}").getJSONObject("data");
        assertThat(online.getString("text")).isEqualTo("联网");
        assertThat(online.getJSONObject("detail").getString("model")).isEqualTo("doubao-bot");
    }

    @Test
    void errorBodyCarriesTheTraceIdOfTheRequest() throws Exception {
        // A traceId request header is echoed back in the error body.
        JSONObject sent = call(MockMvcRequestBuilders.post("/api/collectTask/runTask").header("traceId", "trace-from-caller")
                .contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"none\"}"));
        assertThat(sent.getString("traceId")).isEqualTo("trace-from-caller");
        JSONObject fresh = postJson("/api/collectTask/runTask", "{\"id\":\"none\"}");
        // Without that header a fresh 32-character id is generated.
        assertThat(fresh.getString("traceId")).hasSize(32).isNotEqualTo("trace-from-caller");
        JSONObject unreadable = postJson("/api/collectTask/runTask", "{\"id\":");
        // Unparsable JSON answers status 1 with the input-check message.
        assertThat(unreadable.getString("status")).isEqualTo("1");
        assertThat(unreadable.getString("message")).isEqualTo("入参校验失败");
    }
}
