/*
 * Per-client sender: it sets TCP_NODELAY on its socket and starts a daemon WriterLoop for itself;
 * shutdown closes the socket and interrupts that thread.
 */
package app.nmea;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.ArrayBlockingQueue;

public final class NmeaWriter {
    public final NmeaServer server;
    public final Socket socket;
    /**
     * Holds at most four pending strings at a time.
     */
    public final ArrayBlockingQueue<String> queue =
            new ArrayBlockingQueue<>(4);
    public final Thread thread;

    public NmeaWriter(final NmeaServer server, final Socket socket) throws SocketException {
        this.server = server;
        this.socket = socket;
        // Turns off Nagle batching so short sentences go out at once instead of waiting to merge
        // with later writes.
        this.socket.setTcpNoDelay(true);
        final Thread writerThread = new Thread(new WriterLoop(this), "NmeaWriter");
        writerThread.setDaemon(true);
        writerThread.start();
        this.thread = writerThread;
    }

    public final void shutdown(final String reason) {
        try {
            this.socket.close();
        } catch (IOException suppressed) {
        }
        this.thread.interrupt();
    }
}
