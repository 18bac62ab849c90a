package com.daltalix.fhrinstruments.main.bean

import com.daltalix.fhrinstruments.shoppingmall.bean.CategoryService
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageList

/**
 * 描述： 医生服务列表
 */
data class DoctorDetailListItem(
    var packageList: List<PackageList>? = null,
    var categoryService: CategoryService? = null
)
