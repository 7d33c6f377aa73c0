/*
 * Integration tests for clue management, subscriptions and the analysis invoke endpoint, driven
 * through the HTTP helpers of JobTestBase. Each test seeds rows with the mappers or JDBC, calls
 * the endpoints with postJson or getJson, and checks both the JSON answers and the stored rows.
 * Names built with unique confine the name and product filters to the rows a test seeds, so exact
 * totals can be asserted while other data sits in the same tables.
 */
package com.example.customeracquisition;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.entity.Clue;
import com.example.customeracquisition.entity.ClueKeyInfo;
import com.example.customeracquisition.mapper.ClueKeyInfoMapper;
import com.example.customeracquisition.mapper.ClueMapper;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class ClueJobsTest extends JobTestBase {

    @Autowired
    private ClueMapper clueMapper;

    @Autowired
    private ClueKeyInfoMapper clueKeyInfoMapper;

    /**
     * Inserts a clue whose business direction equals its product, with stage 项目立项, chance 是 and
     * the current update time. The insert fills in the id on the returned object, and the tests
     * use that id for key info and subscriptions.
     */
    private Clue clue(String name, String area, String product) {
        Clue clue = new Clue();
        clue.setClueName(name);
        clue.setBelongingArea(area);
        clue.setRelatedProduct(product);
        clue.setBusinessDirection(product);
        clue.setCurrentStage("项目立项");
        clue.setHasInformationChance("是");
        clue.setUpdatedTime(LocalDateTime.now());
        clueMapper.insert(clue);
        return clue;
    }

    @Test
    void queryPageFiltersPagesAndSwapsTheAreaCode() throws Exception {
        String name = unique("clue");
        // Two clues share the 甘肃省 area and one is in 青海省, so an area filter on 甘肃省 should keep two
        // of the three.
        Clue first = clue(name + "-1", "甘肃省", "云桌面");
        clue(name + "-2", "甘肃省", "云桌面");
        clue(name + "-3", "青海省", "云桌面");
        ClueKeyInfo info = new ClueKeyInfo();
        info.setClueId(first.getId());
        info.setClueType("2");
        info.setClueKey("机会");
        info.setRemark("说明");
        // Key info of type 2 on the first clue only; that clue's list row later shows it in place
        // of its business direction.
        clueKeyInfoMapper.insertBatch(Collections.singletonList(info));

        // The area is sent as 62. A total of 2 with a one-row page shows two things: the test
        // expects 62 to select the two 甘肃省 clues, and the total counts every match, not just the
        // page.
        JSONObject page = postJson("/api/clue-manage/queryPage",
                "{\"pageNum\":1,\"pageSize\":1,\"clueName\":\"" + name + "\",\"belongingArea\":\"62\"}");
        assertThat(page.getIntValue("total")).isEqualTo(2);
        assertThat(page.getJSONArray("list")).hasSize(1);

        JSONObject all = postJson("/api/clue-manage/queryPage", "{\"pageNum\":1,\"pageSize\":10,\"clueName\":\"" + name + "-1\"}");
        // businessDirection comes back as clueKey:remark of the type-2 key info, here 机会:说明,
        // replacing the stored product text.
        assertThat(all.getJSONArray("list").getJSONObject(0).getString("businessDirection")).isEqualTo("机会:说明");
        // an area missing from the dictionary is matched as given: an unknown code finds nothing, a label its clues
        assertThat(postJson("/api/clue-manage/queryPage",
                "{\"pageNum\":1,\"pageSize\":10,\"clueName\":\"" + name + "\",\"belongingArea\":\"99\"}").getIntValue("total")).isZero();
        assertThat(postJson("/api/clue-manage/queryPage",
                "{\"pageNum\":1,\"pageSize\":10,\"clueName\":\"" + name + "\",\"belongingArea\":\"甘肃省\"}").getIntValue("total")).isEqualTo(2);
    }

    @Test
    void keyInfoBatchOfAnAnalysisWithNoFindingsInsertsNothing() {
        // Covers an analysis with no findings: an empty batch is accepted and reports zero
        // inserted rows.
        assertThat(clueKeyInfoMapper.insertBatch(Collections.emptyList())).isZero();
    }

    @Test
    void relatedProductsArePagedAndFiltered() throws Exception {
        String product = unique("product");
        // Both products share the unique prefix, so the filter finds exactly two; page 2 with size
        // 1 holds the second of them, the B product.
        clue("p1", "甘肃省", product + "A");
        clue("p2", "甘肃省", product + "B");
        JSONObject page = getJson("/api/clue-manage/queryRelatedProductPage?pageNum=2&pageSize=1&productName=" + product);
        assertThat(page.getIntValue("total")).isEqualTo(2);
        assertThat(page.getJSONArray("list")).containsExactly(product + "B");

        // A clue with no product adds a null entry, which the unfiltered listing keeps; a page
        // size of 1000 puts the null and the A product on one page.
        clue("p3", "甘肃省", null);
        JSONObject unfiltered = getJson("/api/clue-manage/queryRelatedProductPage?pageNum=1&pageSize=1000");
        assertThat(unfiltered.getJSONArray("list")).contains(product + "A").containsNull();
    }

    @Test
    void detailAnswersTheClueOrNotFound() throws Exception {
        Clue clue = clue(unique("detail"), "甘肃省", "融媒体");
        ClueKeyInfo stakeholder = new ClueKeyInfo();
        stakeholder.setClueId(clue.getId());
        // Key info of type 4 is grouped under keyInfo.stakeholder in the detail answer.
        stakeholder.setClueType("4");
        stakeholder.setClueKey("张三");
        clueKeyInfoMapper.insert(stakeholder);
        JSONObject detail = getJson("/api/clue-manage/detail?id=" + clue.getId()).getJSONObject("data");
        assertThat(detail.getJSONObject("basic").getString("relatedProduct")).isEqualTo("融媒体");
        assertThat(detail.getJSONObject("keyInfo").getJSONArray("stakeholder").getJSONObject(0).getString("clueKey")).isEqualTo("张三");

        // An unknown id answers status 404 in the body, still carrying a trace id.
        JSONObject missing = getJson("/api/clue-manage/detail?id=-1");
        assertThat(missing.getString("status")).isEqualTo("404");
        assertThat(missing.getString("traceId")).isNotBlank();
    }

    @Test
    void subscriptionsByIdsAndByConditionsCountEachCase() throws Exception {
        // nanoTime gives a user id no other test is likely to share, so the subscription counts
        // below start from nothing.
        long userId = System.nanoTime();
        String product = unique("sub");
        Clue a = clue("a", "宁夏回族自治区", product);
        Clue b = clue("b", "宁夏回族自治区", product);
        // A label can be created with no clues, and it still appears in my-subscription below.
        assertThat(postJson("/api/clue-manage/add-sub-label", "{\"userId\":" + userId + ",\"subscriptionName\":\"空标签\"}").getString("data")).isEqualTo("OK");

        // By ids: -5 matches no clue, so of the 2 ids one is subscribed and one is counted as
        // notExist.
        JSONObject byIds = postJson("/api/clue-manage/subscribe-batch", new JSONObject()
                .fluentPut("userId", userId).fluentPut("subscriptionName", "我的").fluentPut("clueIds", Arrays.asList(a.getId(), -5L))).getJSONObject("data");
        assertThat(byIds).containsEntry("total", 2).containsEntry("success", 1).containsEntry("notExist", 1);

        // By condition: the product matches a and b. Clue a is already under 我的 from the call
        // above, so it counts as unnecessary and only b succeeds.
        JSONObject byCondition = postJson("/api/clue-manage/subscribe-batch", new JSONObject()
                .fluentPut("userId", userId).fluentPut("subscriptionName", "我的").fluentPut("relatedProduct", product)).getJSONObject("data");
        assertThat(byCondition).containsEntry("total", 2).containsEntry("success", 1).containsEntry("unnecessary", 1);

        JSONArray subscriptions = getJson("/api/clue-manage/my-subscription?userId=" + userId).getJSONArray("data");
        assertThat(subscriptions.stream().map(s -> ((JSONObject) s).getString("subscriptionName"))).containsExactlyInAnyOrder("空标签", "我的");

        // Each clue comes back once under the 我的 label, even though a was targeted twice.
        JSONObject mine = postJson("/api/clue-manage/my-subscription-clue", "{\"pageNum\":1,\"pageSize\":10,\"userId\":" + userId + "}");
        assertThat(mine.getIntValue("total")).isEqualTo(2);
        assertThat(mine.getJSONArray("list")).allSatisfy(row -> {
            assertThat(((JSONObject) row).getString("subName")).isEqualTo("我的");
            assertThat(((JSONObject) row).getString("relatedProduct")).isEqualTo(product);
        });
        assertThat(mine.getJSONArray("list").stream().map(row -> ((JSONObject) row).getLong("id"))).containsExactlyInAnyOrder(a.getId(), b.getId());

        // Without a userId the query is refused with status 400.
        JSONObject neither = postJson("/api/clue-manage/my-subscription-clue", "{\"pageNum\":1,\"pageSize\":10}");
        assertThat(neither.getString("status")).isEqualTo("400");
    }

    @Test
    void clueInfoTreeStoredByInvokeIsReadBack() throws Exception {
        String name = unique("tree");
        // A tree four levels deep. The clue holds documents and directions, each direction holds
        // products, and each product holds projects; a project holds organisations and history
        // projects.
        String tree = "{\"dataList\":[{\"clueName\":\"" + name + "\",\"belongingArea\":\"甘肃省\",\"hasInformationChance\":\"是\","
                + "\"clueInfoDocList\":[{\"docName\":\"方案\",\"url\":\"http://docs/1\"}],"
                + "\"clueInfoDirectionList\":[{\"infoDirection\":\"教育\",\"clueInfoProductList\":[{\"productName\":\"智慧校园\","
                + "\"clueInfoProjectList\":[{\"projectName\":\"一期\",\"clueInfoOrgList\":[{\"deptName\":\"教育局\"}],"
                + "\"clueInfoHistoryProjectList\":[{\"projectName\":\"旧项目\"}]}]}]}]}]}";
        // Status 0 marks success, and the new clue's id is then looked up by its unique name.
        assertThat(postJson("/api/data/analysis/invoke", tree).getString("status")).isEqualTo("0");
        String clueId = jdbc.queryForObject("SELECT id FROM clue WHERE clue_name = ?", String.class, name);

        JSONObject info = postJson("/api/clueInfo/getClueInfoDetail", "{\"id\":\"" + clueId + "\"}").getJSONObject("data");
        assertThat(info.getString("clueName")).isEqualTo(name);
        assertThat(info.getJSONArray("clueInfoDocList").getJSONObject(0).getString("docName")).isEqualTo("方案");
        // The nested lists are read back in the same shape they were stored in.
        JSONObject project = info.getJSONArray("clueInfoDirectionList").getJSONObject(0).getJSONArray("clueInfoProductList")
                .getJSONObject(0).getJSONArray("clueInfoProjectList").getJSONObject(0);
        assertThat(project.getJSONArray("clueInfoOrgList").getJSONObject(0).getString("deptName")).isEqualTo("教育局");
        assertThat(project.getJSONArray("clueInfoHistoryProjectList")).hasSize(1);
        // stored again, the same area and name add nothing
        postJson("/api/data/analysis/invoke", tree);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM clue WHERE clue_name = ?", Integer.class, name)).isEqualTo(1);
        // An unknown id gives null data rather than an error status.
        assertThat(postJson("/api/clueInfo/getClueInfoDetail", "{\"id\":\"-1\"}").getJSONObject("data")).isNull();
    }

    @Test
    void invokeMergesCrawlerInfoByAreaAndKeyTask() throws Exception {
        String task = unique("task");
        // This project JSON carries one document URL and is reused for three of the four rows
        // below.
        String project = "[{\"projectName\":\"平台\",\"projectInfo\":\"建设\",\"documentUrl\":\"http://docs/2\"}]";
        // a row without product direction and one without project info are merged too
        jdbc.update("INSERT INTO crawler_info (belonging_area, key_tasks, product_direction, project_info) VALUES ('甘肃省', ?, '云', ?), ('甘肃省', ?, '网', ?), "
                + "('甘肃省', ?, NULL, ?), ('甘肃省', ?, '云', NULL)", task, project, task, project, task, project, task);
        // Only keyTasks is sent; the resulting clue is named from the area and task, 甘肃省_ plus the
        // task, which is how it is found below.
        JSONObject answer = postJson("/api/data/analysis/invoke", "{\"crawlerInfo\":{\"keyTasks\":\"" + task + "\"}}");
        assertThat(answer.getString("status")).isEqualTo("0");
        String clueId = jdbc.queryForObject("SELECT id FROM clue WHERE clue_name = ?", String.class, "甘肃省_" + task);
        JSONObject info = postJson("/api/clueInfo/getClueInfoDetail", "{\"id\":\"" + clueId + "\"}").getJSONObject("data");
        // The four rows merge into one clue, and the test expects three products under its first
        // direction and three documents.
        assertThat(info.getJSONArray("clueInfoDirectionList").getJSONObject(0).getJSONArray("clueInfoProductList")).hasSize(3);
        assertThat(info.getJSONArray("clueInfoDocList")).hasSize(3);

        // An empty body has nothing to merge and answers with the no-pending-data message.
        assertThat(postJson("/api/data/analysis/invoke", "{}").getString("message")).isEqualTo("没有待处理数据！！！");
    }
}
