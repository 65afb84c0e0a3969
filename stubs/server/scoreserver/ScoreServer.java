// Stand-in for the app's score server (a server that can't be had here): on 127.0.0.1 it serves
// the five endpoints of network/NetworkUtils from JSON files in a data folder, and 404 for what the
// folder lacks. GET /a/b?id=X answers <data>/a/b/X.json; GET /a/b answers <data>/a/b.json.
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ScoreServer {

    private final HttpServer server;

    /**
     * Starts serving dataDir on the given port, or on a free one when port is 0.
     */
    public ScoreServer(Path dataDir, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, fileFor(dataDir, exchange)));
        server.start();
    }

    /**
     * The base URL that NetworkUtils reads from the score.server.url property.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static Path fileFor(Path dataDir, HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String query = exchange.getRequestURI().getQuery();
        String id = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("id=")) {
                    id = pair.substring(3);
                }
            }
        }
        return dataDir.resolve(id == null ? path + ".json" : path + "/" + id + ".json");
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        boolean found = "GET".equals(exchange.getRequestMethod()) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : "{\"error\":\"not found\"}".getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * java scoreserver.ScoreServer <data folder> [port]: serves until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        ScoreServer server = new ScoreServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.baseUrl());
    }
}
