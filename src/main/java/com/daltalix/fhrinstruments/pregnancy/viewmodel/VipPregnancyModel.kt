/*
 * Loads and saves pregnancy-checkup membership data by running service calls through launchClient
 * and posting each result to its own LiveData for observers. Every request reports failure as a
 * toast. The hospital lookup also posts its error message to a separate LiveData, so observers can
 * react to the failure as well as to the data.
 */
package com.daltalix.fhrinstruments.pregnancy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.pregnancy.bean.CommodityListBO
import com.daltalix.fhrinstruments.pregnancy.bean.MCommodityImgBean
import com.daltalix.fhrinstruments.pregnancy.bean.PackageHospital
import com.daltalix.fhrinstruments.pregnancy.bean.PackageHospitalData
import com.daltalix.fhrinstruments.pregnancy.bean.RightsPackageDetail
import com.daltalix.fhrinstruments.pregnancy.bean.SaveVipInfoBean
import com.daltalix.fhrinstruments.pregnancy.bean.VipPregnancyBean
import com.daltalix.fhrinstruments.pregnancy.bean.VipPregnancyQueryBean
import com.daltalix.fhrinstruments.pregnancy.bean.VipPregnancyRecordBean

/**
 * LiveData is always updated with postValue, so it can be called from any thread. If several posts
 * happen before the main thread dispatches, observers see only the last value.
 */
class VipPregnancyModel : BaseViewModel() {

    //获取孕检订单信息
    var vipPregnancyLiveData = MutableLiveData<VipPregnancyBean>()

    //获取使用记录
    val vipPregnancyRecordsBeanLiveData = MutableLiveData<List<VipPregnancyRecordBean>>()

    //填写日期后成功回调
    val saveVipInfoLiveData = MutableLiveData<Boolean>()

    //孕护包免费项目查询
    var commodityImgListLiveData = MutableLiveData<List<MCommodityImgBean>>()

    //孕检院区查询
    val packageHospitalLiveData = MutableLiveData<List<PackageHospital>>()

    //孕检院区查询(失败 自定义弹窗)
    val packageHospitalFailLiveData = MutableLiveData<String>()

    //根据套餐+院区查询权益包详情
    val packageHospitalDetailLiveData = MutableLiveData<List<RightsPackageDetail>>()

    /**
     * 获取关联的院区  入参：订单编号；
     */
    fun getPackageHospitalAll(orderId: String?, hospitalId: String?) {
        // A null result or a null list still posts an empty list. This way observers get a value
        // on every success.
        launchClient(request = {
            HttpRepo.vipPregnancyService.getPackageHospitalAll(orderId, hospitalId)
        }, success = { result: PackageHospitalData?, _, _ ->
            val hospitalList = arrayListOf<PackageHospital>()
            result?.list?.let {
                hospitalList.addAll(it)
            }
            packageHospitalLiveData.postValue(hospitalList)
        }, error = { errorMsg, _, _ ->
            packageHospitalFailLiveData.postValue(errorMsg)
            errorMsg.toast()
        })
    }

    /**
     * 根据套餐+院区查询权益包详情
     */
    fun getRightsPackageDetail(packageId: String? = "", orderId: String?, hospitalId: String?) {
        // On error only a toast is shown, so packageHospitalDetailLiveData keeps whatever detail
        // it last held.
        launchClient(request = {
            HttpRepo.vipPregnancyService.getNewRightsPackageDetail(packageId, orderId, hospitalId)
        }, success = { result, _, _ ->
            packageHospitalDetailLiveData.postValue(result)
        }, error = { errorMsg, _, _ ->
            errorMsg.toast()
        }, showLoading = false)
    }

    /**
     * 解析出权益包并转成列表结构：
     * 每个分类先加一行 type = 1（名称为分类名，副标题为“N项权益”），
     * 其后依次为该分类下的各项 type = 0，最后一项 last = 1
     */
    @Deprecated("废弃")
    private fun parsePackageHospitalDetailData(rights: List<RightsPackageDetail>?): List<CommodityListBO> {
        // The CommodityListBO items from the input are added directly, so their type and last
        // fields are changed in the caller's data too.
        val result = arrayListOf<CommodityListBO>()

        // A category with a null or empty commodity list is skipped, and no header row is added
        // for it.
        rights?.forEach { it ->
            it.commodityLists?.also { commodities ->
                if (!commodities.isNullOrEmpty()) {
                    var categoryName = CommodityListBO()
                    categoryName.type = 1
                    categoryName.name = it.categoryName
                    categoryName.categoryName = "${commodities.size}项权益"
                    result.add(categoryName)

                    // For example, categories with 3 and 0 items give four rows: a header with
                    // "3项权益", then items with last 0, 0, 1.
                    commodities.forEachIndexed { index, detailBO ->
                        if (index == commodities.size - 1) {
                            detailBO.last = 1
                        } else {
                            detailBO.last = 0
                        }
                        detailBO.type = 0
                        result.add(detailBO)
                    }
                }
            }
        }

        return result
    }

    //获取使用记录
    fun getShoppingCartDeductLogList(vipPregnancyQueryBean: VipPregnancyQueryBean?) {

        // The server list is posted as returned, and a failure leaves the previous records in
        // place.
        launchClient(request = {
            HttpRepo.vipPregnancyService.getShoppingCartDeductLogList(vipPregnancyQueryBean)
        }, success = { result, _, _ ->
            vipPregnancyRecordsBeanLiveData.postValue(result)
        }, error = { errorMsg, _, _ ->
            errorMsg.toast()
        })

    }

    //填写日期后成功回调
    fun saveVipInfo(saveVipInfoBean: SaveVipInfoBean?) {

        // The caller must pass a non-null bean, because it is force-unwrapped inside the request
        // block.
        launchClient(request = {
            HttpRepo.vipPregnancyService.saveVipInfo(saveVipInfoBean!!)
        }, success = { result, _, _ ->
            //返回true
            saveVipInfoLiveData.postValue(true)
        }, error = { errorMsg, _, _ ->
            errorMsg.toast()
        })
    }

    /**
     * 孕护包免费项目查询
     */
    fun getCommodityImgList(commodityId: String?, type: String? = "2") {

        // If type is omitted it defaults to "2". An explicit null is sent as null.
        launchClient(request = {
            HttpRepo.vipPregnancyService.getCommodityImgList(commodityId, type)
        }, success = { result, _, _ ->
            commodityImgListLiveData.postValue(result)
        }, error = { errorMsg, _, _ ->
            errorMsg.toast()
        })
    }


}
