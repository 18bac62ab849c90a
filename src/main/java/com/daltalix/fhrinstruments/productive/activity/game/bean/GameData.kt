/*
 * Carries four integer game attributes between Android components as a Parcelable: image and title
 * resource ids, status and type.
 */
package com.daltalix.fhrinstruments.productive.activity.game.bean

import android.os.Parcel
import android.os.Parcelable

data class GameData(
        var imageRes: Int,
        var titleRes: Int,
        var status: Int,
        var gameType: Int
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. Changing either order alone
     * would swap values between fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageRes)
        parcel.writeInt(titleRes)
        parcel.writeInt(status)
        parcel.writeInt(gameType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android's Parcelable mechanism
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<GameData> {
        override fun createFromParcel(parcel: Parcel): GameData {
            return GameData(parcel)
        }

        override fun newArray(size: Int): Array<GameData?> {
            return arrayOfNulls(size)
        }
    }

}
