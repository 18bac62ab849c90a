/*
 * Defines a chat message content that carries a doctor's reply card and moves it between three
 * forms: JSON bytes (`encode` and the byte-array constructor), a Parcel (`writeToParcel` and the
 * Parcel constructor), and parsed Gson objects. The raw fields are JSON strings. Both the byte and
 * Parcel constructors end by calling `parseAllField`, which turns them into a map and three beans.
 * The derived getters read only those cached results. `extra` is parsed lazily by `getExtMap`,
 * which caches the result against the string it came from. `toLegacyMessage` re-encodes this
 * message and builds the older message type from the same bytes.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.im.bean.WanFaConsultationCardBean
import com.daltalix.im.bean.WanFaDoctorInfoBean
import com.daltalix.im.bean.WanFaFinalReplyBean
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
 * 玩法自定义消息 V2 版：医生回复结果通知卡片 (AD:WanFaDoctorReplyMsg)
 */
@MessageTag(value = WanFaDoctorReplyV2Message.TAG, flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class WanFaDoctorReplyV2Message : MessageContent {
    /**
     * A message built here has every cache null, because `parseAllField` runs only from the Parcel
     * and byte constructors; setting fields afterwards does not fill `doctorBean`, `replyBean`,
     * `cardBean` or `map`.
     */
    constructor()

    private val tag = "WanFaDoctorReplyV2Message"

    /**
     * 业务数据（JSON 字符串，解析后存入 map）
     */
    var businessData: String? = null

    /**
     * 医生信息（WanFaDoctorInfoBean 对应的 JSON 字符串）
     */
    var doctorInfo: String? = null

    /**
     * 最终回复（WanFaFinalReplyBean 对应的 JSON 字符串）
     */
    var finalReply: String? = null

    /**
     * 咨询卡片（WanFaConsultationCardBean 对应的 JSON 字符串）
     */
    var consultationCard: String? = null

    /**
     * 左按钮文案
     */
    var leftButtonText: String? = null

    /**
     * 右按钮文案
     */
    var rightButtonText: String? = null

    /**
     * 是否显示消息发送者
     */
    var isShowUser: Boolean = false

    /**
     * 最后一条消息展示内容
     */
    var lastMsgDisplayContent: String? = null

    // 缓存解析后的映射
    var map: Map<String?, Any?>? = null
        /**
         * Filled only by `parseAllField` from `businessData`; stays null when `businessData` is
         * null or fails to parse.
         */
        private set
    var doctorBean: WanFaDoctorInfoBean? = null
        private set
    var replyBean: WanFaFinalReplyBean? = null
        private set
    var cardBean: WanFaConsultationCardBean? = null
        private set

    /** extra 字段的 JSON 解析缓存（避免 getExtMap() 重复 Gson 解析） */
    private var extMapSource: String? = null
    /**
     * Holds the map parsed from `extMapSource`, the exact `extra` string seen on the last call.
     */
    private var cachedExtMap: Map<String?, Any?>? = null

    /** 获取 extra 的缓存解析结果（仅在 extra 字符串变化时重新解析） */
    fun getExtMap(): Map<String?, Any?>? {
        val currentExtra = extra
        // Uses string equality, so an unchanged `extra` reuses the cache. Both start null, so a
        // null `extra` returns null without parsing; switching `extra` from some text back to null
        // resets the cache to null.
        if (currentExtra != extMapSource) {
            extMapSource = currentExtra
            cachedExtMap = if (currentExtra != null) {
                try {
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    // Gson reads untyped JSON numbers into this map as Double, so `{"n":1}` yields
                    // the value 1.0, not 1.
                    Gson().fromJson(currentExtra, type)
                } catch (e: Exception) {
                    // After a failed parse, `extMapSource` still records the bad string, so it is
                    // not parsed again until `extra` changes.
                    e.printStackTrace()
                    null
                }
            } else null
        }
        return cachedExtMap
    }

    /** 判断是否为 V2 消息（当 consultationCard 非空白时为 V2） */
    val isV2Payload: Boolean
        get() = !consultationCard.isNullOrBlank()

    /** 从 consultationCard 中获取主诉 */
    val chiefComplaint: String?
        get() = cardBean?.chiefComplaint

    /** 从 consultationCard 中获取三维度数据 */
    val threeDimensionalData: String?
        get() = cardBean?.threeDimensionalData

    /** 从 finalReply 中获取文本回复 */
    val textReply: String?
        get() = replyBean?.textReply

    /** 从 finalReply 中获取语音回复URL */
    val voiceReplyUrl: String?
        get() = replyBean?.voiceReplyUrl

    /** 从 finalReply 中获取语音时长 */
    val voiceDuration: String?
        get() = replyBean?.voiceDuration

    /** 从 businessData 中获取 consultationId */
    val consultationId: String
        get() = idValue(map, KEY_CONSULTATION_ID)

    /**
     * Round-trips through `encode()`: the JSON bytes of this message go to the
     * `WanFaDoctorReplyMessage` byte constructor. Returns null when encoding gave no bytes or that
     * constructor throws.
     */
    fun toLegacyMessage(): WanFaDoctorReplyMessage? {
        val data = encode()
        // An empty array only comes from `encode`'s fallback branch.
        if (data.isEmpty()) return null
        return try {
            WanFaDoctorReplyMessage(data)
        } catch (e: Exception) {
            RLog.e(tag, "toLegacyMessage error: ${e.message}")
            null
        }
    }

    /**
     * Reads in exactly the order `writeToParcel` writes: the base fields through ParcelUtils, then
     * the custom strings, one byte flag and `lastMsgDisplayContent`. Reordering either side
     * misreads every later field.
     */
    constructor(parcel: Parcel) : this() {
        extra = ParcelUtils.readFromParcel(parcel)
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        // Assigned only when non-null, so a missing value keeps the existing `mentionedInfo`.
        ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)?.let {
            mentionedInfo = it
        }
        // The flag is written as an Int; null or any value other than 1 reads as false.
        val burn = ParcelUtils.readIntFromParcel(parcel)
        isDestruct = burn != null && burn.toInt() == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)

        // 按顺序读取自定义字段
        businessData = parcel.readString()
        doctorInfo = parcel.readString()
        finalReply = parcel.readString()
        consultationCard = parcel.readString()
        leftButtonText = parcel.readString()
        rightButtonText = parcel.readString()
        isShowUser = parcel.readByte().toInt() != 0
        lastMsgDisplayContent = parcel.readString()
        // Runs after all raw strings are read, so every cache sees the final values.
        parseAllField()
    }

    /**
     * Keys missing from the JSON keep their defaults. If a JSONException occurs, fields assigned
     * before the failing key stay set and `parseAllField` is skipped, leaving all caches null.
     */
    constructor(bytes: ByteArray) : this() {
        val jsonStr: String? = try {
            String(bytes, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e(tag, "UnsupportedEncodingException ", e)
            null
        }
        if (jsonStr == null) {
            RLog.e(tag, "jsonStr is null ")
            return
        }

        try {
            val jsonObj = JSONObject(jsonStr)

            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra")
            }
            if (jsonObj.has("user")) {
                // `getJSONObject` throws when "user" is not an object, which abandons every key
                // after it.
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

            // 解析自定义字段（doctorInfo/finalReply/consultationCard 可为 JSON 对象或字符串）
            businessData = getJsonString(jsonObj, "businessData")
            leftButtonText = getJsonString(jsonObj, "leftButtonText")
            rightButtonText = getJsonString(jsonObj, "rightButtonText")
            // These three may arrive as nested objects or as already-serialized strings; both
            // become the same text, e.g. `{"doctorInfo":{"name":"x"}}` and
            // `{"doctorInfo":"{\"name\":\"x\"}"}` give `doctorInfo` = `{"name":"x"}`.
            doctorInfo = getJsonStringOrObject(jsonObj, "doctorInfo")
            finalReply = getJsonStringOrObject(jsonObj, "finalReply")
            consultationCard = getJsonStringOrObject(jsonObj, "consultationCard")
            lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")
            parseAllField()
        } catch (e: JSONException) {
            RLog.e(tag, "JSONException " + e.message)
        }
    }

    /**
     * Must mirror the read order of the Parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, extra)
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, mentionedInfo)
        // Sent as an Int because the reader calls `readIntFromParcel`.
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)

        // 按与读取一致的顺序写入自定义字段
        parcel.writeString(businessData)
        parcel.writeString(doctorInfo)
        parcel.writeString(finalReply)
        parcel.writeString(consultationCard)
        parcel.writeString(leftButtonText)
        parcel.writeString(rightButtonText)
        parcel.writeByte((if (isShowUser) 1 else 0).toByte())
        parcel.writeString(lastMsgDisplayContent)
    }

    /**
     * Produces the JSON that the byte constructor reads back. The three bean fields are written as
     * strings rather than nested objects, a form the reader also accepts. `isBurnAfterRead`,
     * `burnDuration` and `isShowUser` are written on every call.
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

            // 序列化自定义字段
            putStringToJson(jsonObj, "businessData", businessData)
            putStringToJson(jsonObj, "doctorInfo", doctorInfo)
            putStringToJson(jsonObj, "finalReply", finalReply)
            putStringToJson(jsonObj, "consultationCard", consultationCard)
            putStringToJson(jsonObj, "leftButtonText", leftButtonText)
            putStringToJson(jsonObj, "rightButtonText", rightButtonText)
            putStringToJson(jsonObj, "lastMsgDisplayContent", lastMsgDisplayContent)
            jsonObj.put("isShowUser", isShowUser)
        } catch (e: JSONException) {
            RLog.e(tag, "JSONException " + e.message)
        }

        return try {
            jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            // An empty array signals failure; `toLegacyMessage` checks for it.
            ByteArray(0)
        }
    }

    /**
     * Each of the four strings is parsed on its own, so one bad field does not block the others. A
     * null or unparsable string leaves that cache at its current value.
     */
    private fun parseAllField() {
        businessData?.let {
            try {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                map = Gson().fromJson(it, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        doctorInfo?.let {
            try {
                doctorBean = Gson().fromJson<WanFaDoctorInfoBean>(it, WanFaDoctorInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        finalReply?.let {
            try {
                replyBean = Gson().fromJson<WanFaFinalReplyBean>(it, WanFaFinalReplyBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        consultationCard?.let {
            try {
                cardBean = Gson().fromJson<WanFaConsultationCardBean>(it, WanFaConsultationCardBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /** 获取 JSON 中 key 对应的字符串值，key 不存在时返回 null */
    private fun getJsonString(json: JSONObject, key: String): String? {
        return if (json.has(key)) json.getString(key) else null
    }

    /** 获取 JSON 中的字符串值：JSONObject→序列化，String 直接返回，其他类型返回 null */
    private fun getJsonStringOrObject(json: JSONObject, key: String): String? {
        // Numbers, arrays, booleans and JSON null all give null here.
        if (!json.has(key)) return null
        val value = json.opt(key)
        return when (value) {
            is JSONObject -> value.toString()
            is String -> value
            else -> null
        }
    }

    /**
     * The key is written only when `notNullOrBack` accepts the value. An omitted key is read back
     * as null by `getJsonString` or `getJsonStringOrObject`.
     */
    private fun putStringToJson(json: JSONObject, key: String, value: String?) {
        if (value.notNullOrBack()) {
            json.put(key, value)
        }
    }

    /**
     * 0 declares no special objects, such as file descriptors, in the parcel contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WanFaDoctorReplyV2Message> {
        const val TAG: String = "AD:WanFaDoctorReplyMsg"
        const val KEY_EVALUATED: String = "evaluated"
        const val KEY_MESSAGE_UID: String = "messageUID"
        /**
         * Read by the `consultationId` getter from the parsed `businessData` map.
         */
        const val KEY_CONSULTATION_ID: String = "consultationId"

        /** evaluated 字段取值：1=已评，0=未评 */
        const val EVALUATED_YES: String = "1"
        const val EVALUATED_NO: String = "0"

        /**
         * Delegates to the Parcel constructor, which also fills the parsed caches.
         */
        override fun createFromParcel(parcel: Parcel): WanFaDoctorReplyV2Message {
            return WanFaDoctorReplyV2Message(parcel)
        }

        override fun newArray(size: Int): Array<WanFaDoctorReplyV2Message?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
