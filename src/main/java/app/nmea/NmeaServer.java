/*
 * Owns one listening TCP port and the writers of connected clients. start binds the port and hands
 * the socket to an AcceptLoop on a daemon thread. stop closes the port, interrupts that thread and
 * shuts down every listed writer. The running flag makes repeated calls to either method do
 * nothing.
 */
package app.nmea;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NmeaServer {
    public final int port;
    public volatile boolean running;
    public volatile ServerSocket serverSocket;
    public Thread acceptThread;
    public final CopyOnWriteArrayList<NmeaWriter> clients = new CopyOnWriteArrayList<>();

    public NmeaServer(final int port) {
        this.port = port;
    }

    public final void start() throws IOException {
        // Only a successful bind sets running, so a port already in use throws from the
        // ServerSocket constructor and leaves the server stopped.
        if (this.running) return;
        final ServerSocket s = new ServerSocket(this.port);
        this.serverSocket = s;
        this.running = true;
        final Thread t = new Thread(new AcceptLoop(this, s), "NmeaAccept");
        t.setDaemon(true);
        t.start();
        this.acceptThread = t;
    }

    public final void stop() {
        if (!this.running) return;
        this.running = false;
        try {
            final ServerSocket s = this.serverSocket;
            if (s != null) {
                // Closing the socket makes any accept() blocked on it throw, which interrupting
                // the thread alone would not do.
                s.close();
            }
        } catch (IOException suppressed) {
        }
        this.serverSocket = null;
        final Thread t = this.acceptThread;
        if (t != null) {
            t.interrupt();
        }
        this.acceptThread = null;
        // The CopyOnWriteArrayList iterator walks a snapshot, so writers added or removed
        // meanwhile cannot break this loop.
        final Iterator<NmeaWriter> it = this.clients.iterator();
        while (it.hasNext()) {
            NmeaWriter writer = it.next();
            ((NmeaWriter) writer).shutdown("server stopped");
        }
        this.clients.clear();
    }
}
