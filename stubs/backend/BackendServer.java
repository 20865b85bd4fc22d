// Stand-in for the maker's HTTP handlers, which can't be had: a small HTTP server on 127.0.0.1 that
// answers each request with data/<handler>/<OP>.json from the data folder given at its start
// (<handler> is the last part of the request's path, OP the posted field "OP" or "op", "-" where
// none is posted), answers a handler and OP with no document {"errorCode":"404"}, and logs the handler, OP
// and fields of each request. It invents nothing itself.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private final File data;
    private final HttpServer server;
    private final PrintStream log;
    /** Each request's handler, OP and fields, oldest first. */
    public final List<Map<String, String>> requests = new ArrayList<>();

    public BackendServer(File data, int port, PrintStream log) throws IOException {
        this.data = data;
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address that the app's server setting takes, e.g. http://127.0.0.1:8080. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String handler = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> fields = new LinkedHashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), fields);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher m = PART_NAME.matcher(part);
                if (head >= 0 && m.find()) {
                    String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                    fields.put(m.group(1), m.group(2) != null ? "file:" + m.group(2)
                            : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), fields);
        }
        String op = "-";
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (f.getKey().equalsIgnoreCase("OP")) {
                op = f.getValue();
            }
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("handler", handler);
        entry.putAll(fields);
        entry.put("OP", op);
        synchronized (requests) {
            requests.add(entry);
        }
        File doc = new File(new File(data, handler), op + ".json");
        byte[] answer = doc.isFile() ? Files.readAllBytes(doc.toPath())
                : "{\"errorCode\":\"404\"}".getBytes(StandardCharsets.UTF_8);
        log.println("backend: " + handler + " OP=" + op + " " + fields + (doc.isFile() ? "" : " -> no document, 404"));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parseQuery(String query, Map<String, String> fields) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** java backend.BackendServer DATA_DIR [PORT]: serves until killed. */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0, System.out);
        System.out.println("backend: serving " + args[0] + " at " + s.address());
    }
}
