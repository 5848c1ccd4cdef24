/*
 * Binds a JDK HttpServer to port 0 on loopback, so the system picks a free port, which url() reads
 * back when a test builds its API base URL. One handler on the root context serves every path: it
 * records path, token header and body in received, then answers with the JSON set by answer() for
 * that exact path or a fixed code-404 envelope, always with HTTP status 200.
 */
package com.teldevia.driver.data;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A local HTTP server on 127.0.0.1 for the data-layer tests: answers each path with the envelope
 * set for it and records what arrives.
 */
class LocalServer {

    /**
     * One request as the server saw it; token is null when no token header came.
     */
    static class Received {
        String path;
        String token;
        String body;
    }

    private final HttpServer server;
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Appended on the server's handler thread, hence the lock on the list in the handler and in
     * count.
     */
    final List<Received> received = new ArrayList<>();

    LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Received request = new Received();
            request.path = exchange.getRequestURI().getPath();
            request.token = exchange.getRequestHeaders().getFirst("token");
            request.body = read(exchange.getRequestBody());
            synchronized (received) {
                received.add(request);
            }
            // Looked up by path only, so neither the query string nor the method affects the
            // answer.
            String answer = answers.get(request.path);
            byte[] bytes = (answer == null ? "{\"code\":404,\"msg\":\"no such path\"}" : answer)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // Status 200 even for an unknown path, so a refusal travels in the envelope's code,
            // not in the HTTP status.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    String url(String prefix) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + prefix;
    }

    void answer(String path, String json) {
        answers.put(path, json);
    }

    int count(String path) {
        int count = 0;
        synchronized (received) {
            for (Received request : received) {
                if (request.path.equals(path)) {
                    count++;
                }
            }
        }
        return count;
    }

    void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // Reads until read returns 0 or less; -1 marks the end of the body.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
