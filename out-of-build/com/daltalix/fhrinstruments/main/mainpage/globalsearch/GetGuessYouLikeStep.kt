package com.daltalix.fhrinstruments.main.mainpage.globalsearch

/**
 * Failure handler: reports `false` to the callback, whatever the error.
 * */
suspend fun getGuessYouLikeStep(
    msg: String,
    code: Int,
    showToast: Boolean,
    callback: ((Boolean) -> Unit)? = null
) {
    // msg, code and showToast are ignored, and a null callback makes this do nothing.
    callback?.invoke(false)
}
