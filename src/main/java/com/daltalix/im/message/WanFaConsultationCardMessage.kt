/*
 * Defines an IM message type for a consultation card that moves between three forms: a JSON byte
 * payload (read by the ByteArray constructor, produced by encode), a Parcel (read by the Parcel
 * constructor, written by writeToParcel) and its in-memory string fields. After either decode
 * path, parseAllField turns the businessData, consultationCard and doctorInfo JSON strings into
 * map, cardBean and doctorBean. Display text is layered: an expansion map passed to resolveDisplay
 * wins, then values inside the JSON held by extra, then the plain title, content and buttonText
 * fields, then status-based defaults. extMap caches its parse of extra and reparses only when
 * extra changes.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.im.bean.WanFaConsultationCardBean
import com.daltalix.im.bean.WanFaDoctorInfoBean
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
 * 玩法问诊卡片消息
 * 继承 MessageContent，实现编解码和 Parcelable
 */
@MessageTag(value = "AD:WanFaConsultationCardMsg", flag = 3)
class WanFaConsultationCardMessage() : MessageContent() {

    private val tag = "WanFaConsultationCardMessage"

    /**
     * Raw JSON text; parseAllField decodes it into map, which consultationId reads.
     */
    var businessData: String? = null
    /**
     * Set only by parseAllField; stays null when businessData is absent or does not parse as a
     * JSON object.
     */
    var map: Map<String, Any>? = null
        private set
    var content: String? = null
    var title: String? = null
    var buttonText: String? = null
    var imageUrl: String? = null
    /**
     * Kept as JSON text even when the payload carried a nested object, so parseAllField can hand
     * it to Gson.
     */
    var consultationCard: String? = null
    var doctorInfo: String? = null
    /**
     * Stays false when the JSON payload has no isShowUser key.
     */
    var isShowUser: Boolean = false
    var lastMsgDisplayContent: String? = null

    var cardBean: WanFaConsultationCardBean? = null
        private set
    var doctorBean: WanFaDoctorInfoBean? = null
        private set
    /**
     * cachedExtMap holds the last parse of extra and extMapSource the text it came from; the
     * extMap getter compares the two to decide whether to reparse.
     */
    private var cachedExtMap: Map<String, Any?>? = null
    private var extMapSource: String? = null

    // ==================== Parcelable ====================

    companion object CREATOR : Parcelable.Creator<WanFaConsultationCardMessage> {
        /**
         * Only CARD_STATUS_CANCELED changes the default title and content; every other status,
         * including unknown ones, gets the created texts.
         */
        const val CARD_STATUS_CREATED = "0"
        const val CARD_STATUS_CONFIRMED = "1"
        const val CARD_STATUS_CANCELED = "2"
        const val CARD_STATUS_REPLIED = "3"

        /**
         * resolveDisplay uses the same string values, partly as literals and partly through these
         * constants.
         */
        const val KEY_CARD_STATUS = "cardStatus"
        const val KEY_CONSULTATION_ID = "consultationId"
        const val KEY_TITLE = "title"
        const val KEY_DESCRIPTION = "description"
        const val KEY_BUTTON = "button"
        const val KEY_REMARK = "remark"

        /**
         * Last-resort texts used when no expansion, extra or field value is non-blank.
         */
        const val DEFAULT_TITLE_CREATED = "\u95ee\u8bca\u5361\u5df2\u751f\u6210"
        const val DEFAULT_TITLE_CANCELED = "\u95ee\u8bca\u5df2\u53d6\u6d88"
        const val DEFAULT_CONTENT_CREATED = "\u8bf7\u6838\u5bf9\u95ee\u8bca\u4fe1\u606f\u5e76\u786e\u8ba4\u63d0\u4ea4"
        const val DEFAULT_CONTENT_CANCELED = "\u672c\u6b21\u95ee\u8bca\u5df2\u7ed3\u675f\uff0c\u4e0d\u518d\u7b49\u5f85\u533b\u751f\u56de\u590d"
        const val DEFAULT_BUTTON_TEXT = "\u67e5\u770b\u5e76\u786e\u8ba4\u95ee\u8bca\u5361"

        override fun createFromParcel(source: Parcel): WanFaConsultationCardMessage {
            return WanFaConsultationCardMessage(source)
        }

        override fun newArray(size: Int): Array<WanFaConsultationCardMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding or reordering a field in
     * one without the other shifts every later read.
     */
    constructor(source: Parcel) : this() {
        extra = ParcelUtils.readFromParcel(source)
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        val info = ParcelUtils.readFromParcel(source, MentionedInfo::class.java)
        if (info != null) {
            mentionedInfo = info
        }
        // The destruct flag travels as an int where 1 means true; null or any other value reads as
        // false.
        isDestruct = (ParcelUtils.readIntFromParcel(source)?.toInt()) == 1
        this.destructTime = ParcelUtils.readLongFromParcel(source)
        businessData = source.readString()
        content = source.readString()
        title = source.readString()
        buttonText = source.readString()
        imageUrl = source.readString()
        consultationCard = source.readString()
        doctorInfo = source.readString()
        isShowUser = source.readByte() != 0.toByte()
        lastMsgDisplayContent = source.readString()
        // The derived map and beans are not parceled, so they are rebuilt from the strings just
        // read.
        parseAllField()
    }

    /**
     * Field order here is the contract the Parcel constructor reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, extra)
        ParcelUtils.writeToParcel(dest, userInfo as Parcelable?)
        ParcelUtils.writeToParcel(dest, mentionedInfo as Parcelable?)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
        dest.writeString(businessData)
        dest.writeString(content)
        dest.writeString(title)
        dest.writeString(buttonText)
        dest.writeString(imageUrl)
        dest.writeString(consultationCard)
        dest.writeString(doctorInfo)
        dest.writeByte(if (isShowUser) 1 else 0)
        dest.writeString(lastMsgDisplayContent)
    }

    override fun describeContents(): Int = 0

    // ==================== 构造函数 ====================

    constructor(data: ByteArray) : this() {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            RLog.e(tag, "UnsupportedEncodingException ", e)
        }

        // On failed decoding the message keeps default fields and parseAllField is not run.
        if (jsonStr == null) {
            RLog.e(tag, "jsonStr is null ")
            return
        }

        // A JSONException, such as user not being an object, aborts the rest: fields already set
        // keep their values and parseAllField is skipped.
        try {
            val jsonObj = JSONObject(jsonStr)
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
            businessData = getJsonString(jsonObj, "businessData")
            content = getJsonString(jsonObj, "content")
            title = getJsonString(jsonObj, "title")
            buttonText = getJsonString(jsonObj, "buttonText")
            imageUrl = getJsonString(jsonObj, "imageUrl")
            // Accepts either a JSON string or a nested object for these two keys.
            consultationCard = getJsonStringOrObject(jsonObj, "consultationCard")
            doctorInfo = getJsonStringOrObject(jsonObj, "doctorInfo")
            lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")

            parseAllField()
        } catch (jsonException: JSONException) {
            RLog.e(tag, "JSONException " + jsonException.message)
        }
    }

    // ==================== 状态读取工具 ====================

    val extMap: Map<String, Any?>?
        get() {
            val source = extra
            // String != compares content, so reassigning equal text does not reparse; a failed
            // parse caches null until extra changes.
            if (source != extMapSource) {
                extMapSource = source
                cachedExtMap = if (source != null) {
                    try {
                        val type = object : com.google.gson.reflect.TypeToken<Map<String, Any?>>() {}.type
                        Gson().fromJson<Map<String, Any?>>(source, type)
                    } catch (e: Exception) { e.printStackTrace(); null }
                } else null
            }
            return cachedExtMap
        }

    /**
     * Falls back to CARD_STATUS_CREATED when stateValue yields null for extMap.
     */
    val cardStatus: String
        get() = stateValue(extMap, "cardStatus") ?: CARD_STATUS_CREATED

    /**
     * Reads from map, which comes from businessData, not from extMap.
     */
    val consultationId: String
        get() = idValue(map, "consultationId")

    /**
     * Each returns "" when extra is missing, unparsable, lacks the key or holds a blank value.
     */
    val extraTitle: String get() = extraText("title")
    val extraDescription: String get() = extraText("description")
    val extraButtonText: String get() = extraText("button")
    val extraRemark: String get() = extraText("remark")

    /**
     * The resolved texts resolveDisplay returns.
     */
    data class DisplayState(
        val cardStatus: String,
        val title: String,
        val content: String,
        val buttonText: String,
        val remark: String
    )

    /**
     * Example: extra {"title":" "} with title "A" gives "A"; with both blank and cardStatus "2" it
     * gives DEFAULT_TITLE_CANCELED.
     */
    val displayTitle: String
        get() = extraTitle.takeIf { it.isNotBlank() }
            ?: title?.takeIf { it.isNotBlank() }
            ?: defaultTitle(cardStatus)

    val displayContent: String
        get() = extraDescription.takeIf { it.isNotBlank() }
            ?: content?.takeIf { it.isNotBlank() }
            ?: defaultContent(cardStatus)

    val displayButtonText: String
        get() = extraButtonText.takeIf { it.isNotBlank() }
            ?: buttonText?.takeIf { it.isNotBlank() }
            ?: DEFAULT_BUTTON_TEXT

    /**
     * Each value takes the expansion entry when non-blank, otherwise the matching display value.
     * Example: expansion {"button":"Go"} gives button "Go" and the other four from cardStatus,
     * displayTitle, displayContent and extraRemark. Fallback titles and contents use the message's
     * own cardStatus, not an expansion status.
     */
    fun resolveDisplay(expansion: Map<String, String>? = null): DisplayState {
        val nextStatus = expansionText(expansion, "cardStatus").takeIf { it.isNotBlank() } ?: cardStatus
        val nextTitle = expansionText(expansion, "title").takeIf { it.isNotBlank() } ?: displayTitle
        val nextContent = expansionText(expansion, "description").takeIf { it.isNotBlank() } ?: displayContent
        val nextButton = expansionText(expansion, KEY_BUTTON).takeIf { it.isNotBlank() } ?: displayButtonText
        val expansionRemark = expansionText(expansion, KEY_REMARK)
        val nextRemark = expansionRemark.takeIf { it.isNotBlank() } ?: extraRemark
        return DisplayState(nextStatus, nextTitle, nextContent, nextButton, nextRemark)
    }

    private fun extraText(key: String): String {
        // Non-string values go through toString; Gson parses JSON numbers as Double here, so a
        // title of 1 reads as "1.0".
        return extMap?.get(key)?.toString()?.takeIf { it.isNotBlank() } ?: ""
    }

    private fun expansionText(expansion: Map<String, String>?, key: String): String {
        // A null map or missing key gives "", which callers treat as absent.
        return expansion?.get(key).orEmpty()
    }

    private fun defaultTitle(status: String): String = when (status) {
        CARD_STATUS_CANCELED -> DEFAULT_TITLE_CANCELED
        else -> DEFAULT_TITLE_CREATED
    }

    private fun defaultContent(status: String): String = when (status) {
        CARD_STATUS_CANCELED -> DEFAULT_CONTENT_CANCELED
        else -> DEFAULT_CONTENT_CREATED
    }

    // ==================== 编码 ====================

    override fun encode(): ByteArray {
        // Writes the keys the ByteArray constructor reads, so its output decodes back.
        // isBurnAfterRead, burnDuration and isShowUser are always written; string fields only when
        // notNullOrBack accepts them.
        val jsonObj = JSONObject()
        try {
            putStringToJson(jsonObj, "extra", extra)
            // user and mentionedInfo are left out when the base class offers no JSON for them.
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObj.putOpt("mentionedInfo", jsonMentionInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
            putStringToJson(jsonObj, "businessData", businessData)
            putStringToJson(jsonObj, "content", content)
            putStringToJson(jsonObj, "title", title)
            putStringToJson(jsonObj, "buttonText", buttonText)
            putStringToJson(jsonObj, "imageUrl", imageUrl)
            putStringToJson(jsonObj, "consultationCard", consultationCard)
            putStringToJson(jsonObj, "doctorInfo", doctorInfo)
            putStringToJson(jsonObj, "lastMsgDisplayContent", lastMsgDisplayContent)
            jsonObj.put("isShowUser", isShowUser)
        } catch (e: JSONException) {
            RLog.e(tag, "JSONException " + e.message)
        }
        // On encoding failure the message is sent as an empty byte array.
        return try {
            jsonObj.toString().toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            byteArrayOf()
        }
    }

    // ==================== 内部方法 ====================

    private fun parseAllField() {
        // The three parses are independent: a failure logs and leaves that target unchanged
        // without stopping the others.
        businessData?.let {
            try {
                val type = object : com.google.gson.reflect.TypeToken<Map<String, Any>>() {}.type
                // Through this Gson map, numeric values in businessData arrive as Double.
                map = Gson().fromJson(it, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        consultationCard?.let {
            try {
                cardBean = Gson().fromJson(it, WanFaConsultationCardBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        doctorInfo?.let {
            try {
                doctorBean = Gson().fromJson(it, WanFaDoctorInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getJsonString(jsonObj: JSONObject, key: String): String? {
        return if (jsonObj.has(key)) jsonObj.getString(key) else null
    }

    private fun getJsonStringOrObject(jsonObj: JSONObject, key: String): String? {
        // Returns null when the key is absent, and also for arrays, numbers or booleans.
        if (!jsonObj.has(key)) return null
        return when (val value = jsonObj.opt(key)) {
            is JSONObject -> value.toString()
            is String -> value
            else -> null
        }
    }

    private fun putStringToJson(jsonObj: JSONObject, key: String, value: String?) {
        if (value.notNullOrBack()) jsonObj.put(key, value)
    }

}
