/*
 * Defines a chat message content registered under the tag AD:SysNotify and flagged as counted and
 * persisted. It carries notice text, a date string, title, image URL, URL key, a show-user flag
 * and the text used as a last-message preview, plus free-form businessData and extra JSON. encode
 * writes UTF-8 JSON that the ByteArray constructor reads back, while writeToParcel and the Parcel
 * constructor must agree on one field order. Both constructors finish by parsing businessData into
 * map and extra into extMap with Gson; the maps have private setters and so are filled only while
 * the object is being built.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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

@MessageTag(value = "AD:SysNotify", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class SystemMessage : MessageContent {
    var businessData: String? = null
    var content: String? = null
    var date: String? = null
    var imageUrl: String? = null
    /**
     * Stays false unless a parcel byte or an isShowUser JSON key sets it.
     */
    var isShowUser: Boolean = false
    var lastMsgDisplayContent: String? = null
    var title: String? = null
    var urlKey: String? = null
    /**
     * businessData parsed as a JSON object, with JSON numbers as Double; null when absent or
     * unparsable.
     */
    var map: Map<String, Any>? = null
        private set
    /**
     * extra parsed the same way.
     */
    var extMap: Map<String, Any>? = null
        private set

    constructor()

    constructor(parcel: Parcel) {
        // Reads mirror writeToParcel one for one; adding a field means inserting it at the same
        // position in both.
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)?.run { mentionedInfo = this }
        // An int of 1 means burn-after-read; 0 or a null read leaves it false.
        ParcelUtils.readIntFromParcel(parcel).run { isDestruct = this != null && this == 1 }
        destructTime = ParcelUtils.readLongFromParcel(parcel)
        businessData = parcel.readString()
        content = parcel.readString()
        date = parcel.readString()
        imageUrl = parcel.readString()
        // Any nonzero byte reads as true, matching the 1 or 0 byte writeToParcel emits.
        isShowUser = parcel.readByte() != 0.toByte()
        lastMsgDisplayContent = parcel.readString()
        title = parcel.readString()
        urlKey = parcel.readString()
        extra = parcel.readString()
        businessData?.run {
            try {
                // Parse failures are printed and leave map null instead of aborting construction.
                map = Gson().fromJson(
                    this,
                    object : TypeToken<Map<String, Any>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        extra?.run {
            try {
                extMap = Gson().fromJson(this, object : TypeToken<Map<String, Any>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    constructor(source: ByteArray) {
        var jsonStr: String? = null
        try {
            jsonStr = String(source, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e(TAG, "UnsupportedEncodingException ", e)
        }
        if (jsonStr == null) {
            RLog.e(TAG, "jsonStr is null ")
            return
        }
        var jsonObj: JSONObject
        try {
            // A JSONException part way, such as a non-boolean isShowUser, keeps the fields already
            // set and skips the rest, including both maps.
            jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("extra")) extra = jsonObj.optString("extra")
            if (jsonObj.has("user")) userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            if (jsonObj.has("mentionedInfo")) mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo"))
            if (jsonObj.has("isBurnAfterRead")) isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            if (jsonObj.has("burnDuration")) destructTime = jsonObj.getLong("burnDuration")
            if (jsonObj.has("isShowUser")) isShowUser = jsonObj.getBoolean("isShowUser")
            // getJsonString gives null for absent keys, so a sparse payload leaves those strings
            // null.
            lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")
            businessData = getJsonString(jsonObj, "businessData")
            content = getJsonString(jsonObj, "content")
            date = getJsonString(jsonObj, "date")
            imageUrl = getJsonString(jsonObj, "imageUrl")
            title = getJsonString(jsonObj, "title")
            urlKey = getJsonString(jsonObj, "urlKey")
            businessData?.run {
                try {
                    map = Gson().fromJson(
                        this,
                        object : TypeToken<Map<String, Any>>() {}.type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            extra?.run {
                try {
                    extMap = Gson().fromJson(this, object : TypeToken<Map<String, Any>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: JSONException) {
            RLog.e(TAG, "JSONException " + e.message)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)

        dest.writeString(businessData)
        dest.writeString(content)
        dest.writeString(date)
        dest.writeString(imageUrl)
        // The boolean is stored as one byte: true as 1, false as 0.
        dest.writeByte((if (isShowUser) 1 else 0).toByte())
        dest.writeString(lastMsgDisplayContent)
        dest.writeString(title)
        dest.writeString(urlKey)
        dest.writeString(extra)
    }

    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        try {
            // Strings go in only when putStringToJson accepts them, so missing keys decode back to
            // null.
            putStringToJson(jsonObj, "extra", extra)
            getJSONUserInfo()?.run { jsonObj.putOpt("user", this) }
            getJsonMentionInfo()?.run { jsonObj.putOpt("mentionedInfo", this) }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)

            putStringToJson(jsonObj, "businessData", businessData)
            putStringToJson(jsonObj, "content", content)
            putStringToJson(jsonObj, "date", date)
            putStringToJson(jsonObj, "imageUrl", imageUrl)
            putStringToJson(jsonObj, "title", title)
            putStringToJson(jsonObj, "urlKey", urlKey)
            putStringToJson(jsonObj, "lastMsgDisplayContent", lastMsgDisplayContent)
            // isShowUser is always written, unlike the optional strings, so a decoded copy keeps
            // the same flag. If any put throws, the bytes still hold whatever was added before it.
            jsonObj.put("isShowUser", isShowUser)
        } catch (e: JSONException) {
            RLog.e(TAG, "JSONException " + e.message)
        }

        try {
            return jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (unsupEncode: UnsupportedEncodingException) {
        }

        return ByteArray(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Throws(JSONException::class)
    private fun getJsonString(obj: JSONObject, key: String): String? {
        // Returns null only when the key is absent; a present number or boolean is turned into
        // text by getString.
        return if (obj.has(key)) obj.getString(key) else null
    }

    @Throws(JSONException::class)
    private fun putStringToJson(obj: JSONObject, key: String, value: String?) {
        // Adds the key only when notNullOrBack returns true for the value.
        if (value.notNullOrBack()) obj.put(key, value)
    }

    /**
     * The companion named CREATOR is the static Parcelable.Creator Android looks up for this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<SystemMessage> {
        private const val TAG = "TextMessage"

        override fun createFromParcel(source: Parcel): SystemMessage {
            return SystemMessage(source)
        }

        override fun newArray(size: Int): Array<SystemMessage?> {
            // Every slot starts null for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
