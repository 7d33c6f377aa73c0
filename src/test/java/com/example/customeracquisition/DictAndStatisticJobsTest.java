/*
 * Exercises the dictionary and statistics endpoints through the postJson and getJson helpers
 * inherited from JobTestBase. Answers are checked against rows that the tests insert with
 * JdbcTemplate into collect_data and clue_info. The schema is shared by every test in the run, so
 * the figures tests either read a baseline before inserting or tag their rows with a unique area.
 * axis pulls the labels out of an answer, today reads today's count for an area code, and count
 * recounts the same rows straight from the table for comparison.
 */
package com.example.customeracquisition;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.customeracquisition.service.DataStatisticService;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class DictAndStatisticJobsTest extends JobTestBase {

    @Test
    void dictListGroupsTheAskedTypes() throws Exception {
        // Two dict types are asked for, and the answer must hold exactly one group for each of
        // them, in any order.
        JSONArray types = postJson("/api/dict/list", "{\"dictTypeList\":[\"sys_category\",\"sys_source\"]}").getJSONArray("data");
        assertThat(types.stream().map(t -> ((JSONObject) t).getString("dictType"))).containsExactlyInAnyOrder("sys_category", "sys_source");
        // Only the first group is checked for entries, since the order of the groups is not fixed.
        assertThat(types.getJSONObject(0).getJSONArray("list")).isNotEmpty();
    }

    @Test
    void provincesCarryTheirCities() throws Exception {
        JSONArray all = getJson("/api/dict/provinces_and_cities").getJSONArray("data");
        assertThat(all.size()).isGreaterThan(1);
        // provinceCode narrows the answer to a single province whose children carry values of the
        // form province code, underscore, city code, the same form as "63_6301" in the area filter
        // below.
        JSONArray one = getJson("/api/dict/provinces_and_cities?provinceCode=62").getJSONArray("data");
        assertThat(one).hasSize(1);
        JSONArray cities = one.getJSONObject(0).getJSONArray("children");
        assertThat(cities).isNotEmpty().allSatisfy(c -> assertThat(((JSONObject) c).getString("value")).startsWith("62_"));
    }

    @Test
    void acquisitionRecordAnswersEveryDayAndMonthInOrder() throws Exception {
        // The baseline is read first so that the +1 check further on holds however many rows other
        // tests have already left in collect_data.
        JSONArray before = postJson("/api/dataStatistic/countAcquisitionRecord", "{\"dataType\":\"D\"}").getJSONArray("data");
        jdbc.update("INSERT INTO collect_data (document_name, create_time) VALUES ('stat', NOW())");
        JSONArray days = postJson("/api/dataStatistic/countAcquisitionRecord", "{\"dataType\":\"D\"}").getJSONArray("data");
        // Labels must equal getDates() element by element and number 30, so every day appears even
        // without rows, oldest first; index 29 is today, which is why the row inserted at NOW()
        // raises it by exactly one.
        assertThat(axis(days)).isEqualTo(DataStatisticService.getDates()).hasSize(30);
        assertThat(days.getJSONObject(29).getIntValue("verticalAxis")).isEqualTo(before.getJSONObject(29).getIntValue("verticalAxis") + 1);
        // The oldest day is compared as the string "0", so a day without rows is answered with a
        // zero rather than being left out.
        assertThat(days.getJSONObject(0).getString("verticalAxis")).isEqualTo("0");

        // With dataType M the axis is the 12 labels of getMonths() in order, and index 11 is the
        // latest month.
        JSONArray months = postJson("/api/dataStatistic/countAcquisitionRecord", "{\"dataType\":\"M\",\"area\":\"00\"}").getJSONArray("data");
        assertThat(axis(months)).isEqualTo(DataStatisticService.getMonths()).hasSize(12);
        assertThat(months.getJSONObject(11).getIntValue("verticalAxis")).isPositive();
    }

    @Test
    void acquisitionRecordFiltersByProvinceOrCity() throws Exception {
        // One row is written under a province name and one under a city name, so that each kind of
        // area code can be matched against a real row.
        jdbc.update("INSERT INTO collect_data (document_name, area, create_time) VALUES ('stat', '青海省', NOW())");
        jdbc.update("INSERT INTO collect_data (document_name, area, create_time) VALUES ('stat', '西宁市', NOW())");
        // "63" must count exactly the rows named 青海省 and "63_6301" exactly those named 西宁市, while
        // the unknown code "99" must count nothing.
        assertThat(today("63")).isEqualTo(count("青海省"));
        assertThat(today("63_6301")).isEqualTo(count("西宁市"));
        assertThat(today("99")).isZero();
    }

    @Test
    void regionalChangesCountClueInfoByArea() throws Exception {
        // A unique area keeps other tests' clue_info rows out of this point; the two ids differ by
        // one, so the insert never collides with itself.
        String area = unique("area");
        jdbc.update("INSERT INTO clue_info (id, clue_name, belonging_area, created_time) VALUES (?, 'a', ?, NOW()), (?, 'b', ?, NOW())",
                System.nanoTime(), area, System.nanoTime() + 1, area);
        // Both the daily and the monthly grouping must report this area with a count of "2".
        for (String type : new String[]{"D", "M"}) {
            JSONArray rows = postJson("/api/dataStatistic/countRegionalChanges", "{\"dataType\":\"" + type + "\"}").getJSONArray("data");
            assertThat(rows).anySatisfy(r -> {
                assertThat(((JSONObject) r).getString("horizontalAxis")).isEqualTo(area);
                assertThat(((JSONObject) r).getString("verticalAxis")).isEqualTo("2");
            });
        }
    }

    @Test
    void stagesAndProductsAnswerTheirFigures() throws Exception {
        // Only the shape of the answer is fixed here: six stage points, and nine product points
        // that each have a name.
        assertThat(postJson("/api/dataStatistic/countProjectStages", "{\"dataType\":\"D\"}").getJSONArray("data")).hasSize(6);
        assertThat(postJson("/api/dataStatistic/countProduct", "{\"dataType\":\"M\"}").getJSONArray("data")).hasSize(9)
                .allSatisfy(p -> assertThat(((JSONObject) p).getString("productName")).isNotBlank());
    }

    private List<String> axis(JSONArray points) {
        return points.stream().map(p -> ((JSONObject) p).getString("horizontalAxis")).collect(Collectors.toList());
    }

    /**
     * Index 29 of the daily series is today, the same window that count covers with CURDATE().
     */
    private int today(String area) throws Exception {
        JSONArray days = postJson("/api/dataStatistic/countAcquisitionRecord", "{\"dataType\":\"D\",\"area\":\"" + area + "\"}").getJSONArray("data");
        return days.getJSONObject(29).getIntValue("verticalAxis");
    }

    private int count(String area) {
        // create_time >= CURDATE() keeps only today's rows, matching the last day of the series.
        return jdbc.queryForObject("SELECT COUNT(*) FROM collect_data WHERE area = ? AND create_time >= CURDATE()", Integer.class, area);
    }
}
