/*
 * Defines a Rong IM message type with the tag "AD:Vip". Its payload is a set of optional strings,
 * the isShowUser flag, and the sender, mention and burn-after-read fields from the base class.
 * encode turns this state into a UTF-8 JSON object, and the byte-array constructor reads that JSON
 * back. writeToParcel and the Parcel constructor copy the same state through a Parcel. Both
 * decoding constructors end by parsing businessData and extra with Gson into the read-only map and
 * extMap.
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
 * The tag value is the key used to match this type when messages are sent and received. ISCOUNTED
 * makes it a stored message that counts as unread.
 */
@MessageTag(value = "AD:Vip", flag = MessageTag.ISCOUNTED)
class CheckAntenatalMessage : MessageContent {
    /**
     * 获取文本消息的内容。
     *
     * @return 消息内容。
     */
    /**
     * 设置文本消息的内容。
     *
     * @param content 消息内容。
     */
    var content: String? = null//提示语

    /**
     * 获取点击广告的跳转URL。
     *
     * @return 跳转URL。
     */
    /**
     * 设置点击广告的跳转URL。
     *
     * @param operateUrl 点击广告的跳转URL。
     */
    var operateUrl: String? = null

    /**
     * 返回是否显示消息发送方用户名。
     *
     * @return 是否显示消息发送方用户名。
     */
    /**
     * 设置是否显示消息发送方用户名。
     *
     * @param isShowUser 是否显示消息发送方用户名。
     */
    var isShowUser = false

    /**
     * 获取本地通知栏显示用的string，例如“李四：图片”，就是在此设置
     *
     * @return 会话界面和通知栏展示的消息
     */
    var lastMsgDisplayContent: String? = null
    /**
     * Raw JSON text. The decoding constructors parse it into map, so changing it later does not
     * update map.
     */
    var businessData: String? = null
    var params: String? = null
    var date: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var urlKey: String? = null

    /**
     * 构造方法
     */
    constructor() {}

    /**
     * Decodes the JSON produced by encode, reading each key only if it is present, so absent keys
     * keep their defaults. All JSONExceptions are caught once at the end, so one bad value stops
     * parsing. For example, "user" holding a string or "isShowUser" holding "yes" leaves every
     * later field unset, including map and extMap.
     */
    constructor(bytes: ByteArray) : this() {
        var jsonStr: String? = null
        try {
            jsonStr = String(bytes)
        } catch (e: UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ")
            return
        }
        try {
            val jsonObj = JSONObject(jsonStr)

            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra")
            }

            if (jsonObj.has("user")) {
                val user = jsonObj.getJSONObject("user")
                userInfo = parseJsonToUserInfo(user)
            }

            if (jsonObj.has("mentionedInfo")) {
                val mentionedInfoJson = jsonObj.getJSONObject("mentionedInfo")
                this.mentionedInfo = parseJsonToMentionInfo(mentionedInfoJson)
            }

            if (jsonObj.has("isBurnAfterRead")) {
                // The wire key isBurnAfterRead maps to the base class's isDestruct, and
                // burnDuration maps to destructTime. encode writes them under the same names.
                isDestruct = jsonObj.getBoolean("isBurnAfterRead")
            }

            if (jsonObj.has("burnDuration")) {
                destructTime = jsonObj.getLong("burnDuration")
            }

            if (jsonObj.has("operateUrl")) {
                this.operateUrl = jsonObj.optString("operateUrl")
            }


            if (jsonObj.has("isShowUser")) {
                this.isShowUser = jsonObj.getBoolean("isShowUser")
            }

            // getJsonString returns null for an absent key, so any of these fields missing from
            // the JSON ends up null.
            this.lastMsgDisplayContent = getJsonString(jsonObj, "lastMsgDisplayContent")
            businessData = getJsonString(jsonObj, "businessData")
            content = getJsonString(jsonObj, "content")
            params = getJsonString(jsonObj, "params")
            date = getJsonString(jsonObj, "date")
            imageUrl = getJsonString(jsonObj, "imageUrl")
            title = getJsonString(jsonObj, "title")
            urlKey = getJsonString(jsonObj, "urlKey")

            // Parsed as a generic map, so Gson returns nested objects as maps and numbers as
            // Double. For example, {"id":5} gives map["id"] == 5.0. Text that is not a JSON object
            // throws inside this try and only leaves map null.
            if (null != businessData) {
                try {
                    map = Gson().fromJson(
                        businessData,
                        object : TypeToken<Map<String, Any>>() {}.type
                    )
                } catch (e: Exception) {

                    e.printStackTrace()
                }

            }
            // extra is parsed the same way into extMap, so extra must hold a JSON object for
            // extMap to be filled.
            if (null != extra) {
                try {
                    extMap = Gson().fromJson(
                        extra,
                        object : TypeToken<Map<String, Any>>() {}.type

                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }
    }

    /**
     * Builds the JSON that the byte-array constructor reads. The burn flag, burn duration and
     * isShowUser are always written, and user and mentionedInfo only when the base class returns a
     * JSON form for them. Each string is written only when notNullOrBack accepts it, so a skipped
     * string decodes back as null. A JSONException stops adding keys, but the partial object is
     * still returned.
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
            putStringToJson(jsonObj, "content", content)
            putStringToJson(jsonObj, "params", params)
            putStringToJson(jsonObj, "date", date)
            putStringToJson(jsonObj, "imageUrl", imageUrl)
            putStringToJson(jsonObj, "operateUrl", operateUrl)
            putStringToJson(jsonObj, "title", title)
            putStringToJson(jsonObj, "urlKey", urlKey)
            putStringToJson(jsonObj, "lastMsgDisplayContent", lastMsgDisplayContent)
            jsonObj.put("isShowUser", isShowUser)

        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }

        try {
            // In Kotlin, both toByteArray and the String(bytes) call in the decoder use UTF-8, so
            // the text survives the round trip.
            return jsonObj.toString().toByteArray()
        } catch (e: UnsupportedEncodingException) {
        }

        return ByteArray(0)

    }

    /**
     * 构造方法
     *
     * @param parcel 包含消息内容的Parcel
     */
    constructor(parcel: Parcel) : this() {
        // Reads in exactly the order writeToParcel writes: the four base-class values through
        // ParcelUtils, then the strings, the isShowUser byte, and extra last. Adding or moving a
        // field on one side only shifts every later read.
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        val info =
            ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)
        if (info != null) {
            mentionedInfo = info
        }
        val isDestructTemp =
            ParcelUtils.readIntFromParcel(parcel)
        // The burn flag travels as an int with 1 for true, so any other value or a null read gives
        // false.
        isDestruct = null != isDestructTemp && isDestructTemp == 1
        val destructTimeTemp =
            ParcelUtils.readLongFromParcel(parcel)
        destructTime = destructTimeTemp

        businessData = parcel.readString()
        content = parcel.readString()
        params = parcel.readString()
        date = parcel.readString()
        imageUrl = parcel.readString()
        operateUrl = parcel.readString()
        // Written as a single byte of 1 or 0, and any nonzero byte reads as true.
        isShowUser = parcel.readByte().toInt() != 0
        lastMsgDisplayContent = parcel.readString()
        title = parcel.readString()
        urlKey = parcel.readString()

        extra = parcel.readString()

        // map and extMap are not stored in the parcel. They are rebuilt here from businessData and
        // extra, the same way the byte-array constructor does.
        if (null != businessData) {
            try {
                map = Gson().fromJson(
                    businessData,
                    object : TypeToken<Map<String, Any>>() {}.type
                )
            } catch (e: Exception) {

                e.printStackTrace();
            }

        }
        if (null != extra) {
            try {
                extMap = Gson().fromJson(
                    extra,
                    object : TypeToken<Map<String, Any>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace();
            }

        }


    }


    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so the flags are 0.
        return 0
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param parcel 对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the contract with the Parcel constructor. map and extMap are left out
        // because they are derived from businessData and extra.
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(
            parcel,
            mentionedInfo
        )
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)

        parcel.writeString(businessData)
        parcel.writeString(content)
        parcel.writeString(params)
        parcel.writeString(date)
        parcel.writeString(imageUrl)
        parcel.writeString(operateUrl)
        parcel.writeByte((if (isShowUser) 1 else 0).toByte())
        parcel.writeString(lastMsgDisplayContent)
        parcel.writeString(title)
        parcel.writeString(urlKey)

        parcel.writeString(extra)
    }

    /**
     * Returns null only when the key is absent. Android's getString turns a non-string value into
     * text, so a number 3 comes back as "3".
     */
    private fun getJsonString(jsonObj: JSONObject, key: String): String? {
        return if (jsonObj.has(key)) {
            jsonObj.getString(key)
        } else null

    }

    /**
     * Adds the key only when notNullOrBack accepts the value. Otherwise the key is left out, and
     * the decoder then sets the field to null.
     */
    private fun putStringToJson(jsonObj: JSONObject, key: String, valu: String?) {
        if (valu.notNullOrBack())
            jsonObj.put(key, valu)
    }

    /**
     * Set only by the two decoding constructors. A message built with the no-argument constructor
     * and setters keeps map and extMap null until it is encoded and decoded again.
     */
    var map: Map<String, Any>? = null
        private set
    var extMap: Map<String, Any>? = null
        private set

    /**
     * 用来构造 CheckAntenatalMessage 实体的内部类。
     */
    companion object CREATOR : Parcelable.Creator<CheckAntenatalMessage> {

        /**
         * 创建实体类 CheckAntenatalMessage，并返回这个实体类。
         *
         * @param parcel Parcel。
         * @return 返回生成的 CheckAntenatalMessage 实体。
         */
        override fun createFromParcel(parcel: Parcel): CheckAntenatalMessage {
            // Called by the platform to rebuild a message from a parcel filled by writeToParcel.
            return CheckAntenatalMessage(
                parcel
            )
        }

        /**
         * 创建实体类 MessageContent 数组。
         *
         * @param size 数组大小。
         * @return 返回生成的实体类 MessageContent 数组。
         */
        override fun newArray(size: Int): Array<CheckAntenatalMessage?> {
            // Every slot starts null and is filled by the caller.
            return arrayOfNulls(size)
        }
    }




}
