/*
 * Defines an IM message content that carries a title, an image url and a url key alongside the
 * standard extra, sender, mention and burn-after-read fields. encode turns it into UTF-8 JSON
 * bytes, and the byte-array constructor reads that JSON back using the same keys. writeToParcel
 * and the Parcel constructor move it through a Parcel, and both must handle the fields in the same
 * order. getJSONUserInfo builds the sender object, which encode picks up through the jsonUserInfo
 * property.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.notNullOrBack

import io.rong.common.ParcelUtils
import io.rong.common.rlog.RLog
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo

import java.io.UnsupportedEncodingException

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

/**
 * @Description 工具消息
 */
@MessageTag(value = "AD:userToolsNotify", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class ToolsMessage : MessageContent {
    private val tag = "ToolsMessage"
    /**
     * The three payload strings stay null when they are absent from the JSON or the parcel, and
     * encode leaves out any of them that fails notNullOrBack.
     */
    var title: String? = null
    var imageUrl: String? = null
    var urlKey: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the parcel layout: extra, user, mention, burn flag as 1 or 0, burn time,
     * title, imageUrl, urlKey. Any new field must be appended at the same position here and in the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, extra)
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, mentionedInfo)
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(urlKey)
    }

    constructor() {}

    /**
     * Null data returns early and leaves every field at its default; each optional key is applied
     * only if present, so a missing key keeps its default.
     */
    constructor(data: ByteArray?) {
        if (data == null) {
            RLog.e(tag, "data is null ")
            return
        }
        var jsonStr: String? = null
        try {
            jsonStr = String(data)
        } catch (e: UnsupportedEncodingException) {
            RLog.e(tag, "UnsupportedEncodingException ", e)
        }
        if (jsonStr == null) {
            RLog.e(tag, "jsonStr is null ")
            return
        }
        // A JSONException stops parsing at the failing key. For example, a "user" value that is a
        // plain string makes getJSONObject throw, so extra stays set while mention, burn fields,
        // title, imageUrl and urlKey remain unset.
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
            title = getJsonString(jsonObj, "title")
            imageUrl = getJsonString(jsonObj, "imageUrl")
            urlKey = getJsonString(jsonObj, "urlKey")
        } catch (e: JSONException) {
            TimLog.e("tools msg json error: " + e.message)
        }
    }

    /**
     * Returns null for an absent key; a present value is coerced to its string form by getString.
     */
    private fun getJsonString(json: JSONObject, key: String): String? {
        json.let {
            return if (it.has(key)) {
                it.getString(key)
            } else {
                null
            }
        }
    }

    /**
     * Adds the key only when notNullOrBack accepts the value, so an unset field produces no key at
     * all.
     */
    private fun putStringToJson(json: JSONObject, key: String, value: String?) {
        json.let {
            value.let { s ->
                if (s.notNullOrBack()) {
                    it.put(key, s)
                }
            }
        }
    }

    /**
     * isBurnAfterRead and burnDuration are always written; the other keys are written only when
     * set, and any keys added before a JSONException are still encoded.
     */
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        try {
            putStringToJson(jsonObj, "extra", extra)
            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObj.putOpt("mentionedInfo", jsonMentionInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)
            putStringToJson(jsonObj, "title", title)
            putStringToJson(jsonObj, "imageUrl", imageUrl)
            putStringToJson(jsonObj, "urlKey", urlKey)
        } catch (e: JSONException) {
            RLog.e(tag, "JSONException " + e.message)
        }
        try {
            return jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
        }
        return ByteArray(0)
    }

    /**
     * Returns null when there is no user or no userId; otherwise it returns an object with id,
     * adding name and extra only when non-empty and icon only when the portrait uri is non-null.
     */
    override fun getJSONUserInfo(): JSONObject? {
        if (userInfo != null && userInfo.userId != null) {
            val jsonObj = JSONObject()
            try {
                jsonObj.put("id", userInfo.userId)
                if (!TextUtils.isEmpty(userInfo.name)) {
                    jsonObj.put("name", userInfo.name)
                }
                if (userInfo.portraitUri != null) {
                    jsonObj.put("icon", userInfo.portraitUri)
                }
                if (!TextUtils.isEmpty(userInfo.extra)) {
                    jsonObj.put("extra", userInfo.extra)
                }
            } catch (jsonEx: JSONException) {
                RLog.e(tag, "JSONException " + jsonEx.message)
            }
            return jsonObj
        }
        return null
    }

    /**
     * Named CREATOR so that it becomes the static field Android looks up to rebuild parcelled
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<ToolsMessage> {
        override fun createFromParcel(parcel: Parcel): ToolsMessage {
            return ToolsMessage(parcel)
        }

        override fun newArray(size: Int): Array<ToolsMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Runs the no-arg constructor first so defaults exist; a null mentionedInfo read from the
     * parcel keeps that default.
     */
    constructor(parcel: Parcel) : this() {
        this.extra = ParcelUtils.readFromParcel(parcel)
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java) ?: mentionedInfo
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)
        title = parcel.readString()
        imageUrl = parcel.readString()
        urlKey = parcel.readString()
    }
}
