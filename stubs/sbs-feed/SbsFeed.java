/*
 * Stand-in for an SBS-1 (BaseStation) feed on the LAN, the text port (usually 30003) of an ADS-B
 * receiver. It is not a receiver: it replays the lines of a file you give it.
 *
 *   java stubs/sbs-feed/SbsFeed.java <lines.sbs> [--port 30003] [--interval 100]
 *
 * Each client gets the file's MSG lines ("MSG,<type>,...,<hex ident>,...", CR LF terminated), one
 * every --interval milliseconds, the file in a loop until the client goes away.
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class SbsFeed {
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: SbsFeed <lines.sbs> [--port 30003] [--interval 100]");
            System.exit(2);
        }
        int port = 30003;
        long interval = 100;
        for (int i = 1; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--interval": interval = Long.parseLong(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        // Only MSG records are replayed: the SEL, ID, AIR, STA and CLK records that the
        // BaseStation format also defines are dropped here and never reach a client.
        List<String> lines = Files.readAllLines(Path.of(args[0])).stream()
                .map(String::trim).filter(l -> l.startsWith("MSG,")).toList();
        if (lines.isEmpty()) throw new IllegalArgumentException("no MSG lines in " + args[0]);
        long pause = interval;
        try (ServerSocket listener = new ServerSocket(port, 4, InetAddress.getLoopbackAddress())) {
            System.out.println("SBS feed stand-in listening on 127.0.0.1:" + listener.getLocalPort());
            while (true) {
                Socket client = listener.accept();
                Thread t = new Thread(() -> serve(client, lines, pause), "sbs-client");
                t.setDaemon(true);
                t.start();
            }
        }
    }

    static void serve(Socket client, List<String> lines, long interval) {
        System.out.println("client " + client.getRemoteSocketAddress());
        try (client) {
            OutputStream out = client.getOutputStream();
            while (true) {
                for (String line : lines) {
                    out.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    Thread.sleep(interval);
                }
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("client gone: " + e.getMessage());
        }
    }
}
