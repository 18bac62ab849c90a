/*
 * Plays a Bluetooth LE peripheral for the app under test. accept() installs a wrapper GATT
 * callback that copies every write the app makes and hands it to one worker thread; everything the
 * device says goes back through the app's own onCharacteristicChanged. On that thread, onWrite
 * either rebuilds request frames and answers them from the answers table, or, after the download
 * request, feeds the bytes to the YModem receiver. Call advertise() once the app scans and
 * accept() once it has connected, in that order; close() stops the worker and its retries.
 */
package com.daltalix.postpartum

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.daltalix.ble.core.utils.Crc16
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * The LP pelvic-floor device's side of the link, played on Robolectric's Bluetooth shadows. It
 * advertises under its name, accepts the GATT connection with its FF00 service (notify FF01, write
 * FF02), answers each request frame the app writes (FE, length, code, data, CRC16) with the
 * payload [answers] gives for the code and a status byte 0, and once told to enter download mode
 * receives a YModem transfer into [image]. Its balloon, once told to inflate, reports inflating for
 * two reads and then holds [pressure]; its stimulator runs once given an intensity, and pauses,
 * continues and stops when told. It answers from its own thread, as a device does.
 */
class LpDeviceOnShadows(private val adapter: BluetoothAdapter, val address: String, val name: String) {

    /** Payload of the answer to a request code (before the status byte), from the request's data. */
    val answers = ConcurrentHashMap<Int, (ByteArray) -> ByteArray>()

    /** Each request as it arrived: code and data. */
    val requests = CopyOnWriteArrayList<Pair<Int, ByteArray>>()

    /** The image received in download mode, cut to the size its header gave. */
    @Volatile
    var image: ByteArray? = null
        /**
         * Written only on the worker thread, when the closing header block arrives; volatile so a
         * test thread polling it sees the finished image.
         */
        private set

    /** The balloon pressure it reports, in mmHg. */
    @Volatile
    var pressure = 0

    /**
     * Counts the pressure reads still to report inflating. Inflate sets it to 2, deflate clears
     * it, and every read decrements it, below zero too; so after an inflate, reads report 1, 1,
     * then 0 from then on.
     */
    private var inflatingReads = 0
    /**
     * Stimulator state: 0 stopped, 1 running, 2 paused; pause and continue move it only between 1
     * and 2.
     */
    private var esRun = 0
    /**
     * The two intensity bytes last set, echoed in the status at offsets 9 and 11.
     */
    private var intensity = ByteArray(2)
    /**
     * One thread runs every request handler and block retry, so handlers never overlap and answers
     * reach the app off the main looper, as from a real device.
     */
    private val worker = Executors.newSingleThreadScheduledExecutor()
    /**
     * Bytes written outside download mode that do not yet form a whole frame, kept between writes
     * because one frame may arrive split over several writes.
     */
    private val received = ByteArrayOutputStream()
    /**
     * These three are set by accept(); send() and the wrapper need them, so nothing may reach the
     * worker before accept has run.
     */
    private lateinit var gatt: BluetoothGatt
    private lateinit var app: BluetoothGattCallback
    private lateinit var notify: BluetoothGattCharacteristic

    /**
     * Set once the download request has been answered; from then on writes go to receiveYModem
     * until the closing header clears it.
     */
    private var downloading = false
    /**
     * The YModem block being gathered, which may come over several writes.
     */
    private var block = ByteArrayOutputStream()
    /**
     * Full length of the block in progress, or 0 while waiting for a block's first byte.
     */
    private var blockSize = 0
    /**
     * Size given by the header block, used to cut the padding off the last data block.
     */
    private var imageSize = 0
    /**
     * EOTs seen so far: the first is refused with NAK, the second accepted.
     */
    private var eots = 0
    /**
     * Data of all numbered blocks in arrival order, padding included.
     */
    private val imageData = ByteArrayOutputStream()
    /**
     * Time of the last write; askForBlock stops retrying once a write arrives after its ask.
     */
    @Volatile
    private var lastHeard = 0L

    /**
     * Default answers, which a test may replace by code; each takes the request's data and returns
     * the payload that goes before the status byte.
     */
    init {
        answers[0x01] = { "LPA1".toByteArray() }                                   // model
        answers[0x02] = { byteArrayOf(0x40, 0x10, 0x00, 0x10, 0, 1, 0, 1) }        // versions: protocol 1.1.0, firmware 1.0.0
        answers[0x03] = { "JP01000123".toByteArray() }                             // id
        answers[0x06] = { byteArrayOf(0, 0, 80) }                                  // battery 80 %
        // Any byte above zero starts the stimulator, but bytes compare as signed, so only 1 to 127
        // count; copyOf(2) pads a shorter request with zeros.
        answers[0x13] = { data -> intensity = data.copyOf(2); esRun = if (data.any { it > 0 }) 1 else 0; esStatus() } // intensity
        // Pause acts only while running and continue only while paused, so repeated or
        // out-of-order commands leave the state as it was.
        answers[0x14] = { if (esRun == 1) esRun = 2; esStatus() }                 // pause
        answers[0x15] = { if (esRun == 2) esRun = 1; esStatus() }                 // continue
        answers[0x16] = { esRun = 0; esStatus() }                                  // stop
        answers[0x17] = { esStatus() }                                             // status
        // The first data byte, read unsigned, becomes the held pressure; data 0x32 gives 50, and
        // the next two pressure reads report inflating.
        answers[0x19] = { data -> inflatingReads = 2; pressure = data[0].toInt() and 0xFF; ByteArray(0) } // inflate to
        answers[0x1A] = { inflatingReads = 0; ByteArray(0) }                       // deflate
        answers[0x1B] = { byteArrayOf(pressure.toByte(), if (inflatingReads-- > 0) 1 else 0) } // pressure, inflating
    }

    /** Stimulation status: run state, output, intensities A and B and the limit (halves of mA). */
    private fun esStatus() = ByteArray(14).also {
        // The other bytes stay zero; output (byte 8) is 1 only while running, not while paused.
        it[7] = esRun.toByte()
        it[8] = if (esRun == 1) 1 else 0
        it[9] = intensity[0]
        it[11] = intensity[1]
        it[13] = 200.toByte()
    }

    /**
     * Expands a 16-bit short UUID with the Bluetooth base UUID, so FF00 becomes
     * 0000FF00-0000-1000-8000-00805F9B34FB.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805F9B34FB")

    /** Sends its advertisement to every scan the app runs. */
    fun advertise() {
        // The app reads this shadow name from the scan result's device; the result carries no scan
        // record and a fixed RSSI of -50.
        val device = adapter.getRemoteDevice(address)
        Shadow.extract<ShadowBluetoothDevice>(device).setName(name)
        val result = ScanResult(device, null, -50, System.nanoTime())
        // The callbacks are copied first, so one that stops the scan while handling the result
        // does not change the list being walked.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList()
            .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /** Whether the app scans. */
    fun isScanned(): Boolean = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty()

    /** Whether the app has opened a GATT connection to it. */
    fun isCalled(): Boolean = Shadow.extract<ShadowBluetoothDevice>(adapter.getRemoteDevice(address)).bluetoothGatts.isNotEmpty()

    /** Accepts the app's GATT connection and offers its service. */
    fun accept() {
        // The newest connection the app opened; last() throws on an empty list, so isCalled() must
        // hold first.
        gatt = Shadow.extract<ShadowBluetoothDevice>(adapter.getRemoteDevice(address)).bluetoothGatts.last()
        val service = BluetoothGattService(uuid("FF00"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        notify = BluetoothGattCharacteristic(uuid("FF01"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        // 2902 is the standard Client Characteristic Configuration descriptor, which the app
        // writes to enable notifications on FF01.
        notify.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        service.addCharacteristic(BluetoothGattCharacteristic(uuid("FF02"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val shadowGatt = shadowOf(gatt)
        shadowGatt.addDiscoverableService(service)
        shadowGatt.allowCharacteristicNotification(notify)
        // The app's own callback is saved before it is replaced, so the wrapper and send() can
        // forward to it.
        app = shadowGatt.gattCallback
        // What the app writes reaches the device; everything else goes on to the app as it was.
        shadowGatt.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                // Copied at once, because the characteristic's value may change with the app's
                // next write before the worker runs.
                val bytes = c.value.clone()
                // Queued before the write is confirmed to the app, but handled later on the
                // worker, so the app sees its write complete before any answer arrives.
                worker.execute { onWrite(bytes) }
                app.onCharacteristicWrite(g, c, status)
            }
        })
        // Reported only once the wrapper is in place, so every callback of the connection passes
        // through it.
        shadowGatt.notifyConnection(address)
    }

    fun close() {
        // Drops the queued writes and the pending block requests; the device answers nothing
        // afterwards.
        worker.shutdownNow()
    }

    private fun send(bytes: ByteArray) {
        // Called straight on the app's callback from the worker thread, as a notification on FF01.
        app.onCharacteristicChanged(gatt, notify, bytes)
    }

    private fun onWrite(bytes: ByteArray) {
        lastHeard = System.nanoTime()
        if (downloading) {
            receiveYModem(bytes)
            return
        }
        // New bytes join the leftover of earlier writes before frames are looked for.
        received.write(bytes)
        var buffer = received.toByteArray()
        while (true) {
            // Bytes before a start byte are dropped, and with no start byte the whole buffer is
            // dropped.
            val start = buffer.indexOf(0xFE.toByte())
            if (start < 0) {
                buffer = ByteArray(0)
                break
            }
            buffer = buffer.copyOfRange(start, buffer.size)
            if (buffer.size < 2) break
            // The length byte counts the code and the data; start, length and two CRC bytes add
            // four, so a length of 1 makes a 5-byte frame with no data.
            val size = (buffer[1].toInt() and 0xFF) + 4
            // A frame that is not yet whole waits in the buffer for the next write.
            if (buffer.size < size) break
            val code = buffer[2].toInt() and 0xFF
            // The data runs from after the code to before the two CRC bytes.
            val data = buffer.copyOfRange(3, size - 2)
            buffer = buffer.copyOfRange(size, buffer.size)
            requests += code to data
            // Answered in order on this same thread before the next frame is parsed; an answered
            // download request switches later writes to YModem, but frames already in this buffer
            // are still parsed.
            answer(code, data)
        }
        // Only the unparsed tail is kept for the next write.
        received.reset()
        received.write(buffer)
    }

    private fun answer(code: Int, data: ByteArray) {
        // An unknown code gets an empty payload, and the status byte 0 is always appended; the
        // model answer "LPA1" becomes a 5-byte payload.
        val payload = (answers[code]?.invoke(data) ?: ByteArray(0)) + 0
        // The length byte is the payload size plus one for the code, so the model answer is FE, 6,
        // 01, five payload bytes and two CRC bytes: 10 bytes, the same as onWrite's length plus
        // four.
        val frame = byteArrayOf(0xFE.toByte(), (payload.size + 1).toByte(), code.toByte()) + payload + byteArrayOf(0, 0)
        // The CRC covers everything but its own two bytes and is stored low byte first.
        val crc = Crc16.getCrc16(frame, 0, frame.size - 2)
        frame[frame.size - 2] = crc.toByte()
        frame[frame.size - 1] = (crc shr 8).toByte()
        send(frame)
        // The answer goes out before download mode starts, so the app reads it as a normal reply.
        if (code == 0x07) {
            // Download mode: the receiver asks for the first block in CRC mode.
            downloading = true
            askForBlock()
        }
    }

    private fun askForBlock() {
        // Sends C every 300 ms until a write arrives after the ask; each retry records its own
        // time, so any write between retries ends the loop.
        val asked = System.nanoTime()
        worker.schedule({
            if (lastHeard < asked) {
                send(byteArrayOf(C))
                askForBlock()
            }
        }, 300, TimeUnit.MILLISECONDS)
    }

    private fun receiveYModem(bytes: ByteArray) {
        // A block's first byte sets its full length: 133 is a 3-byte header, 128 data bytes and a
        // 2-byte CRC; 1029 is the same with 1024 data bytes.
        if (blockSize == 0) {
            when (bytes[0]) {
                SOH -> blockSize = 133
                STX -> blockSize = 1029
                // The second EOT gets ACK followed by C, which asks for the closing header block.
                EOT -> {
                    eots++
                    send(if (eots == 1) byteArrayOf(NAK) else byteArrayOf(ACK, C))
                    return
                }
                else -> return // a request frame the app still sends: not listened to while downloading
            }
            // A new block starts from empty.
            block.reset()
        }
        block.write(bytes)
        // A partial block waits for more writes.
        if (block.size() < blockSize) return
        val frame = block.toByteArray()
        // Reset before the block is handled, so the next write is read as a new block's first
        // byte.
        blockSize = 0
        // The block number is taken from byte 1; the data lies between the 3-byte header and the
        // 2-byte CRC.
        val number = frame[1].toInt() and 0xFF
        val data = frame.copyOfRange(3, frame.size - 2)
        when {
            // Block 0 after the EOTs is the closing header: it ends the transfer and cuts the
            // image to the header's size, so 1500 bytes sent in 1024-byte blocks arrive as 2048
            // and are cut back to 1500.
            number == 0 && eots > 0 -> {
                image = imageData.toByteArray().copyOf(imageSize)
                downloading = false
                send(byteArrayOf(ACK))
            }
            number == 0 -> {
                // File name and size, each ending in NUL.
                val fields = String(data, Charsets.US_ASCII).split('\u0000')
                // The second field is the size, written as decimal text.
                imageSize = fields[1].toInt()
                // ACK, then C to ask for the first data block in CRC mode.
                send(byteArrayOf(ACK, C))
            }
            else -> {
                // Data blocks are appended in the order they arrive, padding included.
                imageData.write(data)
                send(byteArrayOf(ACK))
            }
        }
    }

    private companion object {
        const val SOH: Byte = 0x01
        const val STX: Byte = 0x02
        const val EOT: Byte = 0x04
        const val ACK: Byte = 0x06
        const val NAK: Byte = 0x15
        /**
         * Sent by the receiver to ask for CRC-checked blocks.
         */
        const val C: Byte = 0x43
    }
}
