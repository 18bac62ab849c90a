/*
 * Defines the IM message type "AD:WeeklyReview" and carries it in two wire forms. One is JSON
 * bytes, written by encode and read by the ByteArray constructor. The other is a Parcel, written
 * by writeToParcel and read by the Parcel constructor. Both constructors first fill the top-level
 * fields, then turn businessData and extra into maps with Gson, and finally parse content into the
 * weekly review fields. Those derived fields are never written out themselves, so they exist only
 * when rebuilt from their source strings.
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

/**
 * 周报 Message
 * @description 周报消息类型：AD:WeeklyReview
 */
@MessageTag(value = "AD:WeeklyReview", flag = 3)
class WeeklyReviewMessage : MessageContent {

    // 顶层字段
    var businessData: String? = null
    var content: String? = null
    var date: String? = null
    var imageUrl: String? = null
    var isShowUser: Boolean = false
    var lastMsgDisplayContent: String? = null
    var title: String? = null
    var urlKey: String? = null

    // businessData / extra 解析结果
    var map: Map<String, Any>? = null
        /**
         * Set only while a constructor runs, so assigning businessData later leaves map holding
         * the older result.
         */
        private set
    var extMap: Map<String, Any>? = null
        private set

    // content 解析字段
    var weeklyReviewId: String? = null
    var week: String? = null
    var healthStatus: String? = null
    var summary: String? = null
    var overallRate: String? = null
    var totalValenceScore: String? = null
    var dominantEmotion: String? = null

    /**
     * Leaves every field at its default; setting content afterwards does not fill the parsed
     * review fields.
     */
    constructor()

    /**
     * Reads values in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both places.
     */
    constructor(parcel: Parcel) : this() {
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        // mentionedInfo is assigned only when a non-null value was read, so the inherited value is
        // kept otherwise.
        ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)?.let { mentionedInfo = it }
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)
        businessData = parcel.readString()
        content = parcel.readString()
        date = parcel.readString()
        imageUrl = parcel.readString()
        // The flag travels as a byte, and any non-zero byte counts as true.
        isShowUser = parcel.readByte() != 0.toByte()
        lastMsgDisplayContent = parcel.readString()
        title = parcel.readString()
        urlKey = parcel.readString()
        extra = parcel.readString()

        // Malformed JSON prints the stack trace and leaves map null while construction goes on.
        // With Gson's default settings, JSON numbers come out as Double, for example 3 becomes
        // 3.0.
        businessData?.let {
            try {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                map = Gson().fromJson(it, type)
            } catch (e: Exception) { e.printStackTrace() }
        }
        extra?.let {
            try {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                extMap = Gson().fromJson(it, type)
            } catch (e: Exception) { e.printStackTrace() }
        }
        // This runs last so that content has already been read from the parcel.
        parseContentField()
    }

    constructor(data: ByteArray) : this() {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e("WeeklyReviewMessage", "UnsupportedEncodingException ", e)
        }

        if (jsonStr == null) {
            RLog.e("WeeklyReviewMessage", "jsonStr is null ")
            return
        }

        // A JSONException stops the remaining reads. For example, if "user" is not an object, then
        // isShowUser, the string fields, the maps and the content fields all stay at their
        // defaults.
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("extra")) extra = jsonObj.optString("extra")
            if (jsonObj.has("user")) userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            if (jsonObj.has("mentionedInfo")) mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo"))
            // org.json getBoolean also accepts the strings "true" and "false".
            if (jsonObj.has("isBurnAfterRead")) isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            if (jsonObj.has("burnDuration")) destructTime = jsonObj.getLong("burnDuration")
            if (jsonObj.has("isShowUser")) isShowUser = jsonObj.getBoolean("isShowUser")
            // A missing key yields null here instead of throwing.
            lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")
            businessData = getJsonString(jsonObj, "businessData")
            content = getJsonString(jsonObj, "content")
            date = getJsonString(jsonObj, "date")
            imageUrl = getJsonString(jsonObj, "imageUrl")
            title = getJsonString(jsonObj, "title")
            urlKey = getJsonString(jsonObj, "urlKey")

            // Uses the same parsing as the Parcel path, so both sources give the same derived
            // fields.
            businessData?.let {
                try {
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    map = Gson().fromJson(it, type)
                } catch (e: Exception) { e.printStackTrace() }
            }
            extra?.let {
                try {
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    extMap = Gson().fromJson(it, type)
                } catch (e: Exception) { e.printStackTrace() }
            }
            parseContentField()
        } catch (e: JSONException) {
            RLog.e("WeeklyReviewMessage", "JSONException " + e.message)
        }
    }

    /**
     * burnDuration and both boolean flags are always written, while every string goes through
     * putStringToJson; map, extMap and the review fields are not written.
     */
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        try {
            putStringToJson(jsonObj, "extra", extra)
            // The JSON forms of user and mentions come from the MessageContent base and are
            // skipped when null.
            if (jsonUserInfo != null) jsonObj.putOpt("user", jsonUserInfo)
            if (jsonMentionInfo != null) jsonObj.putOpt("mentionedInfo", jsonMentionInfo)
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
            putStringToJson(jsonObj, "businessData", businessData)
            putStringToJson(jsonObj, "content", content)
            putStringToJson(jsonObj, "date", date)
            putStringToJson(jsonObj, "imageUrl", imageUrl)
            putStringToJson(jsonObj, "title", title)
            putStringToJson(jsonObj, "urlKey", urlKey)
            putStringToJson(jsonObj, "lastMsgDisplayContent", lastMsgDisplayContent)
            jsonObj.put("isShowUser", isShowUser)
        } catch (e: JSONException) {
            RLog.e("WeeklyReviewMessage", "JSONException " + e.message)
        }
        // Gives UTF-8 bytes, the form that the ByteArray constructor reads back.
        return try {
            jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            byteArrayOf()
        }
    }

    // content 为 JSON 字符串，空值字段记为 null
    private fun parseContentField() {
        // optString returns "" for a missing key, and ifEmpty turns that into null, so a missing
        // "id" and "id":"" both give a null weeklyReviewId. Numbers arrive in string form, so
        // "overallRate":85 becomes "85". Content that is not JSON is caught, and the fields keep
        // their current values.
        content?.let {
            try {
                val contentMap = JSONObject(it)
                weeklyReviewId = contentMap.optString("id").ifEmpty { null }
                week = contentMap.optString("week").ifEmpty { null }
                healthStatus = contentMap.optString("healthStatus").ifEmpty { null }
                summary = contentMap.optString("summary").ifEmpty { null }
                overallRate = contentMap.optString("overallRate").ifEmpty { null }
                totalValenceScore = contentMap.optString("totalValenceScore").ifEmpty { null }
                dominantEmotion = contentMap.optString("dominantEmotion").ifEmpty { null }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    private fun getJsonString(json: JSONObject, key: String): String? =
        if (json.has(key)) json.getString(key) else null

    /**
     * The key is written only when notNullOrBack accepts the value.
     */
    private fun putStringToJson(json: JSONObject, key: String, value: String?) {
        if (value.notNullOrBack()) json.put(key, value)
    }

    /**
     * The destruct flag is written as an int and isShowUser as a byte, which matches how the
     * Parcel constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
        dest.writeString(businessData)
        dest.writeString(content)
        dest.writeString(date)
        dest.writeString(imageUrl)
        dest.writeByte(if (isShowUser) 1 else 0)
        dest.writeString(lastMsgDisplayContent)
        dest.writeString(title)
        dest.writeString(urlKey)
        dest.writeString(extra)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The Parcelable framework finds the creator through this CREATOR object, and createFromParcel
     * hands the work to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<WeeklyReviewMessage> {
        override fun createFromParcel(parcel: Parcel): WeeklyReviewMessage = WeeklyReviewMessage(parcel)
        override fun newArray(size: Int): Array<WeeklyReviewMessage?> = arrayOfNulls(size)
    }
}
