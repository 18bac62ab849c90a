/*
 * Defines a Rong IM message content tagged "AD:OxygenUploadMsg" and flagged to be persisted and
 * counted. It moves in two forms: encode() and the ByteArray constructor turn it into UTF-8 JSON
 * bytes and back, while writeToParcel and the Parcel constructor, reached through CREATOR, carry
 * it across a Parcel. Both decoding paths end by deriving extra state with Gson: businessData and
 * extra become maps, and content becomes an IMOxygenBean. Parse failures are logged or swallowed,
 * so decoding leaves fields null or false instead of throwing. Each reader must keep the keys or
 * field order of its matching writer.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.im.bean.IMOxygenBean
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
 * AD:OxygenUploadMsg 类型的自定义消息
 */
@MessageTag(flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED, value = "AD:OxygenUploadMsg")
class OxygenMessage() : MessageContent() {
    /**
     * When non-empty, it is parsed into oxygenItem by both constructors; assigning content later
     * does not refresh oxygenItem.
     */
    var content: String? = null // 文本消息内容，可以是一个json串
    var params: String?=null
    var imageUrl: String? = null
    var date: String? = null
    var title: String? = null
    var urlKey: String? = null

    var lastMsgDisplayContent: String? = null
    var operateUrl: String? = null // 点击事件跳转url
    var isShowUser: Boolean = false


    // content 解析后的数据
    var oxygenItem: IMOxygenBean? = null


    /**
     * Raw JSON text; map is derived from it only while decoding and is never written back.
     */
    var businessData: String? = null

    /**
     * Set only inside the constructors. It stays null when businessData is absent or Gson cannot
     * read it as an object.
     */
    var map: Map<String, Any>? = null
        private set
    /**
     * Derived from the inherited extra string in the same way that map is derived from
     * businessData.
     */
    var extMap: Map<String, Any>? = null
        private set


    /**
     * Any key missing from the JSON leaves its field at the default. A JSONException thrown at any
     * step skips every read after it, so later fields also keep their defaults.
     */
    constructor(bytes: ByteArray) : this() {
        val jsonStr: String? = try {
            // Malformed UTF-8 bytes are replaced with substitute characters, not rejected.
            String(bytes, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
            null
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ")
            return
        }
        try {

            LogCommon.d(">>>","efw msg:$jsonStr")
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra")
            }
            if (jsonObj.has("user")) {
                userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")))
            }
            if (jsonObj.has("isBurnAfterRead")) {
                // getBoolean accepts true/false or the strings "true"/"false"; any other value
                // throws and ends parsing at this key.
                isDestruct = jsonObj.getBoolean("isBurnAfterRead")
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
            // 业务扩展
            lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")
            businessData = getJsonString(jsonObj, "businessData")
            content = getJsonString(jsonObj, "content")
            // A Gson failure leaves oxygenItem null without logging, while content still keeps the
            // raw text.
            if (!content.isNullOrEmpty()) {
                oxygenItem = try {
                    Gson().fromJson(content, object : TypeToken<IMOxygenBean>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
            params = getJsonString(jsonObj, "params")

            date = getJsonString(jsonObj, "date")
            imageUrl = getJsonString(jsonObj, "imageUrl")

            title = getJsonString(jsonObj, "title")
            urlKey = getJsonString(jsonObj, "urlKey")

            // Gson maps JSON numbers to Double for Any values, so businessData {"id":3} gives map
            // {id=3.0}.
            businessData?.let {
                map =
                    try {
                        Gson().fromJson(it, object : TypeToken<Map<String, Any>>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
            }
            extra?.let {
                extMap =
                    try {
                        Gson().fromJson(it, object : TypeToken<Map<String, Any>>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
            }
        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }
    }


    /**
     * Returns null only for a missing key. getString turns non-string values into text, so "date":
     * 5 reads back as "5".
     */
    private fun getJsonString(json: JSONObject, key: String): String? {
        var result: String? = null
        if (json.has(key)) {
            result = json.getString(key)
        }
        return result
    }

    /**
     * json序列化
     */
    private fun putStringToJson(json: JSONObject, key: String, value: String?) {
        // The key is written only when notNullOrBack() passes, so a skipped field decodes back as
        // null.
        if (value.notNullOrBack()) {
            json.put(key, value)
        }
    }

    /**
     * Writes the same keys the ByteArray constructor reads. The two booleans and burnDuration are
     * always present.
     */
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        try {
            putStringToJson(jsonObj, "extra", extra)

            // User and mention JSON come from base-class helpers and are added only when non-null.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo())
            }
            if (jsonMentionInfo != null) {
                jsonObj.putOpt("mentionedInfo", jsonMentionInfo)
            }
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", getDestructTime())
            putStringToJson(jsonObj, "businessData", businessData)
            putStringToJson(jsonObj, "content", content)
            putStringToJson(jsonObj, "params", params)
            putStringToJson(jsonObj, "date", date)
            putStringToJson(jsonObj, "imageUrl", imageUrl)
            putStringToJson(jsonObj, "title", title)
            putStringToJson(jsonObj, "urlKey", urlKey)
            putStringToJson(jsonObj, "lastMsgDisplayContent", lastMsgDisplayContent)
            putStringToJson(jsonObj, "operateUrl", operateUrl)

            jsonObj.put("isShowUser", isShowUser)
        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }

        // Falls back to an empty array rather than throwing.
        return try {
            jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            ByteArray(0)
        }

    }


    /**
     * Reads must follow writeToParcel's order exactly: userInfo, mentionedInfo, destruct int,
     * duration, businessData, content, params, date, imageUrl, operateUrl, the isShowUser byte,
     * lastMsgDisplayContent, title, urlKey, extra. Moving one read shifts every later field.
     */
    constructor(p: Parcel) : this() {

        userInfo = ParcelUtils.readFromParcel(p, UserInfo::class.java)

        val mentionedInfo = ParcelUtils.readFromParcel(p, MentionedInfo::class.java)

        if (mentionedInfo != null) {
            setMentionedInfo(mentionedInfo)
        }

        val destruct = ParcelUtils.readIntFromParcel(p)
        // A null int counts as not destructing.
        isDestruct = destruct != null && destruct == 1

        val duration = ParcelUtils.readLongFromParcel(p)

        destructTime = duration

        businessData = p.readString()
        content = p.readString()
        params = p.readString()
        date = p.readString()
        imageUrl = p.readString()

        operateUrl = p.readString()
        // Byte 0 means false; any other value means true.
        isShowUser = p.readByte().toInt() != 0

        lastMsgDisplayContent = p.readString()
        title = p.readString()
        urlKey = p.readString()
        extra = p.readString()

        // The derived maps are not parcelled, so they are rebuilt here after all raw strings are
        // read.
        businessData?.let {
            map =
                try {
                    Gson().fromJson(it, object : TypeToken<Map<String, Any>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
        }
        extra?.let {
            extMap =
                try {
                    Gson().fromJson(it, object : TypeToken<Map<String, Any>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
        }
        // TextUtils.isEmpty treats null and "" alike, matching the isNullOrEmpty check in the
        // ByteArray constructor.
        if (!TextUtils.isEmpty(content)) {
            oxygenItem = try {
                Gson().fromJson(content, object : TypeToken<IMOxygenBean>() {}.type)
            } catch (e: Exception) {
                null
            }
        }

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        // The flag goes out as int 1/0 so the Parcel constructor can compare it with 1.
        ParcelUtils.writeToParcel(dest, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(dest, destructTime)
        dest.writeString(businessData)
        dest.writeString(content)
        dest.writeString(params)
        dest.writeString(date)
        dest.writeString(imageUrl)
        dest.writeString(operateUrl)
        // A single byte, read back with readByte in the same position.
        dest.writeByte((if (isShowUser) 1 else 0).toByte())
        dest.writeString(lastMsgDisplayContent)
        dest.writeString(title)
        dest.writeString(urlKey)
        dest.writeString(extra)

    }


    /**
     * Because the companion is named CREATOR, Android's Parcelable machinery finds it as the
     * static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<OxygenMessage> {
        override fun createFromParcel(source: Parcel): OxygenMessage {
            return OxygenMessage(source)
        }

        /**
         * Array slots start null; the framework fills them.
         */
        override fun newArray(size: Int): Array<OxygenMessage?> {
            return arrayOfNulls(size)
        }
    }
}
