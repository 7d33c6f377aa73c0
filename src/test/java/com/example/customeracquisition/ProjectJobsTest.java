/*
 * Tests the project endpoints against rows that project inserts through MeritProjectMapper, with
 * fixed sector, phase, release time and follower. The insert leaves the id on the entity, and the
 * detail and favorite tests read it from there. Rows are tagged with a unique area or name so each
 * filter sees only this test's rows. The detail test adds related rows with jdbc to the key info,
 * phase, phase detail, contact and history tables, then checks how detail orders and groups them.
 */
package com.example.customeracquisition;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.entity.MeritProject;
import com.example.customeracquisition.mapper.MeritProjectMapper;

import java.io.ByteArrayInputStream;
import java.time.LocalDateTime;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.assertj.core.api.Assertions.assertThat;

class ProjectJobsTest extends JobTestBase {

    @Autowired
    private MeritProjectMapper meritProjectMapper;

    private MeritProject project(String name, String area, String amount) {
        MeritProject project = new MeritProject();
        project.setMeritProjectName(name);
        project.setProjectArea(area);
        project.setSector("教育");
        project.setPhaseStatus("招标公告");
        project.setProjectAmount(amount);
        // The fixed release time is what the download test expects to see as "2026-03-01", date
        // only, in column 6.
        project.setReleaseTime(LocalDateTime.of(2026, 3, 1, 9, 0));
        project.setFollowPerson("李四");
        meritProjectMapper.insert(project);
        return project;
    }

    @Test
    void pageListMatchesExactlyOrFuzzily() throws Exception {
        String area = unique("区");
        project("a", area + "甲", "120");
        project("b", area + "甲", "900");
        project("c", area + "乙", "50");
        // matchPattern "1" compares the area exactly, so only the two "甲" rows count; amounts come
        // back with a "万元" suffix, e.g. "300" becomes "300万元" as in the detail test.
        JSONObject exact = postJson("/api/project/pageList", "{\"pageNum\":1,\"pageSize\":10,\"matchPattern\":\"1\",\"projectArea\":\"" + area + "甲\"}");
        assertThat(exact.getIntValue("total")).isEqualTo(2);
        assertThat(exact.getJSONArray("data").getJSONObject(0).getString("projectAmount")).endsWith("万元");

        // Without matchPattern, the area prefix matches all three rows; with pages of 2 they split
        // 2 and 1, so page 2 holds one row.
        JSONObject fuzzy = postJson("/api/project/pageList", "{\"pageNum\":2,\"pageSize\":2,\"projectArea\":\"" + area + "\"}");
        assertThat(fuzzy.getIntValue("total")).isEqualTo(3);
        assertThat(fuzzy.getJSONArray("data")).hasSize(1);

        // Bounds of 100 and 1000 keep 120 and 900 and leave out 50, giving 2.
        JSONObject amount = postJson("/api/project/pageList", "{\"pageNum\":1,\"pageSize\":10,\"projectArea\":\"" + area + "\",\"projectAmountMin\":\"100\",\"projectAmountMax\":\"1000\"}");
        assertThat(amount.getIntValue("total")).isEqualTo(2);
    }

    @Test
    void detailGathersTheProjectsRecords() throws Exception {
        MeritProject project = project(unique("详情"), "甘肃省", "300");
        long id = project.getId();
        jdbc.update("INSERT INTO merit_project_key_info (project_id, project_code, start_work_time, completion_time) VALUES (?, 'P-1', '2026-01-01', '2026-12-01')", id);
        // Phase ids are derived from the project id so that they differ between runs of this test;
        // sort 1 and 2 must give 規划 before 立项, the reverse of insert order.
        jdbc.update("INSERT INTO merit_project_phase (id, project_id, project_phase, sort) VALUES (?, ?, '立项', 2), (?, ?, '规划', 1)", id * 10, id, id * 10 + 1, id);
        // Both details belong to phase id*10, which is 立项, second in the sorted list; hence index
        // 1 is read below.
        jdbc.update("INSERT INTO merit_project_phase_detail (detail_id, flow_up_remark, follow_time) VALUES (?, '已拜访', '2026-02-01'), (?, '待定', NULL)", id * 10, id * 10);
        jdbc.update("INSERT INTO merit_project_contacts_person (project_id, contacts_person, phone_num) VALUES (?, '王五', '123')", id);
        // Type "1" rows must land in inviteTendersHistory and type "2" rows in projectHistory.
        jdbc.update("INSERT INTO merit_project_history_info (project_id, type, history_name, history_time) VALUES (?, '1', '招标A', '2025-01-01'), (?, '2', '项目B', '2024-01-01'), "
                + "(?, '1', '招标C', NULL), (?, '2', '项目D', NULL)", id, id, id, id);

        JSONObject detail = postJson("/api/project/detail", "{\"id\":" + id + "}").getJSONObject("data");
        assertThat(detail.getJSONObject("baseInfo").getString("projectAmount")).isEqualTo("300万元");
        JSONArray phases = detail.getJSONObject("projectRecords").getJSONArray("projectPhaseInfo");
        assertThat(phases.stream().map(p -> ((JSONObject) p).getString("projectPhase"))).containsExactly("规划", "立项");
        // rows without a time are listed last
        assertThat(phases.getJSONObject(1).getJSONArray("detail").getJSONObject(1).getString("flowUpRemark")).isEqualTo("待定");
        assertThat(detail.getJSONObject("projectContactsPerson").getString("contactsPerson")).isEqualTo("王五");
        assertThat(detail.getJSONArray("inviteTendersHistory").stream().map(h -> ((JSONObject) h).getString("inviteTendersName"))).containsExactly("招标A", "招标C");
        assertThat(detail.getJSONArray("projectHistory").stream().map(h -> ((JSONObject) h).getString("historyProjectName"))).containsExactly("项目B", "项目D");

        // An id that exists nowhere answers the not-found message.
        assertThat(postJson("/api/project/detail", "{\"id\":-1}").getString("message")).isEqualTo("未查到该项目信息！");
    }

    @Test
    void favoriteTogglesOnAndOff() throws Exception {
        long id = project(unique("收藏"), "甘肃省", "1").getId();
        // Each call flips favorite, so two calls give "1" and then "0"; an unknown id answers
        // status "1".
        postJson("/api/project/favorite", "{\"id\":" + id + "}");
        assertThat(meritProjectMapper.selectById(id).getFavorite()).isEqualTo("1");
        postJson("/api/project/favorite", "{\"id\":" + id + "}");
        assertThat(meritProjectMapper.selectById(id).getFavorite()).isEqualTo("0");
        assertThat(postJson("/api/project/favorite", "{\"id\":-1}").getString("status")).isEqualTo("1");
    }

    @Test
    void downloadWritesTheAskedRowsAsXlsx() throws Exception {
        String area = unique("导出");
        project("x1", area, "10");
        project("x2", area, "20");
        // The response is a workbook rather than JSON, so the bytes are read directly instead of
        // going through call.
        MockHttpServletResponse response = mvc.perform(MockMvcRequestBuilders.post("/api/project/download")
                .contentType(MediaType.APPLICATION_JSON).content("{\"matchPattern\":\"1\",\"projectArea\":\"" + area + "\"}")).andReturn().getResponse();
        assertThat(response.getHeader("Content-Disposition")).contains("attachment");
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is zero-based, so 2 means one header row plus the two inserted
            // projects.
            assertThat(sheet.getLastRowNum()).isEqualTo(2);
            assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo("文档名称");
            assertThat(sheet.getRow(1).getCell(3).getStringCellValue()).isEqualTo(area);
            assertThat(sheet.getRow(1).getCell(6).getStringCellValue()).isEqualTo("2026-03-01");
        }
    }
}
