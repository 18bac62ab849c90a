/*
 * The aliases let upload-package code use the bean types without importing the bean package.
 */
package com.daltalix.common.upload

/**
 * The upload queue and its callers name the beans of upload.bean from this package.
 */
typealias MonitorData = com.daltalix.common.upload.bean.MonitorData

typealias FetalRecord = com.daltalix.common.upload.bean.FetalRecord
