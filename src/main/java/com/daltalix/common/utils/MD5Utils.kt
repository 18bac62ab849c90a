/*
 * Computes MD5 digests as lowercase 32-character hex strings, either of a string's bytes or of a
 * file's contents. getMD5 maps each nibble through a lookup table. getFileMD5 goes through
 * BigInteger and pads the result. md5ForFile reads through a DigestInputStream and pads each byte
 * by hand. Both file versions stream in 8192-byte chunks rather than loading the whole file.
 */
package com.daltalix.common.utils

import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.DigestInputStream
import java.security.MessageDigest

object MD5Utils {
    /**
     * 功能描述: 获取字符串 md5加密后的字符创
     *
     * @param [s]
     * @return [String?]
     */
    fun getMD5(s: String): String? {
        val hexDigits = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
        )
        try {
            // Kotlin's toByteArray encodes as UTF-8, so the hash depends on that encoding.
            val btInput = s.toByteArray()
            // 获得MD5摘要算法的 MessageDigest 对象
            val mdInst: MessageDigest = MessageDigest.getInstance("MD5")
            // 使用指定的字节更新摘要
            mdInst.update(btInput)
            // 获得密文
            val md: ByteArray = mdInst.digest()
            // 把密文转换成十六进制的字符串形式
            val j = md.size
            val str = CharArray(j * 2)
            var k = 0
            for (i in 0 until j) {
                val byte0 = md[i]
                // Writes the high nibble, then the low one: byte 0x3A gives '3' then 'a', and byte
                // -1 gives 'f','f' because the masks discard the sign bits.
                str[k++] = hexDigits[byte0.toInt() ushr 4 and 0xf]
                str[k++] = hexDigits[byte0.toInt() and 0xf]
            }
            return String(str)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 功能描述: 提供文件路径 生成 md5签名
     *
     * @param [filePath]
     * @return [String]
     */
    fun getFileMD5(filePath: String?): String {
        var bigInt: BigInteger? = null

        try {
            val buffer = ByteArray(8192)
            var len: Int
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            val file = File(filePath)
            val inputStream = FileInputStream(file)
            inputStream.use {
                len = inputStream.read(buffer)
                // read returns -1 at end of file; each chunk updates the digest with only the
                // bytes actually read.
                while (len != -1) {
                    digest.update(buffer, 0, len)
                    len = inputStream.read(buffer)
                }
            }

            val bytes: ByteArray = digest.digest()
            // Signum 1 keeps the value positive, but toString(16) drops leading zeros, so the
            // result is left-padded to 32 chars on return.
            bigInt = BigInteger(1, bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bigInt!!.toString(16).padStart(32, '0')
    }

    /**
     * 功能描述: 提供文件路径 生成 md5签名
     *
     * @param [filePath]
     * @return [String]
     */
    fun md5ForFile(filePath: String?): String? {
        val file = File(filePath)
        try {
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            val inputStream = FileInputStream(file)
            val digestInputStream = DigestInputStream(inputStream, digest)

            val bytes = ByteArray(8192)
            // The empty loop only drains the stream; DigestInputStream updates the digest as bytes
            // pass through.
            while (digestInputStream.read(bytes) >= 0) {
            }
            digestInputStream.close()
            val resultByteArray: ByteArray = digestInputStream.messageDigest.digest()
            val stringBuilder = StringBuilder(resultByteArray.size * 2)
            resultByteArray.forEach {
                val temp = it.toInt() and 0xFF
                // Pads single-digit values: 0x05 becomes "05", which keeps two characters per
                // byte.
                if (temp < 0x10) {
                    stringBuilder.append("0")
                }
                stringBuilder.append(Integer.toHexString(temp))
            }

            return stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure, the caller gets null.
            return null
        }
    }
}
