package com.daltalix.fhrinstruments.pregnancy.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One rights category of a package from getNewRightsPackageDetail: its name and the commodities
 * it holds. Parcelable because the detail screen receives the list as an Intent extra.
 */
@Parcelize
data class RightsPackageDetail(
    /**
     * 品类名称
     */
    var categoryName: String? = null,
    /**
     * 品类下的商品
     */
    var commodityLists: List<CommodityListBO>? = null
) : Parcelable
