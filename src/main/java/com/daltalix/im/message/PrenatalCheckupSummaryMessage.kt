/*
 * Carries a custom chat message tagged "AD:PregnatalSummaryMsg" whose content string holds JSON
 * for a PrenatalCheckupSummaryBean. Both constructors first restore the raw strings, from a Parcel
 * or from the JSON that encode() builds, and then call parseTexts() to derive dataBean, map and
 * extMap. writeToParcel and the Parcel constructor share one field order, starting with
 * businessData. The derived values are set only during construction, so later changes to content,
 * extra or businessData leave them stale.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.bean.PrenatalCheckupSummaryBean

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

@MessageTag(value = "AD:PregnatalSummaryMsg", flag = 3)
class PrenatalCheckupSummaryMessage() : MessageContent() {

    //业务数据
    var businessData: String? = null

    /**
     * Neither encode() nor writeToParcel writes this field; only content goes out, so setting
     * dataBean alone does not change what is sent.
     */
    var dataBean: PrenatalCheckupSummaryBean? = null

    var content: String? = null

    /**
     * Gson map of businessData, with JSON numbers as Double; set only by parseTexts().
     */
    var map: Map<String, Any>? = null
        private set

    var extMap: Map<String, Any>? = null
        private set

    /**
     * Reads businessData, user, mention, burn flag, burn time, content and extra, in the order
     * writeToParcel writes them; parseTexts() has to run after every read.
     */
    constructor(parcel: Parcel): this() {
        businessData = parcel.readString()
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        // A null MentionedInfo leaves the inherited value as it was instead of clearing it.
        ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)?.let {
            mentionedInfo = it
        }
        // A stored 1 maps to true; 0, any other number or a null read maps to false.
        isDestruct = ParcelUtils.readIntFromParcel(parcel)?.let { it == 1 } ?: false
        destructTime = ParcelUtils.readLongFromParcel(parcel)

        content = parcel.readString()

        extra = parcel.readString()

        parseTexts()
    }

    /**
     * Reads the three JSON texts the constructors restored. Blank content is skipped. Malformed
     * JSON yields a null dataBean without an error, so callers must handle null even when content
     * is set; a map that fails to parse is printed and left null.
     */
    private fun parseTexts() {
        content?.let {
            if (!it.isBlank()) {
                dataBean = try {
                    val type = object : TypeToken<PrenatalCheckupSummaryBean>() {}.type
                    Gson().fromJson<PrenatalCheckupSummaryBean>(it, type)
                }catch (e: Exception) {
                    null
                }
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

        businessData?.let {
            try {
                val mapType = object : TypeToken<Map<String, Any>>() {}.type
                map = Gson().fromJson<Map<String, Any>>(it, mapType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * If a JSONException is thrown before parseTexts() is reached, dataBean and both maps stay
     * null even when their source strings were already set.
     */
    constructor(data: ByteArray): this() {
        val jsonStr: String? = try {
            String(data, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e("PrenatalCheckupSummaryMessage", "UnsupportedEncodingException ", e)
            null
        }

        if (jsonStr == null) {
            RLog.e("PrenatalCheckupSummaryMessage", "jsonStr is null ")
        } else {
            try {
                LogCommon.d(">>>", "efw msg:$jsonStr")
                val jsonObj = JSONObject(jsonStr)

                // getJsonString leaves businessData null when the key is missing.
                businessData = getJsonString(jsonObj, "businessData")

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

                // optString also accepts a nested object and returns its JSON text, which
                // parseTexts() then decodes into dataBean.
                if (jsonObj.has("content")) {
                    content = jsonObj.optString("content")
                }

                parseTexts()

            } catch (e: JSONException) {
                RLog.e("PrenatalCheckupSummaryMessage", "JSONException " + e.message)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with the Parcel constructor's read order, businessData first.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(businessData)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
        // read back with Parcel.readString(), so written the same way
        dest.writeString(content)
        dest.writeString(extra)
    }

    /**
     * Writes only the raw strings and burn settings; dataBean, map and extMap are not encoded and
     * are rebuilt on decode by reparsing content, businessData and extra.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()
        try {
            putStringToJson(jsonObj, "businessData", businessData)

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
        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }
        return try {
            jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            ByteArray(0)
        }
    }

    /**
     * Returns null for an absent key; a present non-string value is coerced to text by getString.
     */
    private fun getJsonString(jsonObj: JSONObject, key: String): String? {
        return if (jsonObj.has(key)) jsonObj.getString(key) else null
    }

    /**
     * Leaves the key out unless notNullOrBack() holds for value, so such a field decodes back as
     * null.
     */
    private fun putStringToJson(jsonObj: JSONObject, key: String, value: String?) {
        if (value.notNullOrBack()){
            jsonObj.put(key, value)
        }
    }

    /**
     * Parcelable creator used to rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PrenatalCheckupSummaryMessage> {

        override fun createFromParcel(source: Parcel): PrenatalCheckupSummaryMessage {
            return PrenatalCheckupSummaryMessage(source)
        }

        override fun newArray(size: Int): Array<PrenatalCheckupSummaryMessage?> { return arrayOfNulls(size) }
    }
}
