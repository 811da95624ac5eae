/*
 * Checks the static helpers of CommonUtils with fixed inputs and against an HTTP server run inside
 * the test. Before each test a JDK HttpServer starts on a loopback port chosen by the system, and
 * base records its address; after each test the server is stopped at once. URL building, JSON
 * parsing, hashing and signing need no network, while post and SendGetRequest are checked against
 * the /echo, /lines and unknown paths.
 */
package com.obsalio.x3dgame.tianxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CommonUtilsTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Answers /echo with the request body as "got:<body>", /lines with two lines, and 404 else.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.equals("/echo") ? "got:" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : path.equals("/lines") ? "a\nb\n" : "missing";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body.equals("missing") ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Port 0 let the system pick a free port, so the port actually bound is read back for
        // base.
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getUrlAppendsEncodedParamsAndSkipsNulls() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "x y&z");
        params.put("c", null);
        // LinkedHashMap fixes the order a, b, c. The space becomes + and & becomes %26, and c,
        // being null, is left out.
        assertEquals("h?a=1&b=x+y%26z", CommonUtils.getUrl("h?", params));
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void getUrlWithNoParamFails() {
        CommonUtils.getUrl("h?", new HashMap<>());
    }

    @Test
    public void jsonToMapKeepsNestedValuesAndRefusesMalformedJson() {
        Map<String, Object> map = CommonUtils.jsonToMap("{\"a\":1,\"b\":{\"c\":\"d\"}}");
        // Numbers come back as Integer and nested objects stay JSONObject rather than maps;
        // malformed text gives null rather than an exception.
        assertEquals(1, map.get("a"));
        assertEquals("d", ((JSONObject) map.get("b")).optString("c"));
        assertNull(CommonUtils.jsonToMap("{not json"));
    }

    @Test
    public void md5GivesPaddedLowercaseHex() {
        // Both spellings give the same 32-digit lowercase hex; MD5 of null and md5 of the empty
        // string give an empty result, not a hash.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.MD5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.md5("abc"));
        assertEquals("", CommonUtils.MD5(null));
        assertEquals("", CommonUtils.md5(""));
    }

    @Test
    public void getSignSortsKeysAndSkipsEmptyValues() {
        Map<String, String> data = new HashMap<>();
        data.put("b", "2");
        data.put("a", "1");
        data.put("B", "3");
        data.put("e", "");
        // Keys sort by char code, so B precedes a; e is dropped because its value is empty.
        assertEquals("B=3&a=1&b=2", CommonUtils.getSign(data));
        CommonUtils.jsonToMap("{\"callbackUrl\":\"http://cb\",\"f\":\"\"}").forEach((key, value) -> data.put(key, (String) value));
        // Adding callbackUrl and an empty f leaves the sign as before, so callbackUrl is kept out
        // of it.
        assertEquals("B=3&a=1&b=2", CommonUtils.getSign(data));
        // An empty map yields null, not an empty string.
        assertNull(CommonUtils.getSign(new HashMap<>()));
    }

    @Test
    public void postSendsBodyAndReturnsAnswerOrNull() {
        assertEquals("got:a=1&b=2", CommonUtils.post(base + "/echo", "a=1&b=2"));
        assertNull(CommonUtils.post(base + "/nothing", "a=1"));
    }

    @Test
    public void sendGetRequestJoinsLinesAndReturnsNullUnless200() {
        // The lines a and b come back joined with no separator, as ab.
        assertEquals("ab", CommonUtils.SendGetRequest(base + "/lines"));
        assertNull(CommonUtils.SendGetRequest(base + "/nothing"));
    }
}
