/*
 * Converts between state names and two-byte commands, and checks, splits and reads frames of the
 * device protocol; encode leaves assembly to ByteUtils.buildPacket. COMMANDS is used in both
 * directions, so one entry gives both a request and a response state. checkPacket takes the two
 * length bytes after the head and the packet that follows them. parseFields then walks the payload
 * with a list of field types.
 */
package codec

import util.ByteUtils

/**
 * 设备通讯协议的帧编解码（手机与服务器/相框两端共用同一布局）
 *
 * 帧：0x55 0xAA | 长度(2字节,大端) | 包(长度+1字节)
 * 包：版本(1字节) | 命令(2字节) | 负载 | 校验(1字节)
 * 长度 = 版本 + 命令 + 负载的字节数；校验 = 长度两字节与包中校验前所有字节之和的低8位。
 *
 * 负载是按顺序排列的字段：
 * TB_data / TB_string = 2字节长度(大端) + 内容(字符串为UTF-8)；TB_u8 / TB_u8_status = 1字节；
 * TB_u32 = 4字节(大端)；TB_datetime = 4字节秒数；TB_u8[N] = N个原始字节。
 */
object FrameCodec {

    const val HEAD_1 = 0x55
    const val HEAD_2 = 0xAA
    const val VERSION = 1

    /**
     * 命令表：命令第一字节 = 分组(请求再加0x80)，第二字节 = 组内序号。
     * 每个名称有 xxx_request 与 xxx_response 两个状态，例如 sync_picture_request = 0x83 0x06。
     */
    private val COMMANDS = linkedMapOf(
        // 0x01 连接
        "login" to 0x0101,
        "heart" to 0x0102,
        "log_up" to 0x0103,
        "device_on_line" to 0x0104,
        "p2p_heart" to 0x0105,
        // 0x02 绑定
        "bind_device" to 0x0201,
        // 0x03 文件
        "file_param" to 0x0301,
        "file_data" to 0x0302,
        "file_check" to 0x0303,
        "obtain_picture" to 0x0304,
        "delete_picture" to 0x0305,
        "sync_picture" to 0x0306,
        // 0x04 互动与消息
        "comment_emote" to 0x0401,
        "like_picture" to 0x0402,
        "add_contact" to 0x0403,
        "delete_contact" to 0x0404,
        "push_message" to 0x0405,
        // 0x05 相框设置
        "set_info" to 0x0501,
        "frame_operation" to 0x0502,
        "other_operation" to 0x0503,
        "setting" to 0x0504,
        "setting_notice" to 0x0505
    )

    /**
     * 状态字符串 -> 2字节命令，例如 "login_request" -> 0x81 0x01
     */
    @JvmStatic
    fun command(state: String): ByteArray {
        // A state with neither suffix counts as a response, e.g. "login" gives 0x01 0x01.
        val request = state.endsWith("_request")
        val name = state.removeSuffix("_request").removeSuffix("_response")
        // An unknown name throws instead of sending a wrong command.
        val code = COMMANDS[name] ?: throw IllegalArgumentException("unknown state:$state")
        // For example, "heart_response" gives 0x01 0x02 and "heart_request" gives 0x81 0x02.
        val hi = (code shr 8) or (if (request) 0x80 else 0)
        return byteArrayOf(hi.toByte(), (code and 0xff).toByte())
    }

    /**
     * 2字节命令 -> 状态字符串；表中没有的命令返回 "unknown_xxxx"
     */
    @JvmStatic
    fun parseState(cmd: ByteArray): String {
        val hi = cmd[0].toInt() and 0xff
        // The request bit is masked off before the lookup, e.g. 0x83 0x06 gives code 0x0306 and
        // then "sync_picture_request".
        val code = ((hi and 0x7f) shl 8) or (cmd[1].toInt() and 0xff)
        for ((name, value) in COMMANDS) {
            if (value == code) {
                return name + if (hi and 0x80 != 0) "_request" else "_response"
            }
        }
        // The raw bytes, including the request bit, are shown, e.g. 0x8a 0x01 gives
        // "unknown_8a01".
        return "unknown_" + String.format("%02x%02x", hi, cmd[1].toInt() and 0xff)
    }

    /**
     * 帧头后的2字节长度(大端)
     */
    @JvmStatic
    fun readLength(lenBuf: ByteArray): Int {
        // For example, 0x01 0x2c gives 300.
        return ((lenBuf[0].toInt() and 0xff) shl 8) or (lenBuf[1].toInt() and 0xff)
    }

    /**
     * 长度两字节与 packet[0, end) 之和的低8位
     */
    @JvmStatic
    fun checksum(lenBuf: ByteArray, packet: ByteArray, end: Int): Byte {
        var sum = (lenBuf[0].toInt() and 0xff) + (lenBuf[1].toInt() and 0xff)
        for (i in 0 until end) {
            sum += packet[i].toInt() and 0xff
        }
        // toByte keeps the low 8 bits. For example, length bytes 00 05 with packet 01 81 01 02 03
        // sum to 141, giving 0x8d.
        return sum.toByte()
    }

    /**
     * 包长度与长度字段一致(长度+1)，且最后一字节是正确的校验
     */
    @JvmStatic
    fun checkPacket(header: ByteArray, packet: ByteArray): Boolean {
        val length = readLength(header)
        // Version and command take 3 bytes, so a shorter length cannot be valid. The extra byte is
        // the checksum.
        if (length < 3 || packet.size != length + 1) {
            return false
        }
        // The checksum covers packet[0, length) and is compared with the byte at index length.
        return checksum(header, packet, length) == packet[length]
    }

    /**
     * 负载不加密，按原样取出
     */
    @JvmStatic
    fun decodePayload(payload: ByteArray): ByteArray {
        // Returns the same array, not a copy.
        return payload
    }

    /**
     * 按字段类型依次切分负载，字段不完整时抛出 IllegalArgumentException
     */
    @JvmStatic
    fun parseFields(types: List<String>, payload: ByteArray): List<ByteArray> {
        val result = ArrayList<ByteArray>(types.size)
        var offset = 0
        for (type in types) {
            val size: Int
            when {
                type == "TB_data" || type == "TB_string" -> {
                    // The two-byte length prefix must fit before it is read.
                    require(offset + 2 <= payload.size) { "field $type at $offset" }
                    // For example, 00 03 'a' 'b' 'c' gives a 3-byte field holding "abc".
                    size = readLength(payload.copyOfRange(offset, offset + 2))
                    offset += 2
                }
                type == "TB_u8" || type == "TB_u8_status" -> size = 1
                type == "TB_u32" || type == "TB_datetime" -> size = 4
                // "TB_u8[16]" reads 16 bytes. A non-numeric count throws NumberFormatException,
                // itself an IllegalArgumentException.
                type.startsWith("TB_u8[") -> size = type.substring(6, type.length - 1).toInt()
                else -> throw IllegalArgumentException("unknown type:$type")
            }
            // Bytes left after the last field are ignored.
            require(offset + size <= payload.size) { "field $type at $offset" }
            result.add(payload.copyOfRange(offset, offset + size))
            offset += size
        }
        return result
    }

    /**
     * 大端无符号整数(1到4字节)，例如 TB_u8 / TB_u8_status
     */
    @JvmStatic
    fun readInt(bytes: ByteArray): Int {
        // toInt keeps the low 32 bits, so ff ff ff ff gives -1.
        return readLong(bytes).toInt()
    }

    /**
     * 大端无符号整数(1到8字节)，例如 TB_u32 / TB_datetime
     */
    @JvmStatic
    fun readLong(bytes: ByteArray): Long {
        var value = 0L
        for (b in bytes) {
            // More than 8 bytes would shift the first ones out; an empty array gives 0.
            value = (value shl 8) or (b.toLong() and 0xff)
        }
        return value
    }

    /**
     * 按状态字符串组帧
     */
    @JvmStatic
    fun encode(state: String, payload: ByteArray): ByteArray {
        val cmd = command(state)
        // The command is split into its high and low bytes for buildPacket.
        return ByteUtils.buildPacket(cmd[0], cmd[1], payload)
    }
}
