/*
 * Connects a Bluetooth fetal monitor to the app's device interface, chooses its notify and write
 * characteristics from the constructor's isTwins value, and decodes the incoming byte stream with
 * an LMTPDecoder. Bytes from onReceived are queued in an unbounded channel, and a single reader
 * coroutine cuts them into 107-byte blocks for the decoder. The inner listener turns decoded FHR
 * readings into FetalData through onResult and hands decoder-generated commands to onSendCommand.
 * The usual order of calls is start, then onReceived, with recordStart and recordStop bracketing a
 * recording, then cancel to pause or onrelease to shut down for good.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.device

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.characteristic.JumperFetalSetting
import com.daltalix.kmp.overseas.deviceinfo.characteristic.DeviceCharacteristic
import com.juul.kable.Bluetooth
import com.juul.kable.Characteristic
import com.juul.kable.characteristicOf
import com.taltavel.lmtpdecorder.LMTPDecoder
import com.taltavel.lmtpdecorder.LMTPDecoderListener
import com.taltavel.lmtpdecorder.data.FhrData
import com.taltavel.lmtpdecorder.data.MhrData
import com.taltavel.lmtpdecorder.data.VersionData
import java.io.File
import java.io.IOException
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/*
 * 设备特征值：Fhr, 设备信息
 * */

data class TwinsLkn(
    override var isTwins: Boolean = false,
    override val isAfmSupported: Boolean = false,
    override val isWakeUpSupported: Boolean = false,
    override val isPlaySound: Boolean = true,
    override val serviceUuid: Uuid = Uuid.parse("49535343-fe7d-4ae5-8fa9-9fafd205e455"),      //  注意区分服务UUID
    val OneserviceUuid: Uuid = Bluetooth.BaseUuid + 0xFFF0,     //  单胎服务UUID
    val writeServiceUuid: Uuid = Bluetooth.BaseUuid + 0xFFF0,     //  写命令服务UUID
    override val notifyUuid: Uuid = Bluetooth.BaseUuid + 0xFED6,      //  双胎数据UUID
    val OnenotifyUuid: Uuid = Bluetooth.BaseUuid + 0xFFF1,          //   单胎数据UUID
    override val writeUUID: Uuid = Bluetooth.BaseUuid + 0xFFF2,            // 写命令特征UUID

    @get:JvmName("receiveCharacteristic")
    val receiveCharacteristic: Characteristic =
        if (isTwins) {
            /**
             * This is evaluated only once, at construction, from the isTwins constructor argument,
             * so assigning isTwins later does not change the characteristic that is used.
             */
            characteristicOf(
                service = serviceUuid,
                characteristic = notifyUuid
            )
        } else {
            // In single-fetus mode both service and characteristic come from the single-fetus
            // UUIDs, service FFF0 and notify FFF1.
            characteristicOf(
                service = OneserviceUuid,
                characteristic = OnenotifyUuid
            )
        },
    //注意这个发送发送命令的服务和特征

    @get:JvmName("sendCharacteristic")
    val sendCharacteristic: Characteristic =
        if (isTwins) {
            // With the default arguments, writeServiceUuid and OneserviceUuid are both FFF0, so
            // both branches produce the same write characteristic unless the caller overrides one
            // of them.
            characteristicOf(
                service = writeServiceUuid,
                characteristic = writeUUID
            )
        } else {
            characteristicOf(
                service = OneserviceUuid,
                characteristic =writeUUID
            )
        },
    override val bleNames: List<String> = listOf("eFM", "JPD300B", "JPD300A")
) :JumperFetalSetting(),DeviceCharacteristic{

    // @get:JvmName renames the property getter, so its JVM signature does not clash with this
    // interface method.
    override fun getReceiveCharacteristic(): Characteristic = receiveCharacteristic

    override fun getSendCharacteristic(): Characteristic = sendCharacteristic


    // Counts packets flagged with AFM since construction; nothing in this class resets it.
    var afmTotal = 0


     // Set by the owner to actually write bytes to the device; while it is null, commands produced
     // by the decoder are dropped.
     var onSendCommand: ((ByteArray) -> Unit)? = null

    /**
     * 接收数据
     */
    private var isReading = false
    // Holds the only coroutine that drains dataChannel; startReading cancels it before replacing
    // it.
    private var readJob: Job? = null


    //======================================================SDK
    var mLMTPDecoder: LMTPDecoder? = null

    // Listener registered on the decoder in init; its callbacks run whenever the decoder finishes
    // decoding a block.
    var mLMTPDListener: LMTPDListener? = null

    // 接收数据的通道，由读取协程按块取出
    private val dataChannel = Channel<ByteArray>(Channel.UNLIMITED)
    // SupervisorJob keeps a failed reader from cancelling the scope, so startReading can launch
    // again; the scope itself is never cancelled here.
    private val readScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // The listener is attached before prepare(), so no decoder callback can fire without a
    // receiver.
    init {
        mLMTPDecoder = LMTPDecoder()
        mLMTPDListener = LMTPDListener()
        mLMTPDecoder?.setLMTPDecoderListener(mLMTPDListener)
        mLMTPDecoder?.prepare()

    }



    // Both paths stay empty until recordStart builds them from a shared timestamp.
    var currentSountPath = ""
    var currentDataPath = ""

    // Empty hook, called after every block is passed to the decoder.
    fun setDataLostFlag(dataLostFlag: Boolean) {
    }

    /*
     * 开始读取数据
     * */
    fun start() {
        // Repeated calls do nothing while reading; only stopReading, which cancel also calls,
        // clears the flag.
        if (!isReading) {
            LogCommon.d(">>>>lkn", "start()")
            isReading = true
            startReading()
            try {
                // startWork runs after the reader is launched; a failure here is only printed, and
                // isReading stays true.
                mLMTPDecoder?.startWork()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun startReading() {
        // Only one collector may drain the channel. Restarting drops any partial block held in the
        // old job's buffer and any packets still queued from before.
        readJob?.cancel()
        // tryReceive does not suspend, so this loop empties the queue and stops at the first
        // failure.
        while (dataChannel.tryReceive().isSuccess) { }
        readJob = readScope.launch(Dispatchers.IO) {
            var dataBuffer = ByteArray(0)
            // Blocks handed to the decoder are always exactly this size. For example, packets of
            // 60 and then 80 bytes give a 140-byte buffer, so one 107-byte block is decoded and 33
            // bytes wait for the next packet.
            val chunkSize = 107

            // Suspends until data arrives, and ends when the channel is closed.
            for (data in dataChannel) {
                try {
                    dataBuffer += data

                    // 处理完整的数据块
                    while (dataBuffer.size >= chunkSize) {
                        val chunk = dataBuffer.sliceArray(0..<chunkSize)
                        dataBuffer = dataBuffer.sliceArray(chunkSize..<dataBuffer.size)

                        mLMTPDecoder?.let { decoder ->
                            synchronized(decoder) {
                                // The flag is checked under the decoder lock, so blocks that are
                                // still buffered after stopReading are discarded instead of
                                // decoded.
                                if (isReading) {
                                    try {
                                        decoder.putData(chunk, 0, chunkSize)
                                    } catch (e: Throwable) {
                                        LogCommon.e("TwinsLkn", "Decoder putData error: ${e.message}")
                                    }
                                }
                            }
                        }
                        setDataLostFlag(false)
                    }
                } catch (e: Throwable) {
                    LogCommon.e("TwinsLkn", "Processing error: ${e.message}")
                }
            }
        }
    }


    // The decoder keeps working here; cancel stops it as well.
    fun stopReading() {
        isReading = false
        readJob?.cancel()

    }


    // The channel is unlimited, so trySend never suspends. After onrelease closes the channel, it
    // returns a failed result without throwing, and the packet is lost.
    override fun onReceived(data: ByteArray) {
        try {
            dataChannel.trySend(data)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // The millisecond timestamp is the shared file name base. The decoder writes the wave under
    // the voice directory, while currentDataPath is only computed here for other code to use.
    override fun recordStart() {
        val storePath: File = getSavePath()
        LogCommon.e("TAG", "文件存储路径 path= $storePath")
        val format = System.currentTimeMillis().toString() + ""
        currentSountPath = storePath.absolutePath + "/" + format
        currentDataPath = getSavePathFhr().absolutePath + "/" + format
        LogCommon.e(">>>>>path", "currentSountPath= $currentSountPath")
        LogCommon.e(">>>>>path", "currentDataPath= $currentDataPath")
        mLMTPDecoder?.beginRecordWave(storePath, format)
        isRecord = true

    }

    override fun recordStop() {
        isRecord = false
        mLMTPDecoder?.finishRecordWave()

    }

    // The decoder calls these methods; only FHR data and outgoing commands are acted on.
    inner class LMTPDListener : LMTPDecoderListener {
        override fun fhrDataChanged(fhrData: FhrData) {
            // devicePower is scaled out of 4 into a percentage: 3 gives 75 and 4 gives 100.
            val power = (fhrData.devicePower / 4.0f * 100).toInt()
            // With the default isAfmSupported of false, afmTotal never increases.
            if (isAfmSupported && fhrData.afmFlag == 1.toByte()) {
                afmTotal += 1
            }
            onResult?.invoke(
                FetalData(
                    fhr = fhrData.fhr1,
                    fhr2 = fhrData.fhr2,
                    toco = fhrData.toco,
                    afmTotal = afmTotal,
                    batteryLevel = power,
                    hasAfm = fhrData.isHaveAfm == 1.toByte()
                )
            )
        }

        override fun channelDataChanged(channelData: Int) {}
        override fun mhrDataChanged(mhrData: MhrData) {}
        override fun fhrDataError(errorCode: Int) {}
        override fun versionDataChanged(version: VersionData) {
            LogCommon.e("TAG", "version.main= ${version.cmd}")
        }

        /**
         * Null commands are ignored; all others go to whatever onSendCommand writes to.
         */
        override fun sendCommand(cmd: ByteArray?) {
            LogCommon.d(">>>mLMTPDecoder","sendCommand() : ${cmd?.toHexString()}")
            cmd?.let {
                onSendCommand?.invoke(it)
            }
        }
    }

    // Creates the directory on demand, under the app's external "voice" files directory, for wave
    // recordings.
    private fun getSavePath(): File {
        val externalFilesDir =
            BaseApplication.getInstance().getExternalFilesDir("voice")
        val file = File(externalFilesDir, "jumper")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    // The same "jumper" folder, but placed under the root of the app's external files directory.
    private fun getSavePathFhr(): File {
        val externalFilesDir = BaseApplication.getInstance().getExternalFilesDir(null)
        val file = File(externalFilesDir, "jumper")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }


    fun getMobileVersion() {
        LogCommon.d(">>>mLMTPDecoder","getMobileVersion() : $mLMTPDListener" )
        mLMTPDecoder?.getMobileVersion()

    }

    fun playFHRSound(play: Boolean) {
        mLMTPDecoder?.playFHRSound(play)
    }

    fun playChannel(channel: Int) {
        mLMTPDecoder?.playChannel(channel)
    }

    fun soundChannel(channel: Int) {
        mLMTPDecoder?.soundChannel(channel)
    }

    override fun setTocoReset() {
        // Passes the fixed value 10 through to the decoder unchanged.
        mLMTPDecoder?.sendTocoReset(10)
    }

    fun setFM() {
        mLMTPDecoder?.setFM()
    }

    fun setFhrVolume(volume: Int) {
        mLMTPDecoder?.sendFhrVolue(volume)
    }

    override fun setTheFetusWakesUp() {
    }

    // Closing the channel ends the reader loop. Because the decoder is then set to null, every
    // later decoder call in this class does nothing, so this step cannot be undone.
    fun onrelease() {
        dataChannel.close()
        mLMTPDecoder?.stopWork()
        mLMTPDecoder?.release()
        mLMTPDecoder = null
    }

    // Leaves the channel and the decoder in place, so start() can resume reading afterward.
    fun cancel() {
        stopReading()
        mLMTPDecoder?.stopWork()
    }
}
