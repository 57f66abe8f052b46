/*
 * Builds the byte fields and frames of the device protocol: length-prefixed data and strings,
 * 4-byte integers, concatenation, and the complete frame with header, length, version, command,
 * payload and checksum. All multi-byte numbers are written big-endian. Callers build fields with
 * the first three methods, join them with concat and pass the result to buildPacket as the
 * payload.
 */
package util

import codec.FrameCodec
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets

/**
 * 协议字段编码（布局见 codec.FrameCodec）
 */
object ByteUtils {

    /**
     * TB_data：2字节长度(大端) + 内容
     */
    @JvmStatic
    fun withLength(bytes: ByteArray): ByteArray {
        // More than 65535 bytes throws IllegalArgumentException, because two bytes cannot hold the
        // size. Example: 300 bytes give the prefix 0x01 0x2C.
        require(bytes.size <= 0xffff) { "field too long:${bytes.size}" }
        val result = ByteArray(bytes.size + 2)
        result[0] = (bytes.size shr 8).toByte()
        // toByte keeps the low 8 bits, so each line writes one byte of the size.
        result[1] = bytes.size.toByte()
        System.arraycopy(bytes, 0, result, 2, bytes.size)
        return result
    }

    /**
     * TB_string：UTF-8 内容加2字节长度，null 按空字符串
     */
    @JvmStatic
    fun stringWithLength(text: String?): ByteArray {
        // The length counts UTF-8 bytes, not characters, and a null string gives just 00 00.
        return withLength((text ?: "").toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * TB_u32 / TB_datetime：4字节大端
     */
    @JvmStatic
    fun intToBytes(value: Int): ByteArray {
        // Example: 0x01020304 gives 01 02 03 04, and -1 gives FF FF FF FF.
        return byteArrayOf(
            (value shr 24).toByte(),
            (value shr 16).toByte(),
            (value shr 8).toByte(),
            value.toByte()
        )
    }

    @JvmStatic
    fun concat(arrays: List<ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        for (array in arrays) {
            out.write(array, 0, array.size)
        }
        return out.toByteArray()
    }

    /**
     * 组帧：0x55 0xAA | 长度 | 版本 | 命令(cmdHi cmdLo) | 负载 | 校验
     */
    @JvmStatic
    fun buildPacket(cmdHi: Byte, cmdLo: Byte, payload: ByteArray): ByteArray {
        // The length counts the version byte, both command bytes and the payload, but not the
        // checksum or the four leading bytes: a 5-byte payload gives 8.
        val length = payload.size + 3
        require(length <= 0xffff) { "packet too long:$length" }
        val lenBuf = byteArrayOf((length shr 8).toByte(), length.toByte())
        // One extra byte at index length holds the checksum, which FrameCodec.checksum computes
        // from the length bytes and the packet before the header is put in front.
        val packet = ByteArray(length + 1)
        packet[0] = FrameCodec.VERSION.toByte()
        packet[1] = cmdHi
        packet[2] = cmdLo
        System.arraycopy(payload, 0, packet, 3, payload.size)
        packet[length] = FrameCodec.checksum(lenBuf, packet, length)

        // Two head bytes and two length bytes go in front, so the 5-byte payload example makes a
        // 13-byte frame.
        val frame = ByteArray(packet.size + 4)
        frame[0] = FrameCodec.HEAD_1.toByte()
        frame[1] = FrameCodec.HEAD_2.toByte()
        frame[2] = lenBuf[0]
        frame[3] = lenBuf[1]
        System.arraycopy(packet, 0, frame, 4, packet.size)
        return frame
    }
}
