/*
 * Defines a follow-up card as an io.rong MessageContent, holding display text, two button labels
 * and a businessData JSON string. It converts to and from JSON bytes through encode and the
 * ByteArray constructor, and to and from a Parcel through writeToParcel and the Parcel
 * constructor. Both decoding paths end by parsing businessData into map, which backs
 * consultationId and showConsultationRights. extMap parses the inherited extra string on demand
 * and backs the clicked and cancelled state. The Parcel constructor must read fields in the exact
 * order writeToParcel writes them.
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

/**
 * The tag value names this type in encoded messages, and the flags mark it as both counted and
 * persisted.
 */
@MessageTag(value = "AD:WanFaFollowUpMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class WanFaFollowUpMessage : MessageContent {

    private val tag = "WanFaFollowUpMessage"

    var businessData: String? = null
    var content: String? = null
    var leftButtonText: String? = null
    var rightButtonText: String? = null
    var isShowUser = false
    var lastMsgDisplayContent: String? = null
    /**
     * This is assigned only by parseMapField, so it stays null when businessData is null or is not
     * valid JSON.
     */
    var map: Map<String, Any>? = null
        private set

    /**
     * This cache pairs with extMapSource, which holds the extra string that was last parsed; both
     * start null, so a null extra is never parsed.
     */
    private var cachedExtMap: Map<String, Any>? = null
    private var extMapSource: String? = null

    // Parsed form of extra, parsed again only when extra has changed
    val extMap: Map<String, Any>?
        get() {
            val source = extra
            // The check uses string equality, so an equal but newly built string is not parsed
            // again, and a malformed extra caches null until its text changes.
            if (source != extMapSource) {
                extMapSource = source
                cachedExtMap = source?.let {
                    try {
                        Gson().fromJson(it, object : TypeToken<Map<String, Any>>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            return cachedExtMap
        }

    /**
     * This falls back to "0" when extra is absent or lacks the key; a Boolean true or a number 1.0
     * under the key both yield "1" through stateValue.
     */
    val clicked: String
        get() = stateValue(extMap, KEY_CLICKED) ?: CLICKED_NO

    val isClicked: Boolean
        get() = clicked == CLICKED_YES

    /**
     * This is read from businessData, not from extra, and is "" when it is missing.
     */
    val consultationId: String
        get() = idValue(map, KEY_CONSULTATION_ID)

    /**
     * Unlike consultationId, this flag comes from extra, so changing extra can cancel the card
     * without touching businessData.
     */
    val consultationCancelled: Boolean
        get() = stateValue(extMap, KEY_CONSULTATION_CANCELLED) == CANCELLED_YES

    val showConsultationRights: Boolean
        get() {
            // Only Boolean true, the text "true" in any case, or "1" give true; a number such as 1
            // (which Gson reads as 1.0) gives false.
            val value = map?.get(KEY_SHOW_RIGHTS) ?: return false
            return when (value) {
                is Boolean -> value
                is String -> value.equals("true", ignoreCase = true) || value == "1"
                else -> false
            }
        }

    constructor()

    constructor(parcel: Parcel) {
        // Reads extra, user, mentions, the destruct flag and the destruct time in the same order
        // that writeToParcel writes them, then this type's own fields.
        extra = ParcelUtils.readFromParcel(parcel)
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        // mentionedInfo is set only when the parcel held one, leaving the inherited value
        // otherwise.
        ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)?.let { mentionedInfo = it }
        val destructValue = ParcelUtils.readIntFromParcel(parcel)
        isDestruct = destructValue == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)
        businessData = parcel.readString()
        content = parcel.readString()
        leftButtonText = parcel.readString()
        rightButtonText = parcel.readString()
        isShowUser = parcel.readByte().toInt() != 0
        lastMsgDisplayContent = parcel.readString()

        // map is not written to the parcel; it is rebuilt from businessData here.
        parseMapField()
    }

    constructor(data: ByteArray) : this() {
        var jsonStr: String? = null
        try {
            jsonStr = String(data, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e(tag, "UnsupportedEncodingException ", e)
        }

        // If decoding the bytes failed, every field keeps its default.
        if (jsonStr == null) {
            RLog.e(tag, "jsonStr is null ")
            return
        }

        // A JSONException on any key stops parsing here, and the fields set before that key keep
        // their values.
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
                // org.json getBoolean also accepts the strings "true" and "false".
                isShowUser = jsonObj.getBoolean("isShowUser");
            }

            businessData = getJsonString(jsonObj, "businessData")
            content = getJsonString(jsonObj, "content")
            leftButtonText = getJsonString(jsonObj, "leftButtonText")
            rightButtonText = getJsonString(jsonObj, "rightButtonText")
            lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")

            // This must follow the businessData assignment above, since it parses that field.
            parseMapField()
        } catch (e: JSONException) {
            RLog.e(tag, "JSONException " + e.message)
        }
    }

    /**
     * On invalid JSON, map keeps its previous value, which is null on a fresh message; Gson reads
     * numbers in it as Double.
     */
    private fun parseMapField() {
        if (businessData != null) {
            try {
                map = Gson().fromJson(businessData, object : TypeToken<Map<String, Any>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Acts as the Parcelable CREATOR and also holds the map keys and "0"/"1" state values that the
     * property getters compare against.
     */
    companion object CREATOR : Parcelable.Creator<WanFaFollowUpMessage> {
        override fun createFromParcel(parcel: Parcel): WanFaFollowUpMessage {
            return WanFaFollowUpMessage(parcel)
        }

        override fun newArray(size: Int): Array<WanFaFollowUpMessage?> {
            return arrayOfNulls(size)
        }

        const val KEY_CLICKED = "clicked"
        const val KEY_CONSULTATION_ID = "consultationId"
        const val KEY_CONSULTATION_CANCELLED = "consultationCancelled"
        const val KEY_SHOW_RIGHTS = "showConsultationRights"
        const val CLICKED_NO = "0"
        const val CLICKED_YES = "1"
        const val CANCELLED_NO = "0"
        const val CANCELLED_YES = "1"
        const val KEY_MESSAGE_UID = "messageUID"
    }

    /**
     * Writes the same keys that the ByteArray constructor reads. A string field is omitted when
     * notNullOrBack() is false for it, so decoding then leaves that field null.
     */
    override fun encode(): ByteArray {
        val jsonObject = JSONObject()

        try {

            putStringToJson(jsonObject, "extra", extra)
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo())
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo())
            }
            // The burn flag, the burn duration and isShowUser are always written, whatever their
            // values.
            jsonObject.put("isBurnAfterRead", isDestruct)
            jsonObject.put("burnDuration", destructTime)

            putStringToJson(jsonObject, "businessData", businessData)
            putStringToJson(jsonObject, "content", content)
            putStringToJson(jsonObject, "leftButtonText", leftButtonText)
            putStringToJson(jsonObject, "rightButtonText", rightButtonText)
            putStringToJson(jsonObject, "lastMsgDisplayContent", lastMsgDisplayContent)
            jsonObject.put("isShowUser", isShowUser)
        } catch (e: JSONException) {
            RLog.e(tag, "JSONException " + e.message)
        }

        return try {
            // Kotlin's toByteArray defaults to UTF-8, which matches the decoding in the ByteArray
            // constructor.
            jsonObject.toString().toByteArray()
        } catch (e: UnsupportedEncodingException) {
            ByteArray(0)
        }
    }

    private fun getJsonString(jsonObject: JSONObject, key: String): String? {
        // org.json's getString returns non-string values, such as numbers, as text, so a numeric
        // field still decodes.
        return if (jsonObject.has(key)) jsonObject.getString(key) else null
    }

    private fun putStringToJson(jsonObject: JSONObject, key: String, value: String?) {
        if (value.notNullOrBack()) {
            jsonObject.put(key, value)
        }
    }

    /**
     * The field order here is the contract with the Parcel constructor; changing one side means
     * changing the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, extra)
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, mentionedInfo)
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)

        parcel.writeString(businessData)
        parcel.writeString(content)
        parcel.writeString(leftButtonText)
        parcel.writeString(rightButtonText)
        // isShowUser is stored as one byte and read back as true for any nonzero byte.
        parcel.writeByte((if (isShowUser) 1 else 0).toByte())
        parcel.writeString(lastMsgDisplayContent)
    }

    override fun describeContents(): Int {
        return 0
    }


}
