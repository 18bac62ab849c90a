package com.daltalix.fhrinstruments.main.mainpage

/**
 * Message, code and network flag are all unused; nothing is shown or logged.
 */
internal val refreshUserInfoError: suspend (String, Int, Boolean) -> Unit = { errorMsg, errorCode, isNetException ->
	// Refresh failures are ignored
}
