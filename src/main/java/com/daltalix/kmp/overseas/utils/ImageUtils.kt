/*
 * Appends encoded thumbnail parameters to image URLs and returns blank strings unchanged.
 */
package com.daltalix.kmp.overseas.utils

/**
 *
 * 给图片地址拼接低质量缩略图参数
 *
 */
fun String.toLowQualityUrl():String{
    if(this.isBlank()){
        return this
    }
    val params = "imageView2%2F2%2Fw%2F300%2Fh%2F300%2Fq%2F30"
    // Uses "&" when a query already exists.
    return if(this.contains("?")){
        this +"&$params"
    }else{
        this + "?$params"
    }
}
