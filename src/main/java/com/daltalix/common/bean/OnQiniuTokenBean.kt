package com.daltalix.common.bean

/**
 * 七牛图片上传图片token返回bean
 */
data class OnQiniuTokenBean(val key: String?,
                            val token: String?,//上传图片的token
                            val domain:String?) //图片的url地址
