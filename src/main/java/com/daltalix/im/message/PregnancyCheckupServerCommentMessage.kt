/*
 * Carries a custom chat message tagged "AD:VipSatisfactionSurvey" that moves between a JSON byte
 * payload and an Android Parcel. The ByteArray constructor and encode() work over the same JSON
 * keys, and writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order. Both constructors end by parsing businessData and extra with Gson into map and
 * extMap, which have private setters. Those maps are set only during construction, so changing
 * businessData or extra later leaves them unchanged.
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

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "AD:VipSatisfactionSurvey", flag = 3)
class PregnancyCheckupServerCommentMessage() : MessageContent() {

    //业务数据
    var businessData: String? = null

    var content: String? = null
    var params: String? = null
    var date: String? = null
    var imageUrl: String? = null
    var operateUrl: String? = null

    var isShowUser = false

    var lastMsgDisplayContent: String? = null

    var title: String? = null
    var urlKey: String? = null

    /**
     * Gson view of businessData, set only by the constructors; Gson turns a JSON number into a
     * Double, so {"n":2} gives map["n"] == 2.0. It stays null when businessData is null or does
     * not parse.
     */
    var map: Map<String, Any>? = null
        private set

    /**
     * Built the same way as map, but from extra, and likewise set only by the constructors.
     */
    var extMap: Map<String, Any>? = null
        private set

    /**
     * Reads fields in exactly the order writeToParcel writes them; any field added or moved must
     * change in both places, or every later read picks up the wrong value.
     */
    constructor(data: Parcel): this() {
        userInfo = ParcelUtils.readFromParcel(data, UserInfo::class.java)
        val mi = ParcelUtils.readFromParcel(data, MentionedInfo::class.java)
        if (mi != null) {
            setMentionedInfo(mi)
        }
        val destruct = ParcelUtils.readIntFromParcel(data)
        // A stored 1 gives true; 0, any other number or a null read gives false.
        isDestruct = destruct?.equals(1) ?: false
        val destructTime = ParcelUtils.readLongFromParcel(data)
        setDestructTime(destructTime)

        businessData = data.readString()

        content = data.readString()
        params = data.readString()
        date = data.readString()
        imageUrl = data.readString()
        operateUrl = data.readString()

        // 是否显示用户信息
        isShowUser = data.readByte().toInt() != 0

        lastMsgDisplayContent = data.readString()

        title = data.readString()
        urlKey = data.readString()

        extra = data.readString()

        // A parse failure is printed and leaves map null, while businessData still holds the raw
        // text.
        businessData?.let{
            try {
                val mapType = object : TypeToken<Map<String, Any>>() {}.type
                map = Gson().fromJson<Map<String, Any>>(it, mapType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        extra?.let {
            try {
                val mapType = object : TypeToken<Map<String, Any>>() {}.type
                extMap = Gson().fromJson<Map<String, Any>>(it, mapType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Decodes the JSON that encode() builds. Keys are applied one after another, so if a getter
     * throws JSONException partway (for example isBurnAfterRead holding a value that is not a
     * boolean), earlier fields keep what they got, and all later ones, including both maps, stay
     * at their defaults.
     */
    constructor(data: ByteArray): this() {
        val jsonStr: String? = try {
            String(data, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
            null
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ")
        } else {
            try {
                val jsonObj = JSONObject(jsonStr)
                // Kept as text here; it is parsed into extMap after the other fields are read.
                if (jsonObj.has("extra")) {
                    extra = jsonObj.optString("extra")
                }

                if (jsonObj.has("user")) {
                    this.userInfo = this.parseJsonToUserInfo(jsonObj.getJSONObject("user"))
                }

                if (jsonObj.has("mentionedInfo")) {
                    this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")))
                }

                if (jsonObj.has("isBurnAfterRead")) {
                    isDestruct = jsonObj.getBoolean("isBurnAfterRead")
                }

                if (jsonObj.has("burnDuration")) {
                    this.setDestructTime(jsonObj.getLong("burnDuration"))
                }

                if (jsonObj.has("operateUrl")) {
                    operateUrl = jsonObj.optString("operateUrl")
                }

                if (jsonObj.has("isShowUser")) {
                    isShowUser = jsonObj.getBoolean("isShowUser")
                }

                // getJsonString returns null for a missing key, so an absent text field stays null
                // rather than becoming empty.
                lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")

                businessData = getJsonString(jsonObj, "businessData")

                content = getJsonString(jsonObj, "content")
                params = getJsonString(jsonObj, "params")
                date = getJsonString(jsonObj, "date")
                imageUrl = getJsonString(jsonObj, "imageUrl")
                title = getJsonString(jsonObj, "title")
                urlKey = getJsonString(jsonObj, "urlKey")

                businessData?.let {
                    try {
                        val mapType = object : TypeToken<Map<String, Any>>() {}.type
                        map = Gson().fromJson<Map<String, Any>>(it, mapType)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                extra?.let {
                    try {
                        val mapType = object : TypeToken<Map<String, Any>>() {}.type
                        extMap = Gson().fromJson<Map<String, Any>>(it, mapType)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

            } catch (e: JSONException) {
                RLog.e("TextMessage", "JSONException " + e.message)
            }
        }
    }


    /**
     * This order is the contract with the Parcel constructor; isShowUser goes out as a single
     * byte, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)

        dest.writeString(businessData)

        dest.writeString(content)
        dest.writeString(params)
        dest.writeString(date)
        dest.writeString(imageUrl)
        dest.writeString(operateUrl)

        // 是否显示用户信息
        dest.writeByte(if (isShowUser) 1 else 0)

        dest.writeString(lastMsgDisplayContent)

        dest.writeString(title)
        dest.writeString(urlKey)

        dest.writeString(extra)
    }

    /**
     * Builds the JSON that the ByteArray constructor reads. Text fields are written only when
     * notNullOrBack() holds for them, so a skipped field decodes back as null. isBurnAfterRead,
     * burnDuration and isShowUser are always written.
     */
    override fun encode(): ByteArray? {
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

            putStringToJson(jsonObj, "businessData", businessData)

            putStringToJson(jsonObj, "content", content)
            putStringToJson(jsonObj, "params", params)
            putStringToJson(jsonObj, "date", date)
            putStringToJson(jsonObj, "imageUrl", imageUrl)
            putStringToJson(jsonObj, "operateUrl", operateUrl)
            putStringToJson(jsonObj, "title", title)
            putStringToJson(jsonObj, "urlKey", urlKey)

            putStringToJson(jsonObj, "lastMsgDisplayContent", lastMsgDisplayContent)
            jsonObj.put("isShowUser", isShowUser)

        } catch (e: JSONException) {
            // A JSONException is only logged, and the returned bytes then hold just the keys that
            // were put before it.
            RLog.e("TextMessage", "JSONException " + e.message)
        }
        return try {
            jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            ByteArray(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null for an absent key; a present key goes through getString, which on Android
     * coerces a non-string value to text, so 3 becomes "3".
     */
    private fun getJsonString(jsonObj: JSONObject, key: String): String? {
        return if (jsonObj.has(key)) jsonObj.getString(key) else null
    }

    /**
     * Leaves the key out entirely unless notNullOrBack() holds for value.
     */
    private fun putStringToJson(jsonObj: JSONObject, key: String, value: String?) {
        if (value.notNullOrBack()){
            jsonObj.put(key, value)
        }
    }

    /**
     * Parcelable creator used to rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PregnancyCheckupServerCommentMessage> {

        override fun createFromParcel(source: Parcel): PregnancyCheckupServerCommentMessage {
            return PregnancyCheckupServerCommentMessage(source)
        }

        override fun newArray(size: Int): Array<PregnancyCheckupServerCommentMessage?> { return arrayOfNulls(size) }
    }
}
