package server;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request to the server stand-in: its query, form or multipart fields and uploaded files. */
public class Request {

    /** An uploaded file of a multipart request. */
    public static class Upload {
        public final String field, name;
        public final byte[] data;

        Upload(String field, String name, byte[] data) {
            this.field = field;
            this.name = name;
            this.data = data;
        }
    }

    private final Server server;
    public final Map<String, String> params = new HashMap<>();
    public final List<Upload> files = new ArrayList<>();
    public final String body;
    /** The path as the app wrote it, before Server.normalize (the older screens put /zhgd before /a). */
    public String path = "";

    Request(Server server, String query, String contentType, byte[] body) throws UnsupportedEncodingException {
        this.server = server;
        this.body = new String(body, StandardCharsets.UTF_8);
        parseForm(query);
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(body, "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(this.body);
        }
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String field = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                files.add(new Upload(field, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), data));
            } else {
                params.put(field, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int getInt(String name, int fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v.trim());
    }

    /** The user whose token the request carries; a missing or unknown token is refused with 401. */
    public JSONObject user() {
        String token = params.get("token");
        JSONObject session = token == null ? null : server.store.find("session", "token", token);
        if (session == null) throw new Server.Fail(401, "{\"code\":\"1003\",\"msg\":\"token无效\"}");
        return server.store.find("user", "id", session.getString("userId"));
    }
}
