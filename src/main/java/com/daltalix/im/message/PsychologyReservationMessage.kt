/*
 * Carries a counted, persisted chat message about a psychology reservation: text fields, a
 * business-data JSON string and an extra string, plus the user, mention and burn-after-read state
 * inherited from MessageContent. encode turns the object into UTF-8 JSON, and the byte-array
 * constructor reads that JSON back. writeToParcel and the Parcel constructor move the same state
 * between processes in one fixed order. Both reading constructors end by parsing businessData and
 * extra into the maps exposed as map and extMap, so those maps reflect the content as it was when
 * the object was built.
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
 * @describe: 心理预约消息实体类
 */
@MessageTag(value = "AD:PsychologyReservationMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class PsychologyReservationMessage : MessageContent {
    var content  : String ?= null  //描述

    var date  : String ?= null  //日期

    var title  : String ?= null  //标题

    var urlKey  : String ?= null  //跳转得key

    var imageUrl  : String ?= null  //活动封面url

    var businessData : String ?= null  // 业务数据包

    /**
     * Set only by the byte-array and Parcel constructors. Assigning businessData or extra later
     * leaves these maps stale, and the no-argument constructor leaves both null.
     */
    private var parsedMap: Map<String, Any>? = null
    private var parsedExtMap : Map<String,Any>? = null

    var isShowUser: Boolean = false// 用于控制正文区域用户上方是否显示

    /**
     * Gson reads JSON numbers inside a Map<String, Any> as Double, so {"count":3} in businessData
     * comes back here as 3.0.
     */
    val map: Map<String, Any>?
        get() = parsedMap

    val extMap: Map<String, Any>?
        get() = parsedExtMap

    var lastMsgDisplayContent : String ?= null //会话列表最后一条消息预览正文文本

    /**
     * A JSONException stops the remaining puts, but the object built so far is still encoded, so
     * the bytes may hold only some fields.
     */
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        try {
            // A string is written only when notNullOrBack() accepts it; otherwise the key is
            // absent and the reader leaves that field null.
            putStringToJson(jsonObj, "extra", extra)
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo())
            }
            if (jsonMentionInfo != null) {
                jsonObj.putOpt("mentionedInfo", jsonMentionInfo)
            }
            // The burn flag, the duration and isShowUser are written unconditionally, so the
            // reader's has() checks pass for any payload this method produced.
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)

            putStringToJson(jsonObj, "businessData",businessData)
            putStringToJson(jsonObj, "content",content)
            putStringToJson(jsonObj, "date",date)
            putStringToJson(jsonObj, "imageUrl",imageUrl)
            putStringToJson(jsonObj, "title",title)
            putStringToJson(jsonObj, "urlKey",urlKey)
            putStringToJson(jsonObj, "lastMsgDisplayContent",lastMsgDisplayContent)
            jsonObj.put("isShowUser",isShowUser)

        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }

        return try {
            jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (x: UnsupportedEncodingException) {
            byteArrayOf()
        }
    }


    constructor()

    /**
     * Keys missing from the JSON leave inherited fields at their defaults and this class's strings
     * null. A malformed document is logged and keeps whatever was assigned before parsing stopped.
     */
    constructor(data: ByteArray) {
        var jsonStr: String? = null
        jsonStr = try {
            String(data, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
            null
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ")
            return
        }
        try {
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("extra")) extra = jsonObj.optString("extra")
            // getJSONObject throws if "user" is not an object; the outer catch then skips every
            // later field, including the map parsing.
            if (jsonObj.has("user")) userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            if (jsonObj.has("mentionedInfo")) mentionedInfo =
                parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo"))
            if (jsonObj.has("isBurnAfterRead")) isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            if (jsonObj.has("burnDuration")) destructTime = jsonObj.getLong("burnDuration")
            if (jsonObj.has("isShowUser")) isShowUser = jsonObj.getBoolean("isShowUser")

            lastMsgDisplayContent = getJsonString(jsonObj,"lastMsgDisplayContent")
            businessData = getJsonString(jsonObj,"businessData")
            content = getJsonString(jsonObj,"content")
            date = getJsonString(jsonObj,"date")
            imageUrl = getJsonString(jsonObj,"imageUrl")
            title = getJsonString(jsonObj,"title")
            urlKey = getJsonString(jsonObj,"urlKey")

            // Runs after the strings are read because it needs businessData. Invalid JSON only
            // prints a stack trace and leaves map null.
            businessData?.let {
                try {
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    parsedMap = Gson().fromJson(it, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            extra?.let {
                try {
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    parsedExtMap = Gson().fromJson(it, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }
    }

    /**
     * Returns null for an absent key instead of letting getString throw.
     */
    private fun getJsonString(obj : JSONObject,key: String) : String ?{
        return if (obj.has(key)){
            obj.getString(key)
        }else{
            null
        }
    }

    private fun putStringToJson(obj : JSONObject,key: String,value : String?){
        if (value.notNullOrBack()){
            obj.put(key,value)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This order must match the Parcel constructor read for read. A new field has to sit at the
     * same position in both, or every later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        // Written as an int, 1 or 0, because the reader treats only 1 as true.
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
        dest.writeString(businessData)
        dest.writeString(this.content)
        dest.writeString(date)
        dest.writeString(imageUrl)
        // One byte, 1 for true; on reading, any non-zero byte counts as true.
        dest.writeByte((if (this.isShowUser) 1 else 0).toByte())
        dest.writeString(lastMsgDisplayContent)
        dest.writeString(title)
        dest.writeString(urlKey)
        dest.writeString(this.extra)
    }

    /**
     * Android rebuilds parcelled instances through a static field named CREATOR, which this
     * companion's name provides.
     */
    companion object CREATOR : Parcelable.Creator<PsychologyReservationMessage> {
        override fun createFromParcel(parcel: Parcel): PsychologyReservationMessage {
            return PsychologyReservationMessage(parcel)
        }

        override fun newArray(size: Int): Array<PsychologyReservationMessage?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) {
        this.userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val mentionedInfo: MentionedInfo? = ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)
        // A null mention from the parcel leaves the inherited value as it was rather than clearing
        // it.
        if (mentionedInfo != null) {
            this.mentionedInfo = mentionedInfo
        }
        this.isDestruct = (ParcelUtils.readIntFromParcel(parcel) == 1)
        this.destructTime = ParcelUtils.readLongFromParcel(parcel)
        this.businessData = parcel.readString()
        this.content = parcel.readString()
        this.date = parcel.readString()
        this.imageUrl = parcel.readString()
        this.isShowUser = parcel.readByte() != 0.toByte()
        this.lastMsgDisplayContent = parcel.readString()
        this.title = parcel.readString()
        this.urlKey = parcel.readString()
        this.extra = parcel.readString()

        // The maps are not parcelled, so they are rebuilt here from the restored strings, in the
        // same way as in the byte-array constructor.
        businessData?.let {
            try {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                parsedMap = Gson().fromJson(it, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        extra?.let {
            try {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                parsedExtMap = Gson().fromJson(it, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
