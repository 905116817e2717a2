// Stand-in for the company's web service, which can't be had here: a small working server for the
// about screen. GET /about?id=N answers data/about-N.json, POST /site/api-contact records a
// contact message, and /img/ serves the product images. Run from the project root:
//   java stubs/CorpServer.java [port]
// and point the module at it with the system property idcorp.api=http://127.0.0.1:PORT/
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class CorpServer {

    static final Path DIR = Path.of("stubs");
    static final Path MESSAGES = Path.of("contact-messages.txt");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/about", CorpServer::about);
        server.createContext("/site/api-contact", CorpServer::contact);
        server.createContext("/img/", CorpServer::image);
        server.start();
        System.out.println("CorpServer on http://127.0.0.1:" + port + "/");
    }

    /** The about document of the service id, with {base} made this server's address. */
    static void about(HttpExchange ex) throws IOException {
        String id = query(ex.getRequestURI().getRawQuery()).getOrDefault("id", "");
        Path file = DIR.resolve("data/about-" + id + ".json");
        if (!id.matches("\\d+") || !Files.exists(file)) {
            send(ex, 404, "text/plain", "no about for id " + id);
            return;
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        send(ex, 200, "application/json", Files.readString(file).replace("{base}", base));
    }

    static void contact(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> form = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String error = null;
        for (String field : new String[]{"name", "email", "subject", "content"})
            if (error == null && form.getOrDefault(field, "").isBlank()) error = "The " + field + " is empty";
        if (error == null && !form.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            error = "The email is not valid";
        if (error != null) {
            send(ex, 200, "application/json", "{\"status\":0,\"message\":\"" + error + "\"}");
            return;
        }
        String record = form.get("name") + " <" + form.get("email") + ">: " + form.get("subject") + "\n" + form.get("content") + "\n\n";
        Files.writeString(MESSAGES, record, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.out.print("Contact message\n" + record);
        send(ex, 200, "application/json", "{\"status\":1,\"message\":\"Your message was recorded\"}");
    }

    static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        Path file = DIR.resolve("img").resolve(name);
        if (!name.matches("[\\w-]+\\.png") || !Files.exists(file)) {
            send(ex, 404, "text/plain", "no image " + name);
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    static Map<String, String> query(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
