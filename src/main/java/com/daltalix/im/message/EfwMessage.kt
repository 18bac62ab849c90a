/*
 * Carries a function-module message that the RongCloud library counts and persists under the tag
 * AD:EfwUploadMsg, and moves it two ways: through an Android Parcel between components and as a
 * JSON byte payload on the wire. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, while the ByteArray constructor and encode match each other by JSON
 * key. map, extMap and efwlist are never serialized; both decoding constructors rebuild them with
 * Gson from businessData, extra and content, so a failed parse leaves them null while the source
 * strings survive.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.im.bean.EfwBean
import io.rong.common.ParcelUtils
import io.rong.common.RLog
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

/**
 * 功能模块消息
 */

@MessageTag(value = "AD:EfwUploadMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
public class EfwMessage() : MessageContent() {

    var date: String?=null//日期分割线

    var content: String?=null// 知识点列表

    var urlKey: String?=null// 知识点列表 type

    var title: String?=null// 知识点title

    var isShowUser: Boolean=false//是否显示头像

    //增加解析为map
    var map :  Map<String, Any>?=null// businessData 解析结果
        /**
         * Set only by the two decoding constructors; assigning businessData later does not refresh
         * it.
         */
        private set
    var businessData: String? = null //业务数据
    var imageUrl: String? = null//会话列表图片地址
    var extMap :  Map<String, Any>?=null// 扩展字段
        /**
         * Rebuilt from extra on decode only, by the same rule as map.
         */
        private set
    var operateUrl: String? = null
    var lastMsgDisplayContent: String? = null//会话列表动态文本内容
    var params: String? = null// 筛选、分页等传参


    /**
     * Stays null when content is null, empty or not a JSON array that Gson can read as EfwBean
     * items.
     */
    var efwlist: List<EfwBean>? = null // content 解析出的列表
//<editor-fold desc="Parcel">
    constructor(parcel: Parcel) : this() {

        // Reads in writeToParcel's order: user, mention, destruct flag, destruct time, then ten
        // strings with the isShowUser byte between operateUrl and lastMsgDisplayContent; any shift
        // here reads every later field from the wrong slot.
        this.userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val mentionedInfo = ParcelUtils.readFromParcel<MentionedInfo>(parcel, MentionedInfo::class.java)
        if (mentionedInfo != null) {
            setMentionedInfo(mentionedInfo)
        }
        // The destruct flag travels as an int, and only 1 means true.
        setDestruct(ParcelUtils.readIntFromParcel(parcel) == 1)
        setDestructTime(ParcelUtils.readLongFromParcel(parcel))
        businessData = parcel.readString()
        content = parcel.readString()
        params = parcel.readString()
        date = parcel.readString()
        imageUrl = parcel.readString()
        operateUrl = parcel.readString()
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        isShowUser = parcel.readByte() != 0.toByte()
        lastMsgDisplayContent = parcel.readString()
        title = parcel.readString()
        urlKey = parcel.readString()
        extra = parcel.readString()

        // Gson turns the businessData object into a map whose JSON numbers come back as Double, so
        // 3 reads as 3.0; a parse failure is printed and map stays null.
        businessData?.let {
            try {
                val mapType: Type = object : TypeToken<Map<String, Any?>?>() {}.type
                map = Gson().fromJson(it, mapType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Reads back the extra just taken from the parcel; this local name hides the property for
        // the rest of the constructor.
        val extra = getExtra()
        extra?.let {
            try {
                val mapType: Type = object : TypeToken<Map<String, Any?>?>() {}.type
                extMap = Gson().fromJson(it, mapType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Skips parsing for null or empty content; text that is not an EfwBean list is printed and
        // leaves efwlist null.
        if (!TextUtils.isEmpty(content)){
            try {
                val mapType: Type = object : TypeToken<List<EfwBean>?>() {}.type
                efwlist = Gson().fromJson(content, mapType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Keep this order identical to the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.userInfo)
        ParcelUtils.writeToParcel(dest, this.mentionedInfo)
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
        // Only the source strings are written; the receiving constructor recreates map, extMap and
        // efwlist from them.
        dest.writeString(businessData)
        dest.writeString(content)
        dest.writeString(params)
        dest.writeString(date)
        dest.writeString(imageUrl)
        dest.writeString(operateUrl)
        dest.writeByte((if (isShowUser) 1 else 0).toByte())
        dest.writeString(lastMsgDisplayContent)
        dest.writeString(title)
        dest.writeString(urlKey)
        dest.writeString(extra)
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<EfwMessage> {
        override fun createFromParcel(parcel: Parcel): EfwMessage {
            return EfwMessage(parcel)
        }

        override fun newArray(size: Int): Array<EfwMessage?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
//</editor-fold>

    //<editor-fold desc="Transport">
    constructor(data: ByteArray) : this() {
        var jsonStr: String?
        try {
            jsonStr = String(data, Charsets.UTF_8)
        } catch (e : UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
            jsonStr = null
        }
        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ")
            return
        }
        try {
            // Logs the whole incoming JSON text, business data included.
            LogCommon.d(">>>", "efw msg:" + jsonStr)
            val jsonObj = JSONObject(jsonStr)
            // These keys are set only when present, so a missing key keeps the field's default,
            // such as isShowUser false.
            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra")
            }
            if (jsonObj.has("user")) {
                // A user value that is not a JSON object throws here and jumps to the outer catch,
                // so every field after it, from mentionedInfo to urlKey, stays null and map,
                // extMap and efwlist are never built.
                userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            if (jsonObj.has("mentionedInfo")) {
                mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo"))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                this.isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }
            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }
            if (jsonObj.has("operateUrl")) {
                operateUrl = jsonObj.optString("operateUrl")
            }
            if (jsonObj.has("isShowUser")) {
                isShowUser = jsonObj.getBoolean("isShowUser")
            }
            lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")
            businessData = getJsonString(jsonObj, "businessData")
            content = getJsonString(jsonObj, "content")
            // The list is parsed right after content is read, before params and the rest; its own
            // catch keeps a bad list from stopping the remaining fields.
            if (!TextUtils.isEmpty(content)){
                try {
                    val mapType: Type = object : TypeToken<List<EfwBean>?>() {}.type
                    efwlist = Gson().fromJson(content, mapType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            params = getJsonString(jsonObj, "params")
            date = getJsonString(jsonObj, "date")
            imageUrl = getJsonString(jsonObj, "imageUrl")
            title = getJsonString(jsonObj, "title")
            urlKey = getJsonString(jsonObj, "urlKey")

            // The maps are built last, once businessData and extra hold their decoded values.
            businessData?.let {
                try {
                    val mapType: Type = object : TypeToken<Map<String, Any?>?>() {}.type
                    map = Gson().fromJson(it, mapType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val extra = getExtra()
            extra?.let {
                try {
                    val mapType: Type = object : TypeToken<Map<String, Any?>?>() {}.type
                    extMap = Gson().fromJson(it, mapType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e : JSONException) {
            // The message keeps whatever fields were set before the failure; nothing is rethrown
            // to the caller.
            RLog.e("TextMessage", "JSONException " + e.message)
        }

    }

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
            // The burn flag, its duration and isShowUser are always written, even at their
            // defaults, while string fields pass through putStringToJson and may be left out.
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
        } catch (e : JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }
        try {
            // Kotlin's toByteArray defaults to UTF-8, matching the decoding constructor.
            return jsonObj.toString().toByteArray()
        } catch (e : UnsupportedEncodingException) {
            return ByteArray(0)
        }
    }

    /**
     * 获取对应 key 的 json 字符串值
     */
    private fun getJsonString(json: JSONObject, key: String): String? {
        // An absent key yields null, so decoded string fields default to null rather than an empty
        // string.
        return if (json.has(key)) {
            json.getString(key)
        } else null
    }

    /**
     * 对不为空字符串的value值加入 json
     */
    private fun putStringToJson(json: JSONObject, key: String, value: String?) {
        // Keeps a key out of the JSON whenever notNullOrBack rejects the value, so the decoder
        // later reads that field as null.
        if (value.notNullOrBack()) {
            json.put(key, value)
        }
    }

//</editor-fold>
}
