package com.ai.ipu.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * One user of the service, with a cookie jar of its own. The service is started once, through
 * RestScaffoldStart.main, on a free port.
 */
public class JobsClient {
    private static int port;

    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    public JobsClient() throws Exception {
        synchronized (JobsClient.class) {
            if (port == 0) {
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                RestScaffoldStart.main(new String[] { "--server.port=" + port });
            }
        }
    }

    /** A new client, logged in as username with its password of the test accounts.properties. */
    public static JobsClient login(String username) throws Exception {
        JobsClient client = new JobsClient();
        String query = "/login?username=" + username + "&password=" + username + "-password";
        assertEquals(username + "登陆成功", client.get(query, 200).get("msg").asText());
        return client;
    }

    /** The JSON answer of GET path, after checking its status. */
    public JsonNode get(String path, int status) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path)).build();
        HttpResponse<String> response = http.send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(status, response.statusCode(), response.body());
        return new ObjectMapper().readTree(response.body());
    }

    /** Runs a statement on connection "test" of database.properties. */
    public static void execute(String sql) throws Exception {
        Properties settings = PropertiesLoaderUtils.loadAllProperties("database.properties");
        try (Connection connection = DriverManager.getConnection(settings.getProperty("test.url"),
                settings.getProperty("test.username"), settings.getProperty("test.password"));
                Statement statement = connection.createStatement()) {
            statement.execute(sql);
        }
    }
}
