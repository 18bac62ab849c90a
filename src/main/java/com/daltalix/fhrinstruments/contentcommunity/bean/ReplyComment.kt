/*
 * Parcelable record of one reply comment, holding ids, author and reply-target profile fields,
 * content, the ids of users who liked it, a status and timestamps. writeToParcel writes all
 * thirteen fields in declaration order. CREATOR rebuilds the object through the Parcel
 * constructor, which reads the fields back in that same order.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class ReplyComment(val commentsId: String? = null, val dynamicsId: String? = null, var userId: String? = null, val imageUrl: String? = null, val nickname: String? = null, val replyUserId: String? = null,
                        val replyImageUrl: String? = null, val replyNickname: String? = null, val commentsContent: String? = null, val likeUserIdList: List<String>? = null, val status: Int? = null,
                        val createTime: String? = null, val modifyTime: String? = null) : Parcelable {
    /**
     * The reads must match writeToParcel's order exactly. Most fields are strings, so a swapped
     * read would silently put values in the wrong fields.
     */
    @SuppressLint("ParcelCreator")
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentsId)
        parcel.writeString(dynamicsId)
        parcel.writeString(userId)
        parcel.writeString(imageUrl)
        parcel.writeString(nickname)
        parcel.writeString(replyUserId)
        parcel.writeString(replyImageUrl)
        parcel.writeString(replyNickname)
        parcel.writeString(commentsContent)
        parcel.writeStringList(likeUserIdList)
        // writeValue is used here instead of writeInt so that a null status survives the round
        // trip. The constructor casts it back with as? Int.
        parcel.writeValue(status)
        parcel.writeString(createTime)
        parcel.writeString(modifyTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion named CREATOR to rebuild instances. newArray returns an
     * all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ReplyComment> {
        override fun createFromParcel(parcel: Parcel): ReplyComment {
            return ReplyComment(parcel)
        }

        override fun newArray(size: Int): Array<ReplyComment?> {
            return arrayOfNulls(size)
        }
    }

}
