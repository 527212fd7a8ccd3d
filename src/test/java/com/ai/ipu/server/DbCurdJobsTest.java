/*
 * Tests of the /db CRUD endpoints on table ipu_db_demo, run through one client logged in as alice.
 * The table is emptied straight over JDBC before each test, so every test starts with no rows and
 * the pks its assertions expect begin at 0. Rows come from /db/insert or from a direct INSERT when
 * a test needs a row the endpoint would not make.
 */
package com.ai.ipu.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DbCurdJobsTest {
    /**
     * Shared by all tests; its cookie jar keeps alice's session.
     */
    private static JobsClient client;

    @BeforeAll
    static void login() throws Exception {
        client = JobsClient.login("alice");
    }

    @BeforeEach
    void emptyTable() throws Exception {
        // This runs outside the service, so the service's own logic plays no part in the reset.
        JobsClient.execute("DELETE FROM ipu_db_demo");
    }

    /**
     * Each call must answer 200. On an empty table this leaves pks 0 up to rows - 1, which the
     * later tests rely on.
     */
    private static void insert(int rows) throws Exception {
        for (int i = 0; i < rows; i++) {
            client.get("/db/insert", 200);
        }
    }

    @Test
    void insertTakesTheNextPk() throws Exception {
        JsonNode first = client.get("/db/insert", 200);
        assertEquals(1, first.get("result_number").asInt());
        assertEquals("字符串0", first.at("/content/string_type").asText());
        assertEquals(1, client.get("/db/insert", 200).at("/content/pk").asInt());
    }

    @Test
    void selectGivesRowZeroAndFailsWithoutIt() throws Exception {
        // With no row 0 the select fails with 500 instead of returning an empty result.
        client.get("/db/select", 500);
        insert(2);
        assertEquals("字符串0", client.get("/db/select", 200).at("/result/string_type").asText());
    }

    @Test
    void updateChangesRowZero() throws Exception {
        insert(1);
        JsonNode result = client.get("/db/update", 200);
        assertEquals(1, result.get("result_number").asInt());
        // Row 0 held int_type 0 before the update, and the new value must be the one select now
        // reads back.
        assertEquals(0, result.at("/old_content/int_type").asInt());
        assertEquals(client.get("/db/select", 200).at("/result/int_type"), result.at("/content/int_type"));
    }

    @Test
    void deleteRemovesTheHighestPk() throws Exception {
        // Deleting from an empty table is not an error: it answers 200 with 0 rows and a null
        // content.
        JsonNode none = client.get("/db/delete", 200);
        assertEquals(0, none.get("result_number").asInt());
        assertTrue(none.get("content").isNull());
        insert(2);
        // With pks 0 and 1, the highest pk (1) goes, and the next insert takes pk 1 again instead
        // of skipping to 2.
        assertEquals(1, client.get("/db/delete", 200).at("/content/pk").asInt());
        assertEquals(1, client.get("/db/insert", 200).at("/content/pk").asInt());
    }

    @Test
    void selectbyGivesTheRowsWithIntTypeTwo() throws Exception {
        insert(4);
        JsonNode rows = client.get("/db/selectby", 200).get("result");
        // Of pks 0 to 3, only pk 2 is expected to have int_type 2.
        assertEquals(1, rows.size());
        assertEquals(2, rows.at("/0/pk").asInt());
    }

    @Test
    void updatebyChangesTheRowsOfStringZero() throws Exception {
        insert(2);
        // Row 5 shares row 0's string 字符串0 but not its int_type, so the update must match on the
        // string. Rows 0 and 5 change, giving a result_number of 2.
        JobsClient.execute("INSERT INTO ipu_db_demo (pk, string_type, int_type) VALUES (5, '字符串0', 5)");
        JsonNode result = client.get("/db/updateby", 200);
        assertEquals(2, result.get("result_number").asInt());
        assertEquals(0, result.at("/old_contents/0/int_type").asInt());
        assertEquals(2, result.get("contents").size());
        assertEquals(client.get("/db/select", 200).at("/result/int_type"), result.at("/contents/0/int_type"));
    }

    @Test
    void deletebyRemovesTheStringOfTheHighestPk() throws Exception {
        insert(2);
        JsonNode result = client.get("/db/deleteby", 200);
        assertEquals(1, result.get("result_number").asInt());
        // With pks 0 and 1, the string of pk 1 (字符串1) decides what is deleted. Only that one row
        // goes, and pk 1 is then free for the next insert.
        assertEquals("字符串1", result.at("/contents/0/string_type").asText());
        assertEquals(1, client.get("/db/insert", 200).at("/content/pk").asInt());
    }
}
