package com.nordatia.base.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the three SMS gateways (plain SMS, template SMS, voice code), which can't be had
 * here: an HTTP server on this machine that answers as the gateways do, from the request it gets.
 * A request without a phone number, or whose number is in the refused set, is answered "not sent".
 * start() points SMSSenderUtils' settings sms.url, sms.cloud.url and sms.audio.url at it.
 */
public class SmsGatewayStub {

    /** Query parameters of each request received, in order. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Phone numbers the gateway refuses. */
    public final List<String> refused = Collections.synchronizedList(new ArrayList<String>());

    private HttpServer server;

    public SmsGatewayStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/send/gsend.asp", exchange -> {
            Map<String, String> params = receive(exchange);
            answer(exchange, "errid=" + (accepted(params.get("dst")) ? "0" : "1"));
        });
        server.createContext("/MessageApi/SendTemplateSMS.php", this::answerTemplate);
        server.createContext("/voip/service/sendyzm.asmx/sendyzmResult", this::answerTemplate);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("sms.url", base + "/send/gsend.asp?name=base&pwd=base");
        System.setProperty("sms.cloud.url", base + "/MessageApi/SendTemplateSMS.php");
        System.setProperty("sms.audio.url", base + "/voip/service/sendyzm.asmx/sendyzmResult");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void answerTemplate(HttpExchange exchange) throws IOException {
        Map<String, String> params = receive(exchange);
        String tel = params.get("tel");
        answer(exchange, "result=" + (accepted(tel) ? "0" : "1") + "!!phone=" + tel);
    }

    private boolean accepted(String phone) {
        return phone != null && !phone.isEmpty() && !refused.contains(phone);
    }

    private Map<String, String> receive(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        params.put("path", exchange.getRequestURI().getPath());
        requests.add(params);
        return params;
    }

    private void answer(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
