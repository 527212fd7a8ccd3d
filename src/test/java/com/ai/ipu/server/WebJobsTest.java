/*
 * Tests of login, logout, the menu and its cache against the running service. Redis is read
 * directly, at the host and port from application.properties, to see which menu::<account> keys
 * exist. The menu text is expected to equal menu.json from the classpath. Each JobsClient has its
 * own cookie jar, so separate clients hold separate sessions.
 */
package com.ai.ipu.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ai.ipu.basic.file.FileUtil;

import io.lettuce.core.RedisClient;
import io.lettuce.core.RedisURI;
import io.lettuce.core.api.sync.RedisCommands;

import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.support.PropertiesLoaderUtils;

class WebJobsTest {
    private static RedisClient redisClient;
    /**
     * One synchronous connection is shared by all tests and closed in disconnect.
     */
    private static RedisCommands<String, String> redis;
    private static String menuJson;

    @BeforeAll
    static void connect() throws Exception {
        Properties settings = PropertiesLoaderUtils.loadAllProperties("application.properties");
        redisClient = RedisClient.create(RedisURI.create(settings.getProperty("spring.redis.host"),
                Integer.parseInt(settings.getProperty("spring.redis.port"))));
        redis = redisClient.connect().sync();
        // This is the exact string every 200 answer of /menu must carry in its menu field.
        menuJson = FileUtil.readFile(WebJobsTest.class.getClassLoader().getResourceAsStream("menu.json"));
    }

    @AfterAll
    static void disconnect() {
        redisClient.shutdown();
    }

    @Test
    void loginOpensASessionOnlyForARegisteredPassword() throws Exception {
        JobsClient.login("alice").get("/menu", 200);
        JobsClient anonymous = new JobsClient();
        // A failed login still answers 200 and shows the failure only in msg. With no username,
        // the account is super.
        assertEquals("super登陆失败", anonymous.get("/login", 200).get("msg").asText());
        assertEquals("alice登陆失败", anonymous.get("/login?username=alice&password=x", 200).get("msg").asText());
        // None of the failed logins opened a session, so the menu is refused.
        anonymous.get("/menu", 401);
        // A password alone logs in as the default account super.
        assertEquals("super登陆成功", anonymous.get("/login?password=123456", 200).get("msg").asText());
        assertEquals(menuJson, anonymous.get("/menu", 200).get("menu").asText());
    }

    @Test
    void menuNeedsASession() throws Exception {
        assertEquals(menuJson, JobsClient.login("alice").get("/menu", 200).get("menu").asText());
        new JobsClient().get("/menu", 401);
    }

    @Test
    void unloginEndsOnlyTheCallersSession() throws Exception {
        JobsClient alice = JobsClient.login("alice");
        JobsClient bob = JobsClient.login("bob");
        // The message and the ended session are bob's, so naming alice in the query does not pick
        // the account to log out.
        assertEquals("bob注销成功", bob.get("/unlogin?username=alice", 200).get("msg").asText());
        bob.get("/menu", 401);
        alice.get("/menu", 200);
    }

    @Test
    void clearMenuCacheEvictsTheAccountsMenu() throws Exception {
        JobsClient alice = JobsClient.login("alice");
        alice.get("/menu", 200);
        JobsClient.login("bob").get("/menu", 200);
        alice.get("/clearMenuCache", 200);
        // Reading the menu caches it under menu::<account>, and clearing removes only the caller's
        // key, leaving bob's.
        assertEquals(0, redis.exists("menu::alice"));
        assertEquals(1, redis.exists("menu::bob"));
    }

    @Test
    void clearAllMenuCacheEvictsEveryMenu() throws Exception {
        JobsClient alice = JobsClient.login("alice");
        alice.get("/menu", 200);
        // Here the username parameter picks the account, so alice's session fills the menu::bob
        // key.
        alice.get("/menu?username=bob", 200);
        alice.get("/clearAllMenuCache", 200);
        // exists counts how many of the given keys are present, so 0 means both were evicted.
        assertEquals(0, redis.exists("menu::alice", "menu::bob"));
    }

    @Test
    void updateMenuCachePutsTheMenuBack() throws Exception {
        JobsClient alice = JobsClient.login("alice");
        alice.get("/clearMenuCache", 200);
        // After the clear, updateMenuCache rebuilds the menu, returns it and writes menu::alice
        // again.
        assertEquals(menuJson, alice.get("/updateMenuCache", 200).get("menu").asText());
        assertEquals(1, redis.exists("menu::alice"));
        assertEquals(menuJson, alice.get("/menu", 200).get("menu").asText());
    }
}
