/*
 * Serializable item whose three fields are all required; voiceUrl is an Int, not text.
 */
package com.daltalix.postpartum.home.bean

import java.io.Serializable

data class VoiceItem(val time: Int, val text: String, val voiceUrl: Int) : Serializable
