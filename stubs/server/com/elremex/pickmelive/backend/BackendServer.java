/*
 * Backend stand-in for the app's HTTP backend (Request.BASE_URL) and AMap's district, input-tips and
 * reverse-geocoding web services (DistrictRequest.BASE_URL): a small JDK HTTP server on 127.0.0.1 with
 * the app's JSON envelope {code, msg, data} (code 200 on success) and an in-memory Store. Run it on its own with
 * `java ... com.elremex.pickmelive.backend.BackendServer [port]`; tests start one per JVM with
 * startShared(), which also points the app at it through the base-URL system properties.
 */
package com.elremex.pickmelive.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Answers each request in serve. Paths under /files/ are read back from the temporary folder that
 * start creates, so saveFile and file answers need start to run first. Any other path looks up a
 * route that the route classes register in the constructor. Headers, query and body are parsed
 * into a Call, and the sign is checked only when a sign header is sent. The handler runs, and its
 * result is wrapped in the {code, msg, data} envelope, with two exceptions: a byte[] result goes
 * out as a PDF, and a /v3/ path is sent without the envelope. An ApiError still gets HTTP 200 with
 * its code and message in the envelope, while any other exception gives a 500 with plain text.
 * startShared keeps a single instance in a static field.
 */
public class BackendServer {
    public static final Gson GSON = new GsonBuilder().create();
    /** The signing salt the app's HeaderManager uses; a setting, as the app's value is a placeholder. */
    public static final String SIGN_SALT = System.getProperty("pickmelive.signSalt", "PLACEHOLDER_SIGN_SALT");

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    private static BackendServer shared;

    public final Store store = new Store();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer server;
    private Path fileDir;

    public BackendServer() {
        UserRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        TenantRoutes.register(this);
        HosterRoutes.register(this);
        BillRoutes.register(this);
        EstateRoutes.register(this);
        MessageRoutes.register(this);
    }

    /** The server of this JVM, started on a free port, with the app pointed at it. */
    public static synchronized BackendServer startShared() throws IOException {
        if (shared == null) {
            shared = new BackendServer();
            shared.start(0);
        }
        // set on every call: a test may run in another class loader with a server of its own
        System.setProperty("pickmelive.baseUrl", shared.url());
        System.setProperty("pickmelive.districtBaseUrl", shared.url());
        return shared;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public int start(int port) throws IOException {
        fileDir = Files.createTempDirectory("backend-files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Keeps an uploaded file and returns the URL it is served back under. */
    public String saveFile(String fileName, byte[] bytes) throws IOException {
        String name = System.nanoTime() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(fileDir.resolve(name), bytes);
        return url() + "/files/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                Path file = fileDir.resolve(path.substring("/files/".length())).normalize();
                if (!file.startsWith(fileDir) || !Files.exists(file)) {
                    send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream", Files.readAllBytes(file));
                }
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            Route route = routes.get(path);
            if (route == null) {
                envelope.put("code", 404);
                envelope.put("msg", "接口不存在 " + path);
            } else {
                try {
                    Call call = parse(exchange, path);
                    checkSign(call);
                    Object data = route.handle(call);
                    if (data instanceof byte[]) {
                        // a file answer (a contract PDF), sent as it is
                        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> file");
                        send(exchange, 200, "application/pdf", (byte[]) data);
                        return;
                    }
                    if (path.startsWith("/v3/")) {
                        // AMap's web services answer in their own shape, without the envelope
                        send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    envelope.put("code", 200);
                    envelope.put("msg", "成功");
                    envelope.put("data", data == null ? new LinkedHashMap<>() : data);
                } catch (ApiError error) {
                    envelope.put("code", error.code);
                    envelope.put("msg", error.getMessage());
                }
            }
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> " + envelope.get("code")
                    + (Integer.valueOf(200).equals(envelope.get("code")) ? "" : " " + envelope.get("msg")));
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Signed requests carry sign = MD5((phone if logged in) + salt + timestamp). */
    private void checkSign(Call call) {
        String sign = call.headers.get("sign");
        if (sign == null) {
            return;
        }
        String phone = call.headers.containsKey("zhuxuanwo") ? call.headers.getOrDefault("phone", "") : "";
        if (!sign.equalsIgnoreCase(md5(phone + SIGN_SALT + call.headers.getOrDefault("timestamp", "")))) {
            throw new ApiError(20004, "签名错误");
        }
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Call parse(HttpExchange exchange, String path) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((key, values) -> headers.put(key.toLowerCase(), values.get(0)));
        Map<String, Object> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            params.putAll(form(query));
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        Call.Upload upload = null;
        if (type.startsWith("multipart/")) {
            upload = multipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else if (type.contains("json")) {
            params.putAll(Call.parseJson(new String(body, StandardCharsets.UTF_8)));
        } else if (body.length > 0) {
            params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        return new Call(store, exchange.getRequestMethod(), path, headers, params, upload);
    }

    private static Map<String, Object> form(String text) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Text parts go into params; the first part with a file name is the upload. */
    private static Call.Upload multipart(byte[] body, String boundary, Map<String, Object> params) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Call.Upload upload = null;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String partHeaders = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(partHeaders, "name");
            String fileName = attribute(partHeaders, "filename");
            if (fileName != null) {
                if (upload == null) {
                    upload = new Call.Upload(fileName, content);
                }
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return upload;
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + backend.url());
    }
}
