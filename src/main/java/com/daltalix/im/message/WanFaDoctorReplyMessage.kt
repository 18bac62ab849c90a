/*
 * Defines a Rong IM message for a doctor's reply. It holds raw JSON strings for the business data,
 * the doctor info and the final reply, along with two button labels, a show-user flag and a
 * display text. The content is sent as UTF-8 JSON through encode and the ByteArray constructor. It
 * is passed through a Parcel by writeToParcel and the Parcel constructor, which must keep the same
 * field order. Both constructors finish with parseAllField, which builds map, doctorBean and
 * replyBean from the raw strings. Evaluation state is read on demand from the extra JSON through
 * the cached extMap, and resolveEvaluate lets a caller's expansion map take precedence over it.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.utils.notNullOrBack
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
 * The tag string is the type name Rong uses to pick this class when it decodes a message. The
 * flags mark the message as counted and persisted.
 */
@MessageTag(value = "AD:WanFaDoctorReplyMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class WanFaDoctorReplyMessage() : MessageContent() {
    /**
     * Log tag that RLog uses in encode and in the ByteArray constructor.
     */
    private val tag = "WanFaDoctorReplyMessage"
    var businessData: String? = null
    var doctorInfo: String? = null
    var finalReply: String? = null
    var leftButtonText: String? = null
    var rightButtonText: String? = null
    var isShowUser = false
    /**
     * Built only by parseAllField from businessData, which is why the setter is private. It stays
     * null when businessData is null or fails to parse.
     */
    var map: Map<String, Any>? = null
        private set
    var doctorBean: WanFaDoctorInfoBean? = null
        private set
    var replyBean: WanFaFinalReplyBean? = null
        private set
    var lastMsgDisplayContent: String? = null

    /**
     * 从extra字段(JSON字符串)解析出来的map缓存
     */
    private var extMapSource: String? = null

    /**
     * Holds the result of the last parse of extra. extMapSource records which extra string
     * produced it.
     */
    private var cachedExtMap: Map<String, Any>? = null
    val extMap: Map<String, Any>?
        get() {
            val extra = extra
            // Parses again only when extra differs from the string cached last time. If extra is
            // unchanged, even a failed parse that gave null is returned without trying again.
            if (extra != extMapSource) {
                extMapSource = extra
                cachedExtMap = if (extra == null) null else try {
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    Gson().fromJson(extra, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            return cachedExtMap
        }

    /**
     * 从extra中提取messageUID值
     */
    val messageUID: String
        get() {
            // Returns an empty string when extra is missing, fails to parse, or has no messageUID
            // key. A JSON number comes back in Gson's Double form, so 5 becomes "5.0".
            val extMap1 = extMap ?: return ""
            val value = extMap1[KEY_MESSAGE_UID] ?: return ""
            return value.toString()
        }

    /**
     * 获取评价状态："0"未评价（默认），"1"已评价
     */
    val evaluated: String
        get() = stateValue(extMap, KEY_EVALUATED) ?: EVALUATED_NO


    /** 已评价：evaluated==EVALUATED_YES。 */
    fun isEvaluated(): Boolean = evaluated == EVALUATED_YES

    /** evaluationResult（"1"满意 / "2"不满意），未评价时为空串。 */
    fun getEvaluationResult(): String = stateValue(extMap, KEY_EVALUATION_RESULT).orEmpty()

    /**
     * 解析当前生效的评价状态。
     * expansion 中的非空值优先，否则取 extra 中的值。
     */
    fun resolveEvaluate(expansion: Map<String, String>? = null): EvaluateState =
        EvaluateState(
            evaluated = (expansion?.get(KEY_EVALUATED)?.takeIf { it.isNotBlank() } ?: evaluated) == EVALUATED_YES,
            evaluationResult = expansion?.get(KEY_EVALUATION_RESULT)
                ?.takeIf { it.isNotBlank() }
                ?: getEvaluationResult(),
        )

    /**
     * Comes from businessData, not extra. A numeric id that Gson reads as a whole Double comes back
     * without the ".0".
     */
    fun getConsultationId(): String = idValue(map, KEY_CONSULTATION_ID)

    /**
     * The combined evaluation state that resolveEvaluate returns. For example, if expansion has
     * evaluated "1" with a blank evaluationResult and extra holds evaluationResult "2", the result
     * is evaluated = true with result "2".
     */
    data class EvaluateState(
        val evaluated: Boolean,
        val evaluationResult: String,
    )

    /**
     * Writes extra, user and mentionedInfo only when they are present. The burn flag, the burn
     * duration and isShowUser are always written. String fields are added only when they pass
     * notNullOrBack.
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
            putStringToJson(jsonObj, "businessData", businessData)
            putStringToJson(jsonObj, "doctorInfo", doctorInfo)
            putStringToJson(jsonObj, "finalReply", finalReply)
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
            ByteArray(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each value must be written in exactly the order the Parcel constructor reads it, or every
     * field after a mismatch is read wrongly. The parsed beans are not written, because the reader
     * rebuilds them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, extra)
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, mentionedInfo)
        // isDestruct is written as an int 1 or 0, and the constructor reads it back through
        // readIntFromParcel.
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)
        parcel.writeString(businessData)
        parcel.writeString(doctorInfo)
        parcel.writeString(finalReply)
        parcel.writeString(leftButtonText)
        parcel.writeString(rightButtonText)
        parcel.writeByte((if (isShowUser) 1 else 0).toByte())
        parcel.writeString(lastMsgDisplayContent)
    }

    /**
     * This constructor is called by CREATOR.createFromParcel.
     */
    constructor(parcel: Parcel) : this() {
        extra = ParcelUtils.readFromParcel(parcel)
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val info = ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)
        // A null read leaves mentionedInfo at its existing value instead of overwriting it with
        // null.
        if (info != null) {
            mentionedInfo = info
        }
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)
        businessData = parcel.readString()
        doctorInfo = parcel.readString()
        finalReply = parcel.readString()
        leftButtonText = parcel.readString()
        rightButtonText = parcel.readString()
        // This reads back the single byte that writeToParcel wrote for isShowUser.
        isShowUser = parcel.readByte().toInt() != 0
        lastMsgDisplayContent = parcel.readString()
        // Rebuilds map, doctorBean and replyBean from the strings just read.
        parseAllField()
    }

    /**
     * Keys missing from the JSON leave their fields at the defaults.
     */
    constructor(byteArray: ByteArray) : this() {
        var jsonStr: String? = null
        try {
            jsonStr = String(byteArray, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e(tag, "UnsupportedEncodingException ", e)
        }
        // If decoding produced no string, the constructor returns early and every field keeps its
        // default.
        if (jsonStr == null) {
            RLog.e(tag, "jsonStr is null ")
            return
        }
        try {
            // If a JSONException is thrown here or below, the fields after the failing key stay
            // unset and parseAllField is skipped.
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

            // 获取字符串类型字段
            businessData = getJsonString(jsonObj, "businessData")
            leftButtonText = getJsonString(jsonObj, "leftButtonText")
            rightButtonText = getJsonString(jsonObj, "rightButtonText")
            // doctorInfo and finalReply may arrive either as nested objects or as strings that
            // already contain JSON. Both forms are stored as a JSON string.
            doctorInfo = getJsonStringOrObject(jsonObj, "doctorInfo")
            finalReply = getJsonStringOrObject(jsonObj, "finalReply")
            lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")
            parseAllField()
        } catch (e: JSONException) {
            RLog.e(tag, "JSONException " + e.message)
        }
    }

    /**
     * 解析 所有对象
     */
    private fun parseAllField() {
        // Each of the three parses is separate, so a bad doctorInfo does not stop replyBean from
        // being built. A field whose parse fails keeps its earlier value.
        if (businessData != null) {
            try {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                map = Gson().fromJson(businessData, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (doctorInfo != null) {
            try {
                doctorBean = Gson().fromJson(doctorInfo, WanFaDoctorInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (finalReply != null) {
            try {
                replyBean = Gson().fromJson(finalReply, WanFaFinalReplyBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null for an absent key, so the matching field stays null.
     */
    private fun getJsonString(jsonObj: JSONObject, key: String): String? {
        if (jsonObj.has(key)) {
            return jsonObj.getString(key)
        }
        return null
    }

    /**
     * 通过jsonObject 取出字段 对应得json对象,序列化为json字符串，如果本身就是字符串就返回本字符串
     */
    private fun getJsonStringOrObject(jsonObj: JSONObject, key: String): String? {
        // Values of any other type, such as a number or an array, give null. For example,
        // {"doctorInfo":{"name":"a"}} gives the string {"name":"a"}.
        if (jsonObj.has(key)) {
            val value = jsonObj.opt(key)
            if (value is JSONObject) {
                return value.toString()
            }
            if (value is String) {
                return value
            }
        }
        return null
    }

    private fun putStringToJson(jsonObj: JSONObject, key: String, value: String?) {
        if (value.notNullOrBack()) {
            jsonObj.put(key, value)
        }
    }

    /**
     * Serves as the Parcelable creator and also holds the keys and values read from extra and
     * businessData.
     */
    companion object CREATOR : Parcelable.Creator<WanFaDoctorReplyMessage> {
        /**
         * These are the values of evaluationResult returned by getEvaluationResult and
         * resolveEvaluate.
         */
        const val RESULT_SATISFIED = "1"
        const val RESULT_DISSATISFIED = "2"

        /**
         * When no evaluated value is found, evaluated falls back to EVALUATED_NO.
         */
        const val EVALUATED_NO = "0"
        const val EVALUATED_YES = "1"

        const val KEY_EVALUATED = "evaluated"

        const val KEY_MESSAGE_UID = "messageUID"

        const val KEY_CONSULTATION_ID = "consultationId"

        const val KEY_EVALUATION_RESULT = "evaluationResult"

        override fun createFromParcel(parcel: Parcel): WanFaDoctorReplyMessage {
            return WanFaDoctorReplyMessage(parcel)
        }

        /**
         * Returns an array with every slot set to null, as Parcelable.Creator requires for its
         * newArray method.
         */
        override fun newArray(size: Int): Array<WanFaDoctorReplyMessage?> {
            return arrayOfNulls(size)
        }
    }
}
