/*
 * A mutable holder for one image URL, which stays null until set.
 */
package com.daltalix.fhrinstruments.pregnancy.bean

/**
 * One image of getCommodityImgList.
 */
class MCommodityImgBean {
    var imgUrl: String? = null
}
