/*
 * Tests of the /db/mgmt endpoints on ipu_db_demo, with the same login and the same emptying of the
 * table before each test as the CRUD tests.
 */
package com.ai.ipu.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DbSqlMgmtJobsTest {
    private static JobsClient client;

    @BeforeAll
    static void login() throws Exception {
        client = JobsClient.login("alice");
    }

    @BeforeEach
    void emptyTable() throws Exception {
        JobsClient.execute("DELETE FROM ipu_db_demo");
    }

    @Test
    void insertStoresPk99OnceThenFailsWithCode003() throws Exception {
        assertEquals(1, client.get("/db/mgmt/insert", 200).get("result").asInt());
        // The second call inserts pk 99 again, so it answers 500 with this message.
        assertEquals("数据插入失败，请检查主键是否已存在", client.get("/db/mgmt/insert", 500).get("message").asText());
    }

    @Test
    void selectGivesTheRowsOfThePkOrOfZero() throws Exception {
        // The table then holds pk 0 and pk 99, so the pk filter has a row to leave out.
        client.get("/db/insert", 200);
        client.get("/db/mgmt/insert", 200);
        JsonNode rows = client.get("/db/mgmt/select?pk=99", 200).get("result");
        assertEquals(1, rows.size());
        assertEquals("字符串123", rows.at("/0/string_type").asText());
        assertEquals("2019-09-09", rows.at("/0/date_type").asText());
        assertEquals(9.99, rows.at("/0/decimal_type").asDouble());
        assertEquals("", rows.at("/0/null_type").asText());
        // Without a pk parameter, the select returns only the row of pk 0.
        JsonNode zero = client.get("/db/mgmt/select", 200).get("result");
        assertEquals(1, zero.size());
        assertEquals(0, zero.at("/0/pk").asInt());
    }
}
