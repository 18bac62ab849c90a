/*
 * Builds command frames for the connected device and sends each through NotifyWriteUtils, one
 * write per call. Each static method picks two code bytes and a payload for the inherited
 * buildCommandFrame. First code 2 carries settings keyed by SetCallbackStatus, 6 triggers device
 * actions, 32 is used by the OTA requests, and reminder frames lead with EVENT_REMINDER_START.
 * Profile and clock are bit-packed into four bytes, while reminders are written as variable-length
 * records.
 */
package com.brirolor.blelib;

import android.text.TextUtils;

import com.brirolor.blelib.bean.EventReminder;
import com.brirolor.blelib.bledata.BleDataProcessing;
import com.brirolor.blelib.bledata.CommandGeneralUtils;
import com.brirolor.blelib.bledata.NotifyWriteUtils;
import com.brirolor.blelib.ota.AppConfig;
import com.brirolor.blelib.util.JsonUtils;
import com.brirolor.blelib.util.LogUtils;
import com.brirolor.blelib.util.SpUtils;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

public class WriteCommandToBle extends CommandGeneralUtils {
    /**
     * Both history syncs send payload 0x01 under first code 1 and differ only in the second byte:
     * 0 for all history, 1 for today.
     */
    public static void syncAllHistory() {

        byte[] bytes = buildCommandFrame((byte) 1, (byte) 0, new byte[]{0x01});
        NotifyWriteUtils.getInstance().write(bytes);
    }

    public static void syncTodayHistory() {
        byte[] bytes = buildCommandFrame((byte) 1, (byte) 1, new byte[]{0x01});
        NotifyWriteUtils.getInstance().write(bytes);
    }

    public static void setLanguage(int languageCode) {
        byte[] bytes = buildCommandFrame((byte) 2,(byte) SetCallbackStatus.SET_LANGUAGE,
                new byte[]{(byte) languageCode});
        NotifyWriteUtils.getInstance().write(bytes);
    }

    /**
     * Each input must fit its field: gender 0 or 1, age 0–127, height and weight 0–255. Example:
     * gender 1, age 30, height 175, weight 70 gives 0x9E, then 0x57 (175>>1=87), then 0x88
     * (height's low bit as 0x80 plus 70>>3=8), then 0xC0 (70&7=6 shifted left 5).
     */
    public static void setProfile(int gender, int age, int height, int weight) {
        // gender(1 bit) | age(7 bits) | height(8 bits) | weight(8 bits), packed MSB first
        byte[] payload = new byte[]{
                (byte) ((gender << 7) + age),
                (byte) (height >> 1),
                (byte) (((height & 0x1) << 7) + (weight >> 3)),
                (byte) ((weight & 0x7) << 5)
        };
        byte[] bytes = buildCommandFrame((byte) 2,(byte) SetCallbackStatus.SET_PROFILE,
                payload);
        NotifyWriteUtils.getInstance().write(bytes);
    }

    /**
     * Big-endian order: 10000 (0x2710) becomes 00 00 27 10. Each byte cast keeps only the low 8
     * bits, so the sign-extending shift of the top byte has no effect.
     */
    public static void setTargetStep(int steps) {
        byte[] payload = new byte[]{
                (byte) ((steps & 0xFF000000) >> 24),
                (byte) ((steps & 0xFF0000) >> 16),
                (byte) ((steps & 0xFF00) >> 8),
                (byte) (steps & 0xFF)
        };
        byte[] bytes = buildCommandFrame((byte) 2,(byte) SetCallbackStatus.SET_TARGET_STEP,
                payload);
        NotifyWriteUtils.getInstance().write(bytes);
    }

    public static void getSettingInfo() {
        byte[] bytes = buildCommandFrame((byte) 2,(byte) 0x06,
                new byte[]{0x01});
        NotifyWriteUtils.getInstance().write(bytes);
    }

    /**
     * Reads the phone's local clock; Calendar.MONTH counts from zero, hence the +1.
     */
    public static void setDeviceTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // year-2000(6) | month(4) | day(5) | hour(5) | minute(6) | second(6), packed into 4 bytes
        byte[] payload = new byte[]{
                (byte) (((year - 2000) << 2) + ((month & 0xFF) >> 2)),
                (byte) (((month & 0x3) << 6) + (day << 1) + (hour >> 4)),
                (byte) (((hour & 0xF) << 4) + (minute >> 2)),
                (byte) (((minute & 0x3) << 6) + second)
        };
        // The 6-bit year field covers 2000–2063. Example for 13:45:30: byte 1 ends with 13>>4=0.
        // Byte 2 is (13&0xF)<<4=208 plus 45>>2=11, giving 0xDB. Byte 3 is (45&3)<<6=64 plus 30,
        // giving 0x5E.
        byte[] bytes = buildCommandFrame((byte) 2,(byte) SetCallbackStatus.SET_SYSTEM_TIME, payload);
        NotifyWriteUtils.getInstance().write(bytes);
    }

    public static void restoreFactory() {
        byte[] bytes = buildCommandFrame((byte) 2,(byte) SetCallbackStatus.SET_RESTORE_FACTORY,
                new byte[]{0x01});
        NotifyWriteUtils.getInstance().write(bytes);
    }

    public static void findDevice() {
        byte[] bytes = buildCommandFrame((byte) 6,(byte) 0,
                new byte[]{0x01});
        NotifyWriteUtils.getInstance().write(bytes);
    }

    public static void openHeartRate() {
        byte[] bytes = buildCommandFrame((byte) 6,(byte) 4,
                new byte[]{0x01});
        NotifyWriteUtils.getInstance().write(bytes);
    }

    public static void openBloodPressure() {
        byte[] bytes = buildCommandFrame((byte) 6,(byte) 5,
                new byte[]{0x01});
        NotifyWriteUtils.getInstance().write(bytes);
    }

    public static void openBloodOxygen() {
        byte[] bytes = buildCommandFrame((byte) 6,(byte) 6,
                new byte[]{0x01});
        NotifyWriteUtils.getInstance().write(bytes);
    }

    /**
     * Clears the stored bind code first, before anything is sent. When connected, the device is
     * told to unbind over the link; otherwise BleDataProcessing performs the local unbind
     * directly. BleManager.init must have run, because getInstance is dereferenced here.
     */
    public static void unbindDevice() {
        SpUtils.clearSharedData(BleManager.getInstance().getContext(), "device_bind_code");
        if (BleManager.getInstance().isConnect()) {
            byte[] bytes = buildCommandFrame((byte) 8, (byte) 1,
                    new byte[]{0x01});
            NotifyWriteUtils.getInstance().write(bytes);
        } else {
            BleDataProcessing.getInstance().deviceUnbind();
        }
    }

    /**
     * Sign and magnitude: 0 then the value for zero or positive input, 1 then the absolute value
     * for negative input, so -5 becomes {1, 5}. The magnitude must fit in one byte.
     */
    public static void setTimeZone(int zoom) {
        byte symbol = zoom >= 0 ? (byte) 0 : (byte) 1;
        byte[] payload = new byte[]{symbol, (byte) Math.abs(zoom)};
        byte[] dataBytes = buildCommandFrame((byte) 9, (byte) 0, payload);
        NotifyWriteUtils.getInstance().write(dataBytes);
    }

    /**
     * Passes a null payload to buildCommandFrame, as do the other requests below that carry no
     * data.
     */
    public static void requestOTAInfo() {
        byte[] dataBytes = buildCommandFrame((byte) 32, (byte) 1, null);
        NotifyWriteUtils.getInstance().write(dataBytes);
    }

    public static void requestStartOTA() {
        byte[] dataBytes = buildCommandFrame((byte) 32, (byte) 2, new byte[]{0x01});
        NotifyWriteUtils.getInstance().write(dataBytes);
    }

    public static void request5610Sleep() {
        byte[] dataBytes = buildCommandFrame((byte) 4, (byte) 23, null);
        NotifyWriteUtils.getInstance().write(dataBytes);
    }

    /**
     * Payload is a zero byte, AppConfig's max index, the list size and AppConfig's max ring
     * number, each cast to one byte.
     */
    public static void sendCusEventReminderStart(List<EventReminder> list){
        byte[] payload = { (byte) 0,
                (byte) AppConfig.getInstance().getMaxIndex(),
                (byte) list.size(),
                (byte) AppConfig.getInstance().getMaxRingNum()
        };
        byte[] dataBytes = buildCommandFrame((byte) SetCallbackStatus.EVENT_REMINDER_START, (byte) 5, payload);
        NotifyWriteUtils.getInstance().write(dataBytes);
    }

    /**
     * Uses second code 7; the reminder frames use 5 to start, 6 for the records and 8 for the
     * request.
     */
    public static void sendCusEventReminderEnd(){
        byte[] dataBytes = buildCommandFrame((byte) SetCallbackStatus.EVENT_REMINDER_START, (byte) 7, null);
        NotifyWriteUtils.getInstance().write(dataBytes);
    }
    /**
     * Puts every reminder into one frame: a count byte, then for each reminder a flags byte, hour,
     * minute, content length and the UTF-8 content.
     */
    public static void sendCusEventReminder(List<EventReminder> list) {
        if (!list.isEmpty()) LogUtils.d( "sendCusEventReminder: " + JsonUtils.toJson(list));

        // Sizing pass: 1 count byte, plus 4 header bytes and the UTF-8 byte length for each
        // reminder. It must agree with the writing loop, which also counts UTF-8 bytes rather than
        // characters.
        int payloadLength = 1;
        for (EventReminder eventReminder : list) {
            payloadLength += 4;
            payloadLength += eventReminder.getContent().getBytes(StandardCharsets.UTF_8).length;
        }

        byte[] payloadBytes = new byte[payloadLength];
        payloadBytes[0] = (byte) list.size();

        int index = 1;
        for (int i = 0; i < list.size(); i++) {
            EventReminder eventReminder = list.get(i);

            // Flags byte: on/off at bit 6, ringTypeIndex from bit 3, ringType in the low 3 bits.
            // Example: on, index 2, type 1 gives 64+16+1 = 0x51.
            payloadBytes[index] = (byte) (((eventReminder.isOn() ? 1 : 0) << 6 ) + (eventReminder.getRingTypeIndex() << 3) + eventReminder.getRingType());
            payloadBytes[index + 1] = (byte) eventReminder.getHour();
            payloadBytes[index + 2] = (byte) eventReminder.getMinutes();

            // Empty content writes length zero and no bytes, matching the 4 bytes counted for it
            // above. The length is one byte, so content must encode to at most 255 UTF-8 bytes.
            // Example: one reminder at 8:30 with two-byte content gives a 7-byte payload: 1,
            // flags, 8, 30, 2 and the two bytes.
            if (!TextUtils.isEmpty(eventReminder.getContent())) {
                byte[] contentBytes = eventReminder.getContent().getBytes(StandardCharsets.UTF_8);
                payloadBytes[index + 3] = (byte) contentBytes.length;
                System.arraycopy(contentBytes, 0, payloadBytes, index + 4, contentBytes.length);
                index += 4 + contentBytes.length;
            } else {
                payloadBytes[index + 3] = 0;
                index += 4;
            }
        }

        byte[] dataBytes = buildCommandFrame((byte) SetCallbackStatus.EVENT_REMINDER_START, (byte) 6, payloadBytes);
        NotifyWriteUtils.getInstance().write(dataBytes);
    }

    public static void requestCusEventReminder(){
        byte[] dataBytes = buildCommandFrame((byte) SetCallbackStatus.EVENT_REMINDER_START, (byte) 8, null);
        NotifyWriteUtils.getInstance().write(dataBytes);
    }
}
