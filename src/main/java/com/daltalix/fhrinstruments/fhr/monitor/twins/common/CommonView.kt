package com.daltalix.fhrinstruments.fhr.monitor.twins.common

/**
 * 公共通用的UI layout
 * */
class CommonView {
}
