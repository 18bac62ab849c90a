/*
 * Holds a token response: Gson maps the snake_case JSON keys onto these properties, and Parcelize
 * lets the bean travel between Android components in a Bundle or Intent.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so missing keys keep empty strings or zero; expiresInTime has no
 * SerializedName, so Gson reads it under its own name.
 */
@Parcelize
data class OnGetHuaweiTokenBean(
    @SerializedName("access_token")
    val accessToken : String = "",
    @SerializedName("expires_in")
    val expiresIn : Long = 0L,
    @SerializedName("scope")
    val scope : String = "",
    @SerializedName("token_type")
    val tokenType : String = "",
    @SerializedName("id_token")
    val idToken : String = "",
    @SerializedName("refresh_token")
    val refreshToken : String = "",
    val expiresInTime : Long = 0L,
) : Parcelable {
}
