package app.spectrum;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public final class RtlTcpProtocol {
    // rtl_tcp wire protocol: 12-byte header in, 5-byte commands out ([1:cmd][4:arg BE]).
    public static final String[] errorNames = {"unknown_error", "permission_denied", "root_required",
            "no_devices_found", "unsupported_platform", "connection_error", "already_running",
            "libusb_error", "no_permissions"};

    // Open the socket and wait for the 12-byte header, retrying up to 15 times 2 s apart.
    // Returns null once isCancelled reports true, when interrupted, or after the last attempt.
    public static Socket connectWithRetry(String host, int port, String label, kotlin.jvm.functions.Function0<Boolean> isCancelled) {
        int attempt = 1;
        // Cancellation is checked only between attempts, not during a blocking connect or read.
        while (!isCancelled.invoke()) {
            Socket socket = null;
            try {
                socket = new Socket(host, port);
                byte[] header = new byte[12];
                int read = 0;
                // A single read may return fewer bytes, so it loops until all 12 header bytes have
                // arrived.
                while (read < 12) {
                    int n = socket.getInputStream().read(header, read, 12 - read);
                    // End of stream before the full header counts as a failed attempt and goes to
                    // the retry path.
                    if (n <= 0) {
                        throw new IOException("rtl_tcp closed before header (got " + read + "/12 bytes)");
                    }
                    read += n;
                }
                return socket;
            } catch (IOException e) {
                e.getMessage();
                // A socket that connected but delivered a short header is closed before the next
                // attempt.
                if (socket != null) {
                    try { socket.close(); } catch (IOException ignored) {}
                }
                // No sleep follows the 15th failure; the method returns null right away.
                if (attempt < 15) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ignored) {
                        // The interrupt flag is restored so callers can still see it after the
                        // early null return.
                        Thread.currentThread().interrupt();
                        return null;
                    }
                }
                if (attempt == 15) {
                    return null;
                }
                attempt++;
            }
        }
        return null;
    }

    public static void writeCommand(OutputStream out, byte command, long value) throws IOException {
        // The value is sent as 4 bytes, big-endian; higher bits of the long are dropped, so
        // 0x1_0000_0001 goes out as 00 00 00 01.
        out.write(new byte[]{command, (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }

    // Sends the frequency (command 1) and sample rate (command 2), then command 3 with 0
    // and command 8 with 1, and flushes.
    public static void sendTuneCommands(OutputStream out, long centerHz, long rate) throws IOException {
        writeCommand(out, (byte) 0x01, centerHz);
        writeCommand(out, (byte) 0x02, rate);
        writeCommand(out, (byte) 0x03, 0);
        writeCommand(out, (byte) 0x08, 1);
        out.flush();
    }
}
