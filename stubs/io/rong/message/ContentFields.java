// Part of the IM SDK stand-in (io.rong.*): the fields that the stand-in's own content classes share
// (extra, sender, mention, burn-after-reading), in their JSON and parcel forms.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

final class ContentFields {

    private ContentFields() {
    }

    static JSONObject write(MessageContent content) throws JSONException {
        JSONObject json = new JSONObject();
        if (content.getExtra() != null) {
            json.put("extra", content.getExtra());
        }
        if (content.getJSONUserInfo() != null) {
            json.put("user", content.getJSONUserInfo());
        }
        if (content.getJsonMentionInfo() != null) {
            json.put("mentionedInfo", content.getJsonMentionInfo());
        }
        json.put("isBurnAfterRead", content.isDestruct());
        json.put("burnDuration", content.getDestructTime());
        return json;
    }

    static byte[] bytes(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The JSON object of the bytes with the shared fields already set on the content, or null. */
    static JSONObject read(MessageContent content, byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("extra")) {
                content.setExtra(json.optString("extra"));
            }
            content.setUserInfo(content.parseJsonToUserInfo(json.optJSONObject("user")));
            content.setMentionedInfo(content.parseJsonToMentionInfo(json.optJSONObject("mentionedInfo")));
            content.setDestruct(json.optBoolean("isBurnAfterRead"));
            content.setDestructTime(json.optLong("burnDuration"));
            return json;
        } catch (JSONException e) {
            RLog.e(content.getClass().getSimpleName(), "JSONException " + e.getMessage());
            return null;
        }
    }

    static void writeParcel(Parcel dest, MessageContent content) {
        ParcelUtils.writeToParcel(dest, content.getExtra());
        ParcelUtils.writeToParcel(dest, content.getUserInfo());
        ParcelUtils.writeToParcel(dest, content.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, content.isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, content.getDestructTime());
    }

    static void readParcel(Parcel source, MessageContent content) {
        content.setExtra(ParcelUtils.readFromParcel(source));
        content.setUserInfo(ParcelUtils.readFromParcel(source, UserInfo.class));
        content.setMentionedInfo(ParcelUtils.readFromParcel(source, MentionedInfo.class));
        content.setDestruct(ParcelUtils.readIntFromParcel(source) == 1);
        content.setDestructTime(ParcelUtils.readLongFromParcel(source));
    }

    /** The file fields of a media content: its name, local file and uploaded address. */
    static void writeMedia(JSONObject json, MediaMessageContent content) throws JSONException {
        if (content.getName() != null) {
            json.put("name", content.getName());
        }
        if (content.getLocalPath() != null) {
            json.put("localPath", content.getLocalPath().toString());
        }
        if (content.getMediaUrl() != null) {
            json.put("remoteUrl", content.getMediaUrl().toString());
        }
    }

    static void readMedia(JSONObject json, MediaMessageContent content) {
        content.setName(json.optString("name", null));
        content.setLocalPath(uri(json.optString("localPath", null)));
        content.setMediaUrl(uri(json.optString("remoteUrl", null)));
    }

    static Uri uri(String text) {
        return text == null || text.isEmpty() ? null : Uri.parse(text);
    }

    static void writeMediaParcel(Parcel dest, MediaMessageContent content) {
        writeParcel(dest, content);
        ParcelUtils.writeToParcel(dest, content.getName());
        ParcelUtils.writeToParcel(dest, content.getLocalPath());
        ParcelUtils.writeToParcel(dest, content.getMediaUrl());
    }

    static void readMediaParcel(Parcel source, MediaMessageContent content) {
        readParcel(source, content);
        content.setName(ParcelUtils.readFromParcel(source));
        content.setLocalPath(ParcelUtils.readFromParcel(source, Uri.class));
        content.setMediaUrl(ParcelUtils.readFromParcel(source, Uri.class));
    }
}
