/*
 * Carries a custom chat message with a text body, a show-user flag, a last-message display text
 * and a numeric user id, on top of the sender, mention, burn-after-read and extra fields inherited
 * from MessageContent. encode writes these fields as a UTF-8 JSON object, and the byte-array
 * constructor reads the same keys back, so a key renamed on one side must be renamed on the other.
 * writeToParcel and the Parcel constructor move the same fields in one fixed order, and the
 * CREATOR companion hands parcels to that constructor.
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

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

/**
 * The tag string identifies this type to the SDK, and the flags mark these messages as stored and
 * counted.
 */
@MessageTag(value = "AD:ServiceComment", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class CommentMessage : MessageContent {

    /**
     * 消息内容
     */
    var content: String? = null

    /**
     * 是否显示用户
     */
    var isShowUser: Boolean = false

    /**
     * 最后一条消息的显示内容
     */
    var lastMsgDisplayContent: String? = null

    /**
     * 用户 id
     */
    var userId = 0

    constructor()

    /**
     * Rebuilds a message from encode output, and every key is optional. A JSONException stops
     * parsing at the failing key and is logged; that key and every later one keep their defaults,
     * so "isBurnAfterRead": "yes" leaves content and userId unset.
     */
    constructor(bytes: ByteArray) {
        var str: String? = null
        try {
            str = String(bytes, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e(TAG, "UnsupportedEncodingException ", e)
        }

        if (str == null) {
            RLog.e(TAG, "jsonStr is null ")
        } else {
            try {
                val jsonObj = JSONObject(str)
                if (jsonObj.has("extra")) {
                    extra = jsonObj.optString("extra")
                }

                if (jsonObj.has("user")) {
                    userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
                }

                if (jsonObj.has("mentionedInfo")) {
                    mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo"))
                }

                if (jsonObj.has("isBurnAfterRead")) {
                    isDestruct = jsonObj.getBoolean("isBurnAfterRead")
                }

                if (jsonObj.has("burnDuration")) {
                    destructTime = jsonObj.getLong("burnDuration")
                }

                if (jsonObj.has("isShowUser")) {
                    isShowUser = jsonObj.getBoolean("isShowUser")
                }

                // A missing key sets these to null through getJsonString.
                lastMsgDisplayContent =
                    getJsonString(jsonObj, "lastMsgDisplayContent")

                content = getJsonString(jsonObj, "content")

                // A missing userId keeps 0, which encode also omits, so 0 round-trips as absent.
                if (jsonObj.has("userId")) {
                    userId = jsonObj.getInt("userId")
                }
            } catch (ignore: JSONException) {
                RLog.e(TAG, "JSONException " + ignore.message)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the contract with the Parcel constructor; isDestruct goes out as 1 or 0
     * and is read back as equal to 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, mentionedInfo)
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)
        parcel.writeString(content)
        parcel.writeValue(isShowUser)
        parcel.writeString(lastMsgDisplayContent)
        parcel.writeInt(userId)
        parcel.writeString(extra)
    }

    /**
     * A JSONException part way through is logged, and the keys put before it are still encoded and
     * returned.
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
            // The burn-after-read pair is written whatever its value, unlike the optional string
            // keys.
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)

            putStringToJson(jsonObj, "content", content)

            // userId 0 is treated as unset and left out.
            if (userId != 0) {
                jsonObj.put("userId", userId)
            }

            putStringToJson(
                jsonObj,
                "lastMsgDisplayContent",
                lastMsgDisplayContent
            )
            jsonObj.put("isShowUser", isShowUser)

        } catch (e: JSONException) {
            RLog.e(TAG, "JSONException " + e.message)
        }

        var result: ByteArray? = null
        try {
            result = jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (ignore: UnsupportedEncodingException) {
        }
        return result ?: ByteArray(0)
    }

    /**
     * Returns null for an absent key; for a present key, a JSONException from getString propagates
     * to the caller's catch.
     */
    @Throws(JSONException::class)
    private fun getJsonString(jsonObj: JSONObject, key: String): String? {
        return if (jsonObj.has(key)) {
            jsonObj.getString(key)
        } else null
    }

    /**
     * Writes the key only when notNullOrBack accepts the value; otherwise the key is omitted and
     * decoding keeps that field's default.
     */
    @Throws(JSONException::class)
    private fun putStringToJson(
        jsonObject: JSONObject,
        key: String,
        value: String?
    ) {
        if (value.notNullOrBack()) {
            jsonObject.put(key, value)
        }
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Android looks up when
     * unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<CommentMessage> {

        private val TAG: String? = "TextMessage"

        override fun createFromParcel(parcel: Parcel): CommentMessage {
            return CommentMessage(parcel)
        }

        override fun newArray(size: Int): Array<CommentMessage?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; a null MentionedInfo leaves
     * mentionedInfo at its default instead of overwriting it.
     */
    constructor(parcel: Parcel) {
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)?.let {
            mentionedInfo = it
        }
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)
        content = parcel.readString()
        // Reads back the boxed Boolean that writeValue stored with a type marker; the non-null
        // cast relies on that pairing.
        isShowUser = parcel.readValue(
            Boolean::class.java.classLoader
        ) as Boolean
        lastMsgDisplayContent = parcel.readString()
        userId = parcel.readInt()
        extra = parcel.readString()
    }

}
