/*
 * Stand-in for a MeshCore companion radio (a device, not rebuilt): a TCP endpoint that speaks the
 * companion framing ('<' + 16-bit little-endian length + command from the app, '>' + length +
 * reply from the radio). It answers the app-start command with its self info and the get-contacts
 * command with its contact list read from a file; then, once per connection, the file's adverts.
 * Other commands get an error reply.
 *
 * Run:  java stubs/meshcore-radio/MeshCoreRadioHost.java CONTACTS_FILE [PORT]    (port 5000 by default)
 * CONTACTS_FILE, one record a line, '#' starts a comment:
 *   public key hex,name,type (1 chat 2 repeater 3 room 4 sensor),lat,lon,path length (-1 unknown),heard seconds ago
 *   advert,public key hex      (an advert push)
 * The first contact line is this radio itself and is not listed as a contact.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeshCoreRadioHost {
    private final List<String[]> contacts = new ArrayList<>();
    private final List<String[]> adverts = new ArrayList<>();

    public MeshCoreRadioHost(List<String> lines) {
        for (String line : lines) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            String[] fields = line.split(",", -1);
            for (int i = 0; i < fields.length; i++) fields[i] = fields[i].trim();
            if (fields[0].equals("advert")) adverts.add(fields);
            else contacts.add(fields);
        }
    }

    public static void main(String[] args) throws IOException {
        MeshCoreRadioHost host = new MeshCoreRadioHost(Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 5000;
        System.out.println("MeshCore radio stand-in on port " + port);
        host.serve(new ServerSocket(port));
    }

    /** Serves each connection on its own thread until the server socket closes. */
    public void serve(ServerSocket server) throws IOException {
        while (!server.isClosed()) {
            Socket client = server.accept();
            new Thread(() -> {
                try (Socket s = client) {
                    handle(s.getInputStream(), s.getOutputStream());
                } catch (IOException ignored) {
                    // the app closed the connection
                }
            }, "meshcore-client").start();
        }
    }

    /** Reads '<' frames from [in] and writes the '>' framed replies to [out] until end of stream. */
    public void handle(InputStream in, OutputStream out) throws IOException {
        DataInputStream data = new DataInputStream(in);
        boolean advertsSent = false;
        while (true) {
            int b = data.read();
            if (b < 0) return;
            if (b != '<') continue;
            int length = data.readUnsignedByte() | (data.readUnsignedByte() << 8);
            byte[] command = new byte[length];
            data.readFully(command);
            List<byte[]> replies = reply(command, !advertsSent);
            advertsSent |= command.length > 0 && command[0] == 4;
            for (byte[] frame : replies) {
                out.write('>');
                out.write(frame.length & 0xFF);
                out.write(frame.length >> 8);
                out.write(frame);
            }
            out.flush();
        }
    }

    /** The reply frames to one command; [withAdverts] appends the file's adverts after the contacts. */
    public List<byte[]> reply(byte[] command, boolean withAdverts) {
        List<byte[]> replies = new ArrayList<>();
        int code = command.length == 0 ? -1 : command[0] & 0xFF;
        if (code == 1) {
            String[] self = contacts.get(0);
            ByteArrayOutputStream info = new ByteArrayOutputStream();
            info.write(5);                                   // self info
            info.write(Integer.parseInt(self[2]));           // advert type
            // The transmit powers here and the frequency, bandwidth, spreading factor and coding
            // rate below are fixed in this stub, whatever the file holds; a real radio reports the
            // values it is set to.
            info.write(22);                                  // tx power dBm
            info.write(22);                                  // max tx power dBm
            info.writeBytes(publicKey(self[0]));
            info.writeBytes(int32(Math.round(Double.parseDouble(self[3]) * 1e6)));
            info.writeBytes(int32(Math.round(Double.parseDouble(self[4]) * 1e6)));
            info.writeBytes(new byte[4]);                    // multi acks, location policy, telemetry, manual add
            info.writeBytes(int32(869525));                  // radio frequency kHz
            info.writeBytes(int32(250000));                  // bandwidth Hz
            info.write(11);                                  // spreading factor
            info.write(5);                                   // coding rate
            info.writeBytes(self[1].getBytes(StandardCharsets.UTF_8));
            replies.add(info.toByteArray());
        } else if (code == 4) {
            long now = System.currentTimeMillis() / 1000;
            List<String[]> listed = contacts.subList(1, contacts.size());
            replies.add(concat(new byte[] {2}, int32(listed.size())));
            for (String[] c : listed) {
                ByteArrayOutputStream contact = new ByteArrayOutputStream();
                contact.write(3);
                contact.writeBytes(publicKey(c[0]));
                contact.write(Integer.parseInt(c[2]));       // type
                contact.write(0);                            // flags
                contact.write(Integer.parseInt(c[5]));       // out path length, -1 when unknown
                // The path is always zero bytes here, even when the path length says a path is
                // known; a real radio sends the path it has learned.
                contact.writeBytes(new byte[64]);            // out path
                contact.writeBytes(Arrays.copyOf(c[1].getBytes(StandardCharsets.UTF_8), 32));
                contact.writeBytes(int32(now - Long.parseLong(c[6])));
                contact.writeBytes(int32(Math.round(Double.parseDouble(c[3]) * 1e6)));
                contact.writeBytes(int32(Math.round(Double.parseDouble(c[4]) * 1e6)));
                // Every contact gets the reply time here, so each looks just changed; a real radio
                // gives the time that contact was last modified.
                contact.writeBytes(int32(now));              // last modified
                replies.add(contact.toByteArray());
            }
            replies.add(concat(new byte[] {4}, int32(now)));
            if (withAdverts) {
                for (String[] a : adverts) replies.add(concat(new byte[] {(byte) 0x80}, publicKey(a[1])));
            }
        } else {
            // Every command except app start and get contacts gets this error here, such as
            // sending a message, which a real radio carries out.
            replies.add(new byte[] {1, 1});                  // error: unsupported command
        }
        return replies;
    }

    /** 32-byte public key from hex, zero padded. */
    static byte[] publicKey(String hex) {
        byte[] key = new byte[32];
        for (int i = 0; i + 1 < hex.length() && i / 2 < 32; i += 2) {
            key[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return key;
    }

    static byte[] int32(long value) {
        return new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
