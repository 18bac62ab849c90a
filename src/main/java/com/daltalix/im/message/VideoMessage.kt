/*
 * Defines a video IM message on top of media message content, adding name, url, size, suffix, time
 * text, cover image, a last-message display string and an isShowUser flag. setMediaUrl keeps the
 * inherited media url and videoUrl in step. getMediaUrl and encode expose only http or https
 * addresses, so a local path travels under localPath instead. encode and the byte-array
 * constructor share JSON keys, and writeToParcel and the Parcel constructor share a field order
 * that both must keep.
 */
package com.daltalix.im.message

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.daltalix.common.utils.notNullOrBack

import io.rong.common.ParcelUtils
import io.rong.common.RLog
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.UserInfo
import io.rong.message.MediaMessageContent

import java.io.UnsupportedEncodingException

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

@MessageTag(value = "AD:VideoMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class VideoMessage : MediaMessageContent {

    private fun isRemoteHttpUrl(url: String?): Boolean =
            !url.isNullOrBlank() && (url.startsWith("http://") || url.startsWith("https://"))

    // Only remote http(s) addresses are exposed as the media url
    override fun getMediaUrl(): Uri? {
        // Because of this filter, a content or file uri set as the media url reads back as null,
        // both in encode and in writeToParcel.
        return super.getMediaUrl()?.let { uri ->
            if (isRemoteHttpUrl(uri.toString())) uri else null
        }
    }

    /**
     * Each call also overwrites videoUrl with the same text, or with null for a null uri, so
     * videoUrl holds the latest media url even when getMediaUrl hides it.
     */
    override fun setMediaUrl(mMediaUrl: Uri?) {
        super.setMediaUrl(mMediaUrl)
        videoUrl = mMediaUrl?.toString()
    }

    var videoName: String? = null
    var videoUrl: String? = null
    var videoSize: String? = null
    var videoSuffix: String? = null
    var videoTime: String? = null
    var videoCoverImg: String? = null
    var lastMsgDisplayContent: String? = null
    /**
     * Defaults to true and is kept when the JSON lacks isShowUser; encode and writeToParcel always
     * include it.
     */
    var isShowUser: Boolean = true

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the Parcel constructor exactly. The media url goes through getMediaUrl,
     * so a non-http one is written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(extra)
        ParcelUtils.writeToParcel(parcel, name)
        ParcelUtils.writeToParcel(parcel, localPath)
        ParcelUtils.writeToParcel(parcel, getMediaUrl())
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, mentionedInfo)
        ParcelUtils.writeToParcel(parcel, if (isDestruct) 1 else 0)
        ParcelUtils.writeToParcel(parcel, destructTime)
        // Written with writeValue, so the reader must use readValue and cast the result back to
        // Boolean.
        parcel.writeValue(isShowUser)
        parcel.writeString(lastMsgDisplayContent)
        parcel.writeString(videoCoverImg)
        parcel.writeString(videoName)
        parcel.writeString(videoSize)
        parcel.writeString(videoSuffix)
        parcel.writeString(videoTime)
        parcel.writeString(videoUrl)
    }

    constructor() {}

    /**
     * Null bytes leave every field at its default. Keys are read in this order, and a
     * JSONException abandons the rest while keeping whatever was already set.
     */
    constructor(bytes: ByteArray?) {
        if (bytes == null) {
            RLog.e("TextMessage", "data is null ")
            return
        }
        var jsonStr: String? = null
        try {
            jsonStr = String(bytes, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e)
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ")
            return
        }
        try {
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has("extra")) {
                extra = jsonObject.optString("extra")
            }
            if (jsonObject.has("name")) {
                name = jsonObject.optString("name")
            }
            if (jsonObject.has("localPath")) {
                localPath = Uri.parse(jsonObject.optString("localPath"))
            }
            // setMediaUrl also fills videoUrl here, but the videoUrl read below replaces it,
            // setting it to null when the JSON has no videoUrl key.
            if (jsonObject.has("remoteUrl")) {
                setMediaUrl(Uri.parse(jsonObject.optString("remoteUrl")))
            }
            if (jsonObject.has("user")) {
                userInfo = parseJsonToUserInfo(jsonObject.getJSONObject("user"))
            }
            if (jsonObject.has("mentionedInfo")) {
                mentionedInfo = parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo"))
            }
            if (jsonObject.has("isBurnAfterRead")) {
                isDestruct = jsonObject.getBoolean("isBurnAfterRead")
            }
            if (jsonObject.has("burnDuration")) {
                destructTime = jsonObject.getLong("burnDuration")
            }
            if (jsonObject.has("isShowUser")) {
                isShowUser = jsonObject.getBoolean("isShowUser")
            }
            lastMsgDisplayContent = getJsonString(jsonObject, "lastMsgDisplayContent")
            videoUrl = getJsonString(jsonObject, "videoUrl")
            videoTime = getJsonString(jsonObject, "videoTime")
            videoSuffix = getJsonString(jsonObject, "videoSuffix")
            videoSize = getJsonString(jsonObject, "videoSize")
            videoName = getJsonString(jsonObject, "videoName")
            videoCoverImg = getJsonString(jsonObject, "videoCoverImg")
        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }

    }

    /**
     * Returns null for an absent key; a present value is coerced to a string by getString.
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
     * Skips the key entirely unless notNullOrBack accepts the value.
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
     * Keys mirror the byte-array constructor. isBurnAfterRead, burnDuration and isShowUser are
     * always present; the others appear only when set, and the two urls only when they are http or
     * https.
     */
    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        try {
            putStringToJson(jsonObject, "extra", extra)
            if (!TextUtils.isEmpty(name)) {
                jsonObject.put("name", name)
            }
            if (localPath != null) {
                jsonObject.put("localPath", localPath.toString())
            }
            // A local file uri set as the media url gives null here, so remoteUrl is omitted and
            // only localPath carries it.
            val remoteUri = getMediaUrl()
            val remoteUrl = remoteUri?.toString()
            if (isRemoteHttpUrl(remoteUrl)) {
                jsonObject.put("remoteUrl", remoteUrl)
            }
            if (jsonUserInfo != null) {
                jsonObject.putOpt("user", jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObject.putOpt("mentionedInfo", jsonMentionInfo)
            }
            jsonObject.put("isBurnAfterRead", isDestruct)
            jsonObject.put("burnDuration", destructTime)
            putStringToJson(jsonObject, "videoName", videoName)
            if (isRemoteHttpUrl(videoUrl)) {
                putStringToJson(jsonObject, "videoUrl", videoUrl)
            }
            putStringToJson(jsonObject, "videoSize", videoSize)
            putStringToJson(jsonObject, "videoSuffix", videoSuffix)
            putStringToJson(jsonObject, "videoTime", videoTime)
            putStringToJson(jsonObject, "videoCoverImg", videoCoverImg)
            putStringToJson(jsonObject, "lastMsgDisplayContent", lastMsgDisplayContent)
            jsonObject.put("isShowUser", isShowUser)
        } catch (e: JSONException) {
            RLog.e("TextMessage", "JSONException " + e.message)
        }

        try {
            return jsonObject.toString().toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
        }

        return ByteArray(0)
    }

    /**
     * Returns null unless there is a user with a non-null userId; encode reads it through the
     * jsonUserInfo property. Name and extra are added only when non-empty, and icon only when the
     * portrait uri is non-null.
     */
    override fun getJSONUserInfo(): JSONObject? {
        if (userInfo != null && userInfo.userId != null) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("id", userInfo.userId)
                if (!TextUtils.isEmpty(userInfo.name)) {
                    jsonObject.put("name", userInfo.name)
                }
                if (userInfo.portraitUri != null) {
                    jsonObject.put("icon", userInfo.portraitUri)
                }
                if (!TextUtils.isEmpty(userInfo.extra)) {
                    jsonObject.put("extra", userInfo.extra)
                }
            } catch (e: JSONException) {
                RLog.e("MessageContent", "JSONException " + e.message)
            }

            return jsonObject
        }
        return null
    }

    /**
     * Named CREATOR so that it becomes the static field Android looks up to rebuild parcelled
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<VideoMessage> {
        override fun createFromParcel(parcel: Parcel): VideoMessage {
            return VideoMessage(parcel)
        }

        override fun newArray(size: Int): Array<VideoMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Runs the no-arg constructor first, and a null mentionedInfo keeps that default. setMediaUrl
     * sets videoUrl early, but the last read overwrites it with the parcelled videoUrl.
     */
    constructor(parcel: Parcel) : this() {
        this.extra = parcel.readString()
        this.name = ParcelUtils.readFromParcel(parcel)
        this.localPath = ParcelUtils.readFromParcel(parcel, Uri::class.java)
        setMediaUrl(ParcelUtils.readFromParcel(parcel, Uri::class.java))
        this.userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        this.mentionedInfo = ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java) ?: this.mentionedInfo
        this.isDestruct = ParcelUtils.readIntFromParcel(parcel) == 1
        this.destructTime = ParcelUtils.readLongFromParcel(parcel)!!
        this.isShowUser = parcel.readValue(Boolean::class.java.classLoader) as Boolean
        this.lastMsgDisplayContent = parcel.readString()
        videoCoverImg = parcel.readString()
        videoName = parcel.readString()
        videoSize = parcel.readString()
        videoSuffix = parcel.readString()
        videoTime = parcel.readString()
        videoUrl = parcel.readString()
    }

}
