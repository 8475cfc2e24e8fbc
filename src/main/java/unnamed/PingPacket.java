/*
 * A PushPacket with command PING, packet id "0" and channel 0. Its body is left out whenever the
 * decompressed payload is empty.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class PingPacket extends PushPacket {
    public PingPacket() {
        setCommand("PING", (String) null);
        setPacketId("0");
        setChannelId(0);
    }

    @Override
    public final ByteBuffer writeBody(ByteBuffer byteBuffer) {
        // An empty decompressed payload leaves the buffer untouched. bodyLength returns 0 in the
        // same case, so the declared length and the written body agree.
        return Decompressor.decompress(this, payload).length == 0 ? byteBuffer : super.writeBody(byteBuffer);
    }

    @Override
    public final int bodyLength() {
        return Decompressor.decompress(this, payload).length == 0 ? 0 : super.bodyLength();
    }
}
