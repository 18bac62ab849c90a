/*
 * Stores chart samples in a binary file as fixed-size records and reads them back. appendDataList
 * writes each sample as a 21-byte record: a marker byte, four big-endian Ints and four flag bytes.
 * readAllData scans for the marker and decodes the 20 bytes after it. Both methods print I/O
 * errors and then swallow them.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartChartData

import java.io.IOException

import okio.FileSystem
import okio.Path
import okio.buffer

class FetalHeartFileStorage(private val path: Path) {

    private val fileSystem = FileSystem.SYSTEM
    /**
     * Every record starts with this byte, and the reader discards bytes until it finds it.
     */
    private val startMarker: Byte = 0xAA.toByte() // 魔术数字（数据对齐标记）

    /**
     * 追加一组数据到文件中
     * 使用 try-with-resources 风格自动关闭文件
     */
    fun appendDataList(dataList: List<FetalHeartChartData>) {
        try {
            // 使用 appendingSink() 以追加模式打开文件
            // 使用 buffer() 创建一个缓冲写入器，由 use 负责关闭
            fileSystem.appendingSink(path).buffer().use() { sink ->
                dataList.forEach { dataSource ->
                    // 按固定样式写入字段值
                    sink.writeByte(startMarker.toInt())
                    sink.writeInt(dataSource.index)
                    sink.writeInt(dataSource.fhr)
                    sink.writeInt(dataSource.fhr2)
                    sink.writeInt(dataSource.toco)
                    // Flags are stored as 1 or 0, and the reader treats only 1 as true.
                    sink.writeByte(if (dataSource.fetalMove) 1 else 0)
                    sink.writeByte(if (dataSource.autoFetalMove) 1 else 0)
                    sink.writeByte(if (dataSource.tocoReset) 1 else 0)
                    sink.writeByte(if (dataSource.fetalArousal) 1 else 0)
                }
                // 确保所有缓冲数据都刷入文件
                sink.flush()
            }
        } catch (e: IOException) {
            // The exception is not rethrown, so the caller cannot tell a failed append from one
            // that succeeded.
            e.printStackTrace()
        }
    }

    /**
     * 读取文件中的所有数据到一个 List 中
     * 使用 try-with-resources 风格自动关闭文件
     * @return 包含所有 FetalHeartChartData 的 List，如果文件不存在则返回空列表。
     */
    fun readAllData(): List<FetalHeartChartData> {
        if (!fileSystem.exists(path)) {
            // A missing file means nothing has been appended yet, so the method returns an empty
            // list rather than an error.
            return emptyList()
        }

        val dataList = mutableListOf<FetalHeartChartData>()

        try {
            fileSystem.source(path).buffer().use() { source ->
                while (!source.exhausted()) {
                    // 找到标记且剩余至少一条完整记录（4 个 Int + 4 个 Byte）时才读取
                    if (source.readByte() == startMarker) {
                        // 20 bytes is four 4-byte Ints plus four flag bytes. If fewer remain, as
                        // with a truncated 12-byte tail, the marker is dropped and the loop
                        // consumes the rest byte by byte.
                        if (source.request(20)) {
                            dataList.add(
                                FetalHeartChartData(
                                    index = source.readInt(),
                                    fhr = source.readInt(),
                                    fhr2 = source.readInt(),
                                    toco = source.readInt(),
                                    fetalMove = source.readByte().toInt() == 1,
                                    autoFetalMove = source.readByte().toInt() == 1,
                                    tocoReset = source.readByte().toInt() == 1,
                                    fetalArousal = source.readByte().toInt() == 1
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception ends the read, and the records decoded before it are still returned.
            e.printStackTrace()
        }

        return dataList
    }

}
