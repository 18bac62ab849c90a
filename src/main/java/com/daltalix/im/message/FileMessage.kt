/*
 * Carries a file or voice message that the RongCloud library counts and persists under the tag
 * AD:FileMsg, described by URL, name, size, duration and suffix strings. It has two paths: an
 * Android Parcel, where the constructor must read in writeToParcel's exact order beginning with
 * extra, and a JSON byte payload built by encode and read back key by key by the ByteArray
 * constructor. encode calls the overridden getJSONUserInfo to decide whether a user object is
 * sent. textImageInfo travels over neither path.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.daltalix.common.bean.TextImageInfo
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
 * 文件消息
 */

@MessageTag(value = "AD:FileMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
public class FileMessage() : MessageContent() {

    /**
     * Named CREATOR so it is exposed as the static field Parcelable lookup needs; it also holds
     * the richText suffix constant.
     */
    companion object CREATOR : Parcelable.Creator<FileMessage> {

        /**
         * 知识库富文本文件类型
         */
        const val FILE_SUFFIX_KNOWLEDGE = "richText"

        override fun createFromParcel(parcel: Parcel): FileMessage {
            return FileMessage(parcel)
        }

        override fun newArray(size: Int): Array<FileMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 文件地址
     */
    var fileUrl: String? = null

    /**
     * 文件名
     */
    var fileName: String? = null

    /**
     * 文件大小
     */
    var fileSize: String? = null

    /**
     * 语音时长
     */
    var fileTime: String? = null

    /**
     * 知识点类型
     */
    var fileSuffix: String? = null

    /**
     * Exact, case-sensitive match: a fileSuffix of mp3 counts as voice, while MP3 or richText does
     * not.
     */
    fun isVoice(): Boolean {
        return fileSuffix == "mp3"
    }

    var lastMsgDisplayContent: String? = null
    var imageUrl: String? = null

    /**
     * 知识库会话消息
     */
    var textImageInfo: TextImageInfo? = null

    private var isVoice = false

    /**
     * Defaults to true, and the transport constructor keeps that when the JSON has no isShowUser
     * key.
     */
    var isShowUser=true

//<editor-fold desc="Parcel">
    constructor(parcel: Parcel) : this() {
        // Order here is extra, user, mention, destruct flag, destruct time, five file strings, the
        // isShowUser byte, then two strings; writeToParcel must write the same sequence.
        this.extra = ParcelUtils.readFromParcel(parcel)
        this.userInfo = ParcelUtils.readFromParcel<UserInfo>(parcel, UserInfo::class.java) as UserInfo?
        val mentionedInfo = ParcelUtils.readFromParcel<MentionedInfo>(parcel, MentionedInfo::class.java)
        if (mentionedInfo != null) {
            setMentionedInfo(mentionedInfo)
        }
        setDestruct(ParcelUtils.readIntFromParcel(parcel) == 1)
        setDestructTime(ParcelUtils.readLongFromParcel(parcel))
        fileName = parcel.readString()
        fileSize = parcel.readString()
        fileSuffix = parcel.readString()
        fileTime = parcel.readString()
        fileUrl = parcel.readString()
        isShowUser = parcel.readByte() != 0.toByte()
        lastMsgDisplayContent = parcel.readString()
        imageUrl = parcel.readString()
    }

    /**
     * Mirrors the Parcel constructor field for field; textImageInfo is not written, so it is null
     * after a parcel round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, this.extra)
        ParcelUtils.writeToParcel(dest, this.userInfo)
        ParcelUtils.writeToParcel(dest, this.mentionedInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
        dest.writeString(fileName)
        dest.writeString(fileSize)
        dest.writeString(fileSuffix)
        dest.writeString(fileTime)
        dest.writeString(fileUrl)
        dest.writeByte((if (isShowUser) 1 else 0).toByte())
        dest.writeString(lastMsgDisplayContent)
        dest.writeString(imageUrl)

    }

    override fun describeContents(): Int = 0
//</editor-fold>

    //<editor-fold desc="Transport">
    constructor(data: ByteArray?) : this() {
        var jsonStr: String?
        if (data == null) {
            // Null input returns a message holding only defaults, with isShowUser true and every
            // string null.
            RLog.e("TextMessage", "data is null ")
            return
        }
        try {
            jsonStr = String(data, Charsets.UTF_8)
        } catch (e : UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
            jsonStr = null
        }
        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ")
            return
        }
        try {
            // Malformed JSON throws here and is caught below, again leaving a message of defaults.
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra")
            }
            if (jsonObj.has("user")) {
                // A user value that is not an object throws, so fields read after it, from
                // mentionedInfo through imageUrl, stay null while extra keeps its value.
                userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            if (jsonObj.has("mentionedInfo")) {
                mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo"))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                this.isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }
            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }
            if (jsonObj.has("isShowUser")) {
                isShowUser = jsonObj.getBoolean("isShowUser")
            }
            lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")
            fileUrl = getJsonString(jsonObj, "fileUrl")
            fileTime = getJsonString(jsonObj, "fileTime")
            fileSuffix = getJsonString(jsonObj, "fileSuffix")
            fileSize = getJsonString(jsonObj, "fileSize")
            fileName = getJsonString(jsonObj, "fileName")
            imageUrl = getJsonString(jsonObj, "imageUrl")

        } catch (e : JSONException) {
            // Fields set before the failure are kept; the error is only logged.
            RLog.e("TextMessage", "JSONException " + e.message)
        }

    }

    /**
     * Writes the keys the ByteArray constructor reads; the burn flag, duration and isShowUser are
     * always present, the strings only when putStringToJson accepts them.
     */
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        try {
            putStringToJson(jsonObj, "extra", extra)
            // Goes through the getJSONUserInfo override below, so a user without an id sends no
            // user key.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo())
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo())
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
            putStringToJson(jsonObj, "fileUrl", fileUrl)
            putStringToJson(jsonObj, "fileTime", fileTime)
            putStringToJson(jsonObj, "fileSuffix", fileSuffix)
            putStringToJson(jsonObj, "fileSize", fileSize)
            putStringToJson(jsonObj, "fileName", fileName)
            putStringToJson(jsonObj, "lastMsgDisplayContent", lastMsgDisplayContent)
            putStringToJson(jsonObj, "imageUrl", imageUrl)
            jsonObj.put("isShowUser", isShowUser)
        } catch (e : JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }
        try {
            // Kotlin's default charset here is UTF-8, matching the decoder.
            return jsonObj.toString().toByteArray()
        } catch (e : UnsupportedEncodingException) {
            return ByteArray(0)
        }
    }

    /**
     * Returns null when there is no user or no userId; otherwise id is always written and name,
     * icon and extra only when set, so a user with id u1 and an empty name and extra yields just
     * id plus any icon.
     */
    override fun getJSONUserInfo(): JSONObject? {
        if (userInfo == null || userInfo!!.userId == null) {
            return null
        }
        val jsonObj = JSONObject()
        try {
            jsonObj.put("id", userInfo!!.userId)
            if (!TextUtils.isEmpty(userInfo!!.name)) {
                jsonObj.put("name", userInfo!!.name)
            }
            if (userInfo!!.portraitUri != null) {
                jsonObj.put("icon", userInfo!!.portraitUri)
            }
            if (!TextUtils.isEmpty(userInfo!!.extra)) {
                jsonObj.put("extra", userInfo!!.extra)
            }
        } catch (e : JSONException) {
            RLog.e("MessageContent", "JSONException " + e.message)
        }
        // After a JSONException the partly filled object is still returned, so the message can go
        // out with a user holding only some keys.
        return jsonObj
    }

    /**
     * 获取对应 key 的 json 字符串值
     */
    private fun getJsonString(json: JSONObject, key: String): String? {
        // Missing keys yield null instead of throwing.
        return if (json.has(key)) {
            json.getString(key)
        } else null
    }

    /**
     * 对不为空字符串的value值加入 json
     */
    private fun putStringToJson(json: JSONObject, key: String, value: String?) {
        // Values that notNullOrBack rejects are omitted, and the decoder then leaves that field
        // null.
        if (value.notNullOrBack()) {
            json.put(key, value)
        }
    }
//</editor-fold>
}
