/*
 * Stand-in for the RTL-SDR dongle and its driver app (rtl_tcp): a plain rtl_tcp server on a port
 * of this machine. It is not the real driver; it replays a recording instead of a radio.
 *
 *   java stubs/rtl_tcp/RtlTcpServer.java <file.cu8> [--port 14423] [--rate 2048000] [--center Hz]
 *
 * The file holds unsigned 8-bit interleaved I/Q recorded at --rate samples per second around
 * --center Hz. Each client gets the 12-byte header ("RTL0", tuner type, gain count, big-endian),
 * then the file in a loop, paced at --rate. The 5-byte commands ([cmd][u32 big-endian]) are read
 * and logged; 0x01 (centre frequency) shifts the recording so that it shows what a receiver tuned
 * there would see: a tune within half the rate of --center moves the recorded band, a tune
 * beyond it gets an empty band (noise around 127.5).
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

public final class RtlTcpServer {
    static final int CHUNK = 16384;

    final byte[] iq;
    final int rate;
    final long center;
    volatile long tunedHz;

    RtlTcpServer(byte[] iq, int rate, long center) {
        this.iq = iq;
        this.rate = rate;
        this.center = center;
        this.tunedHz = center;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: RtlTcpServer <file.cu8> [--port 14423] [--rate 2048000] [--center Hz]");
            System.exit(2);
        }
        int port = 14423;
        int rate = 2_048_000;
        long center = 0;
        for (int i = 1; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--rate": rate = Integer.parseInt(args[i + 1]); break;
                case "--center": center = Long.parseLong(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        RtlTcpServer server = new RtlTcpServer(Files.readAllBytes(Path.of(args[0])), rate, center);
        // Unlike rtl_tcp, which streams to one client at a time, each client here gets its own
        // thread, and all of them share the one tunedHz; each new connection resets it, and a tune
        // from any client moves every stream.
        try (ServerSocket listener = new ServerSocket(port, 4, InetAddress.getLoopbackAddress())) {
            System.out.println("rtl_tcp stand-in listening on 127.0.0.1:" + listener.getLocalPort());
            while (true) {
                Socket client = listener.accept();
                Thread t = new Thread(() -> server.serve(client), "rtl_tcp-client");
                t.setDaemon(true);
                t.start();
            }
        }
    }

    void serve(Socket client) {
        System.out.println("client " + client.getRemoteSocketAddress());
        tunedHz = center;
        Thread commands = new Thread(() -> readCommands(client), "rtl_tcp-commands");
        commands.setDaemon(true);
        commands.start();
        try (client) {
            OutputStream out = client.getOutputStream();
            out.write(new byte[]{'R', 'T', 'L', '0', 0, 0, 0, 5, 0, 0, 0, 29});
            byte[] chunk = new byte[CHUNK];
            Random noise = new Random();
            long sent = 0;
            int pos = 0;
            double phase = 0;
            long start = System.nanoTime();
            while (true) {
                double shift = tunedHz - center;
                boolean inBand = Math.abs(shift) < rate / 2.0;
                double step = -2 * Math.PI * shift / rate;
                for (int i = 0; i < CHUNK; i += 2) {
                    if (inBand) {
                        double re = (iq[pos] & 0xFF) - 127.5;
                        double im = (iq[pos + 1] & 0xFF) - 127.5;
                        double c = Math.cos(phase), s = Math.sin(phase);
                        chunk[i] = clip(re * c - im * s);
                        chunk[i + 1] = clip(re * s + im * c);
                        phase = (phase + step) % (2 * Math.PI);
                    } else {
                        chunk[i] = clip(noise.nextGaussian());
                        chunk[i + 1] = clip(noise.nextGaussian());
                    }
                    pos = (pos + 2) % (iq.length & ~1);
                }
                out.write(chunk);
                sent += CHUNK / 2;
                long due = start + sent * 1_000_000_000L / rate;
                long wait = due - System.nanoTime();
                if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("client gone: " + e.getMessage());
        }
    }

    static byte clip(double v) {
        long r = Math.round(v + 127.5);
        return (byte) Math.max(0, Math.min(255, r));
    }

    void readCommands(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                int cmd = in.readUnsignedByte();
                long value = in.readInt() & 0xFFFFFFFFL;
                switch (cmd) {
                    case 0x01: tunedHz = value; System.out.println("tune " + value + " Hz"); break;
                    // The sample rate is never changed here: rtl_tcp sets the dongle to the rate
                    // asked for, while this stub keeps pacing at the file's rate.
                    case 0x02:
                        System.out.println("sample rate " + value + (value == rate ? "" : " (file is " + rate + ", kept)"));
                        break;
                    // Gain mode and AGC are only logged, and the samples stay as recorded, whereas
                    // rtl_tcp applies them to the tuner.
                    case 0x03: System.out.println("gain mode " + value); break;
                    case 0x08: System.out.println("AGC " + value); break;
                    default: System.out.println("command 0x" + Integer.toHexString(cmd) + " " + value);
                }
            }
        } catch (IOException e) {
            // the client closed the link
        }
    }
}
