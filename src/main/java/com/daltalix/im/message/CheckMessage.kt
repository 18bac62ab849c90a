/*
 * Defines a Rong IM message type with the tag "AD:CheckUserMsg". It holds a prompt text, a display
 * summary, the isShowUser flag and an integer userId, plus the base sender, mention and
 * burn-after-read fields. encode writes this state as UTF-8 JSON that the byte-array constructor
 * reads back, and writeToParcel pairs with the Parcel constructor. Unlike CheckAntenatalMessage,
 * no map is derived from extra here; it stays a raw string.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable
import com.daltalix.common.utils.notNullOrBack
import io.rong.common.ParcelUtils
import io.rong.common.RLog
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

/**
 * ISCOUNTED makes this a stored message that counts as unread, matched by the tag value.
 */
@MessageTag(value = "AD:CheckUserMsg", flag = MessageTag.ISCOUNTED)
class CheckMessage : MessageContent {
    /**
     * 获取文本消息的内容。
     *
     * @return 消息内容。
     */
    /**
     * 设置文本消息的内容。
     *
     * @param content 消息内容。
     */
    var content: String? = null//提示语

    /**
     * 返回是否显示消息发送方用户名。
     *
     * @return 是否显示消息发送方用户名。
     */
    /**
     * 设置是否显示消息发送方用户名。
     *
     * @param isShowUser 是否显示消息发送方用户名。
     */
    var isShowUser = false

    /**
     * 获取本地通知栏显示用的string，例如“李四：图片”，就是在此设置
     *
     * @return 会话界面和通知栏展示的消息
     */
    var lastMsgDisplayContent: String? = null
    /**
     * 0 means unset. encode omits the key when userId is 0, and the decoder keeps 0 when the key
     * is missing, so 0 round-trips as absence.
     */
    var userId: Int = 0

    /**
     * 构造方法
     */
    constructor() {}


    /**
     * A null array returns at once and leaves every field at its default. Keys are read only when
     * present, and all JSONExceptions are caught at the end. For example, "isShowUser" holding
     * "yes" leaves lastMsgDisplayContent, content and userId unset.
     */
    constructor(bytes: ByteArray?) : this() {
        if (bytes == null) {
            RLog.e("TextMessage", "data is null ")
            return
        }
        var jsonStr: String? = null
        try {
            jsonStr = String(bytes)
        } catch (e: UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ")
            return
        }
        try {
            val jsonObj = JSONObject(jsonStr)

            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra")
            }

            if (jsonObj.has("user")) {
                val user = jsonObj.getJSONObject("user")
                userInfo = parseJsonToUserInfo(user)
            }

            if (jsonObj.has("mentionedInfo")) {
                val mentionedInfoJson = jsonObj.getJSONObject("mentionedInfo")
                this.mentionedInfo = parseJsonToMentionInfo(mentionedInfoJson)
            }

            // As in CheckAntenatalMessage, the keys isBurnAfterRead and burnDuration fill the base
            // class's isDestruct and destructTime.
            if (jsonObj.has("isBurnAfterRead")) {
                isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }

            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }


            if (jsonObj.has("isShowUser")) {
                this.isShowUser = jsonObj.getBoolean("isShowUser")
            }

            this.lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")
            content = getJsonString(jsonObj, "content")

            if (jsonObj.has("userId")) {
                // Android's getInt accepts numeric strings and truncates doubles, so "42" and 42.9
                // both give 42. A non-numeric value throws and is caught below.
                userId = jsonObj.getInt("userId")
            }
        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }

    }

    /**
     * Writes what the byte-array constructor reads. The burn fields and isShowUser are always
     * written, and user and mentionedInfo only when the base class returns them. Strings are
     * written only when notNullOrBack accepts them.
     */
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()

        try {
            putStringToJson(jsonObj, "extra", extra)

            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo())
            }

            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo())
            }

            jsonObj.put("isBurnAfterRead", isDestruct)

            jsonObj.put("burnDuration", destructTime)

            putStringToJson(jsonObj, "content", content)

            if (userId != 0) {
                jsonObj.put("userId", userId)
            }

            putStringToJson(jsonObj, "lastMsgDisplayContent", lastMsgDisplayContent)
            jsonObj.put("isShowUser", isShowUser)

        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }

        try {
            // UTF-8 on both sides, matching String(bytes) in the decoder.
            return jsonObj.toString().toByteArray()
        } catch (e: UnsupportedEncodingException) {
        }

        return ByteArray(0)

    }

    /**
     * 构造方法
     *
     * @param parcel 包含消息内容的Parcel
     */
    constructor(parcel: Parcel) : this() {
        // Fields are read by position and must match writeToParcel. If the read yields null,
        // userInfo is left null.
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java) as UserInfo?
        val info =
            ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)
        // Assigned only when a value was read; otherwise mentionedInfo is left as it is.
        if (info != null) {
            mentionedInfo = info
        }
        val isDestructTemp =
            ParcelUtils.readIntFromParcel(parcel)
        // 1 means true, and any other value or a null read gives false.
        isDestruct = null != isDestructTemp && isDestructTemp == 1
        val destructTimeTemp =
            ParcelUtils.readLongFromParcel(parcel)
        destructTime = destructTimeTemp

        extra = parcel.readString();
        content = parcel.readString()
        // writeValue stores the Boolean with a type tag, so it has to be read with readValue. The
        // cast fails if this slot holds anything but a Boolean, which happens when the write order
        // shifts.
        isShowUser = parcel.readValue(Boolean::class.java.classLoader) as Boolean
        lastMsgDisplayContent = parcel.readString()
        // userId is the last value written, so it is the last one read.
        userId = parcel.readInt()
    }


    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    override fun describeContents(): Int {
        // The parcel holds no file descriptors, so the flags are 0.
        return 0
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param parcel 对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Here extra comes right after the four base-class values, unlike CheckAntenatalMessage,
        // where it is written last.
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(
            parcel,
            mentionedInfo
        )
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)

        parcel.writeString(extra)
        parcel.writeString(content)
        parcel.writeValue(isShowUser)
        parcel.writeString(lastMsgDisplayContent)
        parcel.writeInt(userId)
    }

    /**
     * Returns null only for a missing key, and a non-string value comes back as its text.
     */
    private fun getJsonString(jsonObj: JSONObject, key: String): String? {
        return if (jsonObj.has(key)) {
            jsonObj.getString(key)
        } else null

    }

    /**
     * Leaves the key out unless notNullOrBack accepts the value, so the decoder then sets that
     * field to null.
     */
    private fun putStringToJson(jsonObj: JSONObject, key: String, valu: String?) {
        if (valu.notNullOrBack())
            jsonObj.put(key, valu)
    }

    /**
     * 用来构造 CheckMessage 实体的内部类。
     */
    companion object CREATOR : Parcelable.Creator<CheckMessage> {

        /**
         * 创建实体类 CheckMessage，并返回这个实体类。
         *
         * @param parcel Parcel。
         * @return 返回生成的 CheckMessage 实体。
         */
        override fun createFromParcel(parcel: Parcel): CheckMessage {
            // Called by the platform to rebuild a message from a parcel filled by writeToParcel.
            return CheckMessage(
                parcel
            )
        }

        /**
         * 创建实体类 MessageContent 数组。
         *
         * @param size 数组大小。
         * @return 返回生成的实体类 MessageContent 数组。
         */
        override fun newArray(size: Int): Array<CheckMessage?> {
            // Every slot starts null and is filled by the caller.
            return arrayOfNulls(size)
        }
    }




}
