package org.galdevel.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.proto.types.ToRadioCase;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * Round trips of the two message families the radio links use: FromRadio frames the radio sends
 * and ToRadio requests the links write.
 */
public class MeshProtosTest {
    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    /** Wire bytes of one message, written field by field as the radio does. */
    private static byte[] message(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void radioConfigStreamDecodesIntoFromRadioAndEncodesBack() throws IOException {
        byte[] myInfo = message(o -> o.writeByteArray(MeshProtos.FromRadio.MY_INFO_FIELD_NUMBER,
                message(m -> m.writeUInt32(MeshProtos$MyNodeInfo.MY_NODE_NUM_FIELD_NUMBER, 0x1234))));
        byte[] user = message(u -> {
            u.writeString(MeshProtos$User.ID_FIELD_NUMBER, "!0000abcd");
            u.writeString(MeshProtos$User.LONG_NAME_FIELD_NUMBER, "Ridge relay");
            u.writeString(MeshProtos$User.SHORT_NAME_FIELD_NUMBER, "RR");
        });
        byte[] position = message(p -> {
            p.writeSFixed32(MeshProtos$Position.LATITUDE_I_FIELD_NUMBER, 515000000);
            p.writeSFixed32(MeshProtos$Position.LONGITUDE_I_FIELD_NUMBER, -1275000);
            p.writeInt32(MeshProtos$Position.ALTITUDE_FIELD_NUMBER, 112);
        });
        byte[] nodeInfo = message(o -> o.writeByteArray(MeshProtos.FromRadio.NODE_INFO_FIELD_NUMBER, message(n -> {
            n.writeUInt32(MeshProtos$NodeInfo.NUM_FIELD_NUMBER, 0xabcd);
            n.writeByteArray(MeshProtos$NodeInfo.USER_FIELD_NUMBER, user);
            n.writeByteArray(MeshProtos$NodeInfo.POSITION_FIELD_NUMBER, position);
            n.writeFloat(MeshProtos$NodeInfo.SNR_FIELD_NUMBER, 6.25f);
            n.writeFixed32(MeshProtos$NodeInfo.LAST_HEARD_FIELD_NUMBER, 1700000000);
            n.writeUInt32(MeshProtos$NodeInfo.HOPS_AWAY_FIELD_NUMBER, 2);
        })));
        byte[] packet = message(o -> o.writeByteArray(MeshProtos.FromRadio.PACKET_FIELD_NUMBER,
                message(p -> p.writeByteArray(MeshProtos$MeshPacket.DECODED_FIELD_NUMBER,
                        message(d -> d.writeEnum(MeshProtos$Data.PORTNUM_FIELD_NUMBER, 3))))));
        byte[] complete = message(o -> o.writeUInt32(MeshProtos.FromRadio.CONFIG_COMPLETE_ID_FIELD_NUMBER, 77));

        MeshProtos.FromRadio first = MeshProtos.FromRadio.parseFrom(myInfo);
        assertTrue(first.hasMyInfo());
        assertEquals(0x1234, first.getMyInfo().getMyNodeNum());

        MeshProtos.FromRadio second = MeshProtos.FromRadio.parseFrom(nodeInfo);
        MeshProtos$NodeInfo node = second.getNodeInfo();
        assertEquals(0xabcd, node.getNum());
        assertEquals("!0000abcd", node.getUser().getId());
        assertEquals("Ridge relay", node.getUser().getLongName());
        assertEquals("RR", node.getUser().getShortName());
        assertEquals(515000000, node.getPosition().getLatitudeI());
        assertEquals(-1275000, node.getPosition().getLongitudeI());
        assertEquals(112, node.getPosition().getAltitude());
        assertEquals(6.25f, node.getSnr(), 0f);
        assertEquals(1700000000, node.getLastHeard());
        assertFalse(node.getViaMqtt());
        assertTrue(node.hasHopsAway());
        assertEquals(2, node.getHopsAway());

        MeshProtos.FromRadio third = MeshProtos.FromRadio.parseFrom(packet);
        assertTrue(third.getPacket().hasDecoded());
        assertEquals(3, third.getPacket().getDecoded().getPortnum().number);

        MeshProtos.FromRadio last = MeshProtos.FromRadio.parseFrom(complete);
        assertFalse(last.hasNodeInfo());
        assertEquals(77, last.getConfigCompleteId());

        assertArrayEquals(nodeInfo, second.toByteArray());
        assertArrayEquals(packet, third.toByteArray());
    }

    @Test
    public void toRadioRequestsEncodeAndDecodeBack() throws IOException {
        byte[] wantConfig = MeshProtos.ToRadio.newBuilder().setWantConfigId(0x2a).build().toByteArray();
        assertArrayEquals(message(o -> o.writeUInt32(MeshProtos.ToRadio.WANT_CONFIG_ID_FIELD_NUMBER, 0x2a)), wantConfig);
        MeshProtos.ToRadio request = MeshProtos.ToRadio.parseFrom(wantConfig);
        assertEquals(ToRadioCase.WANT_CONFIG_ID, request.getPayloadVariantCase());
        assertEquals(0x2a, request.getWantConfigId());

        byte[] heartbeat = MeshProtos.ToRadio.newBuilder()
                .setHeartbeat(MeshProtos.Heartbeat.newBuilder().build()).build().toByteArray();
        assertArrayEquals(message(o -> o.writeByteArray(MeshProtos.ToRadio.HEARTBEAT_FIELD_NUMBER, new byte[0])), heartbeat);
        assertTrue(MeshProtos.ToRadio.parseFrom(heartbeat).hasHeartbeat());
    }
}
