package com.daltalix.common.newNet

/// 用户未登录异常
class ResponseReLoginException : Exception() {
}
