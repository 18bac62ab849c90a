/*
 * Carries a custom chat message whose content string holds JSON for a DynamicsSugarSummaryBean and
 * whose extra string holds JSON for a string-keyed map. The byte-array constructor and the Parcel
 * constructor each restore content and extra first, then derive dataBean from content and extMap
 * from extra with Gson. Neither encode nor writeToParcel writes dataBean or extMap, so both are
 * parsed views only. Assigning dataBean does not change content, so a sender must put the bean's
 * JSON into content for it to travel. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.daltalix.im.message

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.bean.DynamicsSugarSummaryBean

import io.rong.common.ParcelUtils
import io.rong.common.RLog
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo

import java.io.UnsupportedEncodingException

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "AD:SisensingCollentMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class DynamicsSugarMessage : MessageContent {
    /**
     * 消息内容
     */
    var content: String? = null

    /**
     * 消息摘要内容
     */
    var dataBean: DynamicsSugarSummaryBean? = null


    /**
     * extMap 字段内容，由 extra 解析得到，不需要传输给服务端
     */
    var extMap: Map<String, Any>? = null
        /**
         * Only the constructors assign extMap, from extra, so changing it means changing extra and
         * building a new message.
         */
        private set

    constructor()

    /**
     * Rebuilds a message from encode output. Every key is optional, and each missing one keeps its
     * default.
     */
    constructor(bytes: ByteArray) {
        var str: String? = null
        try {
            str = String(bytes, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e(TAG, "UnsupportedEncodingException ", e)
        }

        if (str == null) {
            RLog.e(TAG, "jsonStr is null ")
        } else {
            try {
                LogCommon.d(">>>", "efw msg:$str")
                val jsonObj = JSONObject(str)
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

                if (jsonObj.has("content")) {
                    content = jsonObj.optString("content")
                }

                // 由 content 解析 dataBean，由 extra 解析 extMap
                if (!content.isNullOrBlank()) {
                    // A blank or missing content leaves dataBean null, and a Gson failure also
                    // yields null instead of aborting. For example, content "abc" is not an
                    // object, so dataBean is null while content keeps "abc".
                    dataBean = try {
                        Gson().fromJson(content, DynamicsSugarDataBeanType2().type)
                    } catch (e: Exception) {
                        null
                    }
                }
                // A failed map parse is printed and leaves extMap null; the fields parsed before
                // it stay set.
                if (extra != null) {
                    try {
                        val type = DynamicsSugarExtMapType2().type
                        // With Any as the value type, Gson reads JSON numbers as Double, so extra
                        // {"n":1} gives extMap["n"] equal to 1.0.
                        extMap = Gson().fromJson(extra, type)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (ignore: JSONException) {
                RLog.e(TAG, "JSONException " + ignore.message)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes userInfo, mentionedInfo, the burn flag as 1 or 0, burnDuration, content and extra in
     * that order; dataBean and extMap are rebuilt from content and extra on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, mentionedInfo)
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)
        ParcelUtils.writeToParcel(parcel, content)
        ParcelUtils.writeToParcel(parcel, extra)
    }

    /**
     * Serializes the base fields plus content and extra. A JSONException is logged, and the keys
     * put before it are still returned.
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
            // The burn-after-read pair is written whatever its value, unlike the optional string
            // keys.
            jsonObj.put("isBurnAfterRead", isDestruct)
            jsonObj.put("burnDuration", destructTime)

            putStringToJson(jsonObj, "content", content)

        } catch (e: JSONException) {
            RLog.e(TAG, "JSONException " + e.message)
        }

        var result: ByteArray? = null
        try {
            result = jsonObj.toString().toByteArray(Charsets.UTF_8)
        } catch (ignore: UnsupportedEncodingException) {
        }
        return result ?: ByteArray(0)
    }

    @Throws(JSONException::class)
    private fun getJsonString(jsonObj: JSONObject, key: String): String? {
        return if (jsonObj.has(key)) {
            jsonObj.getString(key)
        } else null
    }

    /**
     * Writes the key only when notNullOrBack accepts the value; otherwise decoding keeps that
     * field's default.
     */
    @Throws(JSONException::class)
    private fun putStringToJson(
        jsonObject: JSONObject,
        key: String,
        value: String?
    ) {
        if (value.notNullOrBack()) {
            jsonObject.put(key, value)
        }
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Android looks up when
     * unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<DynamicsSugarMessage> {

        private val TAG: String? = "TextMessage"

        override fun createFromParcel(parcel: Parcel): DynamicsSugarMessage {
            return DynamicsSugarMessage(parcel)
        }

        override fun newArray(size: Int): Array<DynamicsSugarMessage?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Reads fields in the order writeToParcel writes them, then derives dataBean and extMap as the
     * byte-array constructor does, turning any Gson failure into null.
     */
    constructor(parcel: Parcel) : super() {
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)?.let {
            mentionedInfo = it
        }
        isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        destructTime = ParcelUtils.readLongFromParcel(parcel)
        this.content = parcel.readString()
        this.extra = parcel.readString()

        // 由 content 解析 dataBean，由 extra 解析 extMap
        if (!content.isNullOrBlank()) {
            dataBean = try {
                Gson().fromJson(content, DynamicsSugarDataBeanType1().type)
            } catch (e: Exception) {
                null
            }
        }
        if (extra != null) {
            try {
                val type = DynamicsSugarExtMapType1().type
                extMap = Gson().fromJson(extra, type)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
