/*
 * Carries a counted, persisted chat message about a sport reservation, with the same fields and
 * wire format as the psychology reservation message but its own message tag. encode writes UTF-8
 * JSON that the byte-array constructor parses back. writeToParcel and the Parcel constructor
 * exchange the same values in a fixed sequence. Both reading constructors finish by turning
 * businessData and extra into maps, which map and extMap then expose unchanged.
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
 * @describe: 运动预约消息实体类
 */
@MessageTag(value = "AD:SportReservationMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class SportReservationMessage : MessageContent {
    var content  : String ?= null  //描述

    var date  : String ?= null  //日期

    var title  : String ?= null  //标题

    var urlKey  : String ?= null  //跳转得key

    var imageUrl  : String ?= null  //活动封面url

    var businessData : String ?= null  // 业务数据包

    /**
     * Assigned only while constructing from bytes or a Parcel. Changing businessData or extra
     * afterwards does not refresh these maps, and the empty constructor leaves them null.
     */
    private var parsedMap: Map<String, Any>? = null
    private var parsedExtMap : Map<String,Any>? = null

    var isShowUser: Boolean = false// 用于控制正文区域用户上方是否显示

    /**
     * Values come from Gson's untyped map reading, so a number such as {"slot":2} is returned as
     * the Double 2.0.
     */
    val map: Map<String, Any>?
        get() = parsedMap

    val extMap: Map<String, Any>?
        get() = parsedExtMap

    var lastMsgDisplayContent : String ?= null //会话列表最后一条消息预览正文文本

    /**
     * If a JSONException interrupts the puts, the partly filled object is still serialized, so
     * later fields may be missing from the bytes.
     */
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        try {
            // Strings that notNullOrBack() rejects are omitted, and on decoding the absent key
            // yields a null field.
            putStringToJson(jsonObj, "extra", extra)
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo())
            }
            if (jsonMentionInfo != null) {
                jsonObj.putOpt("mentionedInfo", jsonMentionInfo)
            }
            // These values are always present in encoded output, so the matching has() checks on
            // the reading side succeed.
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
     * Absent keys keep defaults or null. A parse failure is logged, and fields assigned before the
     * failure stay set while later ones stay null.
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
            // If "user" is not a JSON object, the exception jumps to the outer catch, so
            // everything after this line, including both maps, is skipped.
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

            // Must follow the string reads so that businessData is already filled. A Gson failure
            // prints the trace and map stays null.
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
     * Yields null when the key is missing rather than throwing.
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
     * Write order and read order in the Parcel constructor must stay identical. Inserting a field
     * in only one of them misaligns every value after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        // Encoded as 1 or 0 because the reader checks for exactly 1.
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
        dest.writeString(businessData)
        dest.writeString(this.content)
        dest.writeString(date)
        dest.writeString(imageUrl)
        // Stored as a single byte; any non-zero byte reads back as true.
        dest.writeByte((if (this.isShowUser) 1 else 0).toByte())
        dest.writeString(lastMsgDisplayContent)
        dest.writeString(title)
        dest.writeString(urlKey)
        dest.writeString(this.extra)
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds it as a static
     * field.
     */
    companion object CREATOR : Parcelable.Creator<SportReservationMessage> {
        override fun createFromParcel(parcel: Parcel): SportReservationMessage {
            return SportReservationMessage(parcel)
        }

        override fun newArray(size: Int): Array<SportReservationMessage?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) {
        this.userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val mentionedInfo: MentionedInfo? = ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)
        // A null mention from the parcel is ignored, so the inherited mentionedInfo keeps its
        // previous value.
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

        // The maps are not written to the parcel, so they are derived again here from the strings
        // just read.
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
