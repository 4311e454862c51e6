/*
 * Static helpers for two platform calls: promoting a scan service to the foreground with
 * notification id 1, and turning on TLS session tickets for a socket.
 */
package app.radio;

import android.app.Notification;
import android.net.ssl.SSLSockets;

import com.talsato.service.ScanForegroundService;

import javax.net.ssl.SSLSocket;

public abstract class CompatHelper {
    public static void startForegroundCompat(ScanForegroundService service, Notification notification) {
        // 8 is the location foreground service type
        service.startForeground(1, notification, 8);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
