/*
 * Stand-in for the TLE source (a CelesTrak GP query by group): a small HTTP server on this machine
 * that serves the 3-line TLE text of the files its user gives it, each under /<file name without
 * its extension>. With the app's setting AppState.celestrakGroupTemplate = "http://127.0.0.1:8089/%s",
 * group "orbcomm" is fetched from orbcomm.tle and group "amateur" from amateur.tle.
 *
 *   java stubs/tle-server/TleServer.java <file.tle>... [--port 8089]
 *
 * A file is read at each request, so an edited file is served at the next refresh. A group with no
 * file gets 404. Port 0 picks a free port; the first line printed names the address.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class TleServer {
    public static void main(String[] args) throws IOException {
        int port = 8089;
        Map<String, Path> groups = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[++i]);
            } else {
                Path file = Path.of(args[i]);
                String name = file.getFileName().toString();
                int dot = name.lastIndexOf('.');
                groups.put(dot > 0 ? name.substring(0, dot) : name, file);
            }
        }
        if (groups.isEmpty()) {
            System.err.println("usage: java stubs/tle-server/TleServer.java <file.tle>... [--port 8089]");
            System.exit(2);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // getPath leaves out the query, so a FORMAT or other parameter is ignored and the
            // file's text is served as is, whereas a CelesTrak GP query returns the format it
            // names, such as TLE, JSON or CSV.
            String group = exchange.getRequestURI().getPath().substring(1);
            Path file = groups.get(group);
            byte[] body = file == null ? ("no TLE file for group " + group + "\n").getBytes() : Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(file == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            System.out.println(exchange.getRequestMethod() + " /" + group + " -> " + (file == null ? 404 : 200));
        });
        server.start();
        System.out.println("TLE server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + groups.keySet());
    }
}
