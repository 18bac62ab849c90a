package com.daltalix.common.newNet

/**
 * Carries a ResponseExceptionEnum type along with the message passed to Exception.
 */
class ResponseException(val type: ResponseExceptionEnum, val msg : String) : Exception(msg) {

}
