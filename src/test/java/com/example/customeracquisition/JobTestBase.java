/*
 * Shared base for the job tests: it boots the full Spring context with MockMvc and turns each
 * request into a parsed fastjson object. The static block runs when the class is initialised,
 * before any test context starts, so the drop happens before the datasource recreates and seeds
 * the schema. Subclasses send requests with postJson, getJson or call, read rows with jdbc, and
 * tag their rows with unique.
 */
package com.example.customeracquisition;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The whole program against the database customer_acquisition_test (dropped once per run, so the
 * start creates and seeds it, with db/test-data.sql after the seed) and the stand-ins of stubs/,
 * started in this JVM.
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/customer_acquisition_test"
        + "?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8",
        "spring.sql.init.data-locations=classpath:db/data.sql,classpath:db/test-data.sql"})
@AutoConfigureMockMvc
public abstract class JobTestBase {

    static {
        // The connection names no schema, because the test schema may not exist; it logs in as
        // root with an empty password.
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "");
             Statement statement = connection.createStatement()) {
            statement.execute("DROP DATABASE IF EXISTS customer_acquisition_test");
            // Stubs is loaded by name and invoked by reflection, so this source holds no
            // compile-time reference to it.
            Class.forName("Stubs").getMethod("startAll").invoke(null);
        } catch (Exception e) {
            // Wrapping the failure makes class initialisation fail, so every subclass errors out
            // instead of running against old data.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    protected JSONObject postJson(String url, String json) throws Exception {
        return call(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected JSONObject postJson(String url, Object body) throws Exception {
        // Any object, such as a JSONObject read from an earlier answer, is serialised by fastjson
        // and sent as the body.
        return postJson(url, JSON.toJSONString(body));
    }

    protected JSONObject getJson(String url) throws Exception {
        return call(MockMvcRequestBuilders.get(url));
    }

    protected JSONObject call(RequestBuilder request) throws Exception {
        // The raw bytes are decoded as UTF-8 explicitly rather than with the response's own
        // encoding, which keeps Chinese messages intact.
        byte[] body = mvc.perform(request).andReturn().getResponse().getContentAsByteArray();
        return JSON.parseObject(new String(body, StandardCharsets.UTF_8));
    }

    /** A value no other test uses, for names that a test filters on. */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}
