package com.zenrelor.service.common;

import com.zenrelor.model.common.WebApiResult;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

class WebApiRequestTest {
    private static final int SUCCESS = 1;
    private static final int FAIL = 0;
    private static Process stub;
    private static String endpoint;
    private static String deadEndpoint;
    private final WebApiRequest request = new WebApiRequest();

    @BeforeAll
    static void startStub() throws IOException {
        int port = freePort();
        endpoint = "http://127.0.0.1:" + port;
        deadEndpoint = "http://127.0.0.1:" + freePort();
        System.setProperty("kber.webapi.endpoint", endpoint);
        System.setProperty("kber.webapi.endpoint.alt", deadEndpoint);
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        stub = new ProcessBuilder(java, "stubs/DataManagerStub.java", String.valueOf(port)).redirectErrorStream(true).start();
        assertNotNull(new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine());
    }

    @AfterAll
    static void stopStub() {
        stub.destroy();
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    void postKeepsData() {
        assertEquals(SUCCESS, request.post("/public/submitOrder3rd", "{\"order\":1}").getCode());
        assertNull(request.post("/public/submitOrder3rd", ""));
    }

    @Test
    void postSendsParams() {
        assertNotNull(request.post("/public/withParams", "{\"order\":2}", Collections.singletonMap("shop", "7")));
        assertTrue(request.get("/public/withParams").getMessage().contains("\"shop\":\"7\""));
    }

    @Test
    void getGivesBackWhatWasPosted() {
        request.post("/public/orders", "{\"order\":3}");
        WebApiResult result = request.get("/public/orders");
        assertEquals(SUCCESS, result.getCode());
        assertTrue(result.getMessage().contains("{\\\"order\\\":3}"));
        assertNull(request.get("/public/nothing"));
        assertEquals(FAIL, request.get(endpoint + "/public/nothing").getCode());
    }

    @Test
    void getRetriesThenGivesUpWhenNoServerAnswers() {
        long start = System.currentTimeMillis();
        assertNull(request.get(deadEndpoint + "/public/orders"));
        assertTrue(System.currentTimeMillis() - start >= 6000);
    }

    @Test
    void fullUrl() {
        assertEquals("http://api.test/public/orders", WebApiRequest.getFullUrl("/public/orders", "http://api.test"));
        assertEquals(endpoint + "/x", WebApiRequest.getFullUrl(endpoint + "/x", "http://api.test"));
    }
}
