/*
 * Stand-in for a Galdevel mesh radio (a device, not rebuilt): a TCP endpoint that speaks the radio's
 * stream framing (0x94 0xC3, 16-bit big-endian length, protobuf message). When the app asks for
 * its config (ToRadio want_config_id) it answers with its node database read from a file: my_info,
 * one node_info per node, config_complete_id with the app's nonce; then, once per connection, the
 * file's packets. Heartbeats are read and not answered.
 *
 * Run:  java stubs/galdevel-radio/GaldevelRadioHost.java NODES_FILE [PORT]    (port 4403 by default)
 * NODES_FILE, one record a line, '#' starts a comment:
 *   num,id,long name,short name,lat,lon,altitude m,snr,hops away,heard seconds ago   (first line: this radio)
 *   packet,from num,portnum                                                          (a decoded packet)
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
import java.util.List;

public class GaldevelRadioHost {
    private final List<String[]> nodes = new ArrayList<>();
    private final List<String[]> packets = new ArrayList<>();

    public GaldevelRadioHost(List<String> lines) {
        for (String line : lines) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            String[] fields = line.split(",", -1);
            for (int i = 0; i < fields.length; i++) fields[i] = fields[i].trim();
            if (fields[0].equals("packet")) packets.add(fields);
            else nodes.add(fields);
        }
    }

    public static void main(String[] args) throws IOException {
        GaldevelRadioHost host = new GaldevelRadioHost(Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 4403;
        System.out.println("Galdevel radio stand-in on port " + port);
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
            }, "galdevel-client").start();
        }
    }

    /** Reads framed ToRadio messages from [in] and writes the framed replies to [out] until end of stream. */
    public void handle(InputStream in, OutputStream out) throws IOException {
        DataInputStream data = new DataInputStream(in);
        boolean packetsSent = false;
        while (true) {
            int b = data.read();
            if (b < 0) return;
            if (b != 0x94 || data.read() != 0xC3) continue;
            byte[] message = new byte[data.readUnsignedShort()];
            data.readFully(message);
            List<byte[]> replies = reply(message, !packetsSent);
            packetsSent |= !replies.isEmpty();
            for (byte[] fromRadio : replies) out.write(frame(fromRadio));
            out.flush();
        }
    }

    /** The FromRadio messages answering one ToRadio; [withPackets] appends the file's packets. */
    public List<byte[]> reply(byte[] toRadio, boolean withPackets) {
        List<byte[]> replies = new ArrayList<>();
        long nonce = wantConfigId(toRadio);
        if (nonce < 0) return replies;
        long now = System.currentTimeMillis() / 1000;
        replies.add(new Proto().bytes(3, new Proto().varint(1, Long.parseLong(nodes.get(0)[0]))).toByteArray());
        for (String[] n : nodes) {
            Proto user = new Proto().string(1, n[1]).string(2, n[2]).string(3, n[3]);
            Proto position = new Proto()
                    .fixed32(1, (int) Math.round(Double.parseDouble(n[4]) * 1e7))
                    .fixed32(2, (int) Math.round(Double.parseDouble(n[5]) * 1e7))
                    .varint(3, Integer.parseInt(n[6]));
            Proto node = new Proto().varint(1, Long.parseLong(n[0])).bytes(2, user).bytes(3, position)
                    .fixed32(4, Float.floatToIntBits(Float.parseFloat(n[7])))
                    .fixed32(5, (int) (now - Long.parseLong(n[9])))
                    .varint(9, Integer.parseInt(n[8]));
            replies.add(new Proto().bytes(4, node).toByteArray());
        }
        replies.add(new Proto().varint(7, nonce).toByteArray());
        if (withPackets) {
            for (String[] p : packets) {
                Proto decoded = new Proto().varint(1, Integer.parseInt(p[2]));
                Proto packet = new Proto().fixed32(1, (int) Long.parseLong(p[1])).bytes(4, decoded);
                replies.add(new Proto().bytes(2, packet).toByteArray());
            }
        }
        return replies;
    }

    /** want_config_id (field 3) of a ToRadio, or -1 when it asks something else. */
    static long wantConfigId(byte[] message) {
        int[] at = {0};
        while (at[0] < message.length) {
            long key = readVarint(message, at);
            int wireType = (int) (key & 7);
            long value = wireType == 0 ? readVarint(message, at) : 0;
            if (wireType == 2) at[0] += (int) readVarint(message, at);
            else if (wireType == 5) at[0] += 4;
            else if (wireType == 1) at[0] += 8;
            if ((key >>> 3) == 3 && wireType == 0) return value;
        }
        return -1;
    }

    private static long readVarint(byte[] b, int[] at) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            int next = b[at[0]++] & 0xFF;
            value |= (long) (next & 0x7F) << shift;
            if (next < 0x80) return value;
        }
    }

    public static byte[] frame(byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x94);
        out.write(0xC3);
        out.write(payload.length >> 8);
        out.write(payload.length & 0xFF);
        out.write(payload, 0, payload.length);
        return out.toByteArray();
    }

    /** Writer of protobuf wire format, field by field. */
    static class Proto extends ByteArrayOutputStream {
        Proto varint(int field, long value) {
            rawVarint((long) field << 3);
            rawVarint(value);
            return this;
        }

        Proto fixed32(int field, int value) {
            rawVarint(((long) field << 3) | 5);
            for (int i = 0; i < 4; i++) write(value >>> (8 * i));
            return this;
        }

        Proto string(int field, String value) {
            return bytes(field, value.getBytes(StandardCharsets.UTF_8));
        }

        Proto bytes(int field, Proto message) {
            return bytes(field, message.toByteArray());
        }

        Proto bytes(int field, byte[] value) {
            rawVarint(((long) field << 3) | 2);
            rawVarint(value.length);
            write(value, 0, value.length);
            return this;
        }

        private void rawVarint(long value) {
            while ((value & ~0x7FL) != 0) {
                write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            write((int) value);
        }
    }
}
