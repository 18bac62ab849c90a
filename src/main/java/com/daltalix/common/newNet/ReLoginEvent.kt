package com.daltalix.common.newNet

/// 重新登录
class ReLoginEvent {
}
