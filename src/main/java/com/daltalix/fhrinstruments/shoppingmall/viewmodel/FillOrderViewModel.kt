/*
 * Backs the shop's order screens. Most public methods make one launchClient or
 * launchClientErrorResult call, through HttpRepo or a request helper, and post the result, an
 * error flag or a message into a LiveData field that the screen observes. Paged lists keep state
 * between calls: pageNumMap holds the last page loaded for each key, the doctor lists use key 0
 * together with expertFilters, and the order lists get one list and footer LiveData per type,
 * created lazily. A load-more call reads the page and filters stored by the earlier fresh load of
 * the same list. Footer state is posted as 1 while another page may follow and 2 once the list is
 * exhausted.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo
import androidx.lifecycle.MutableLiveData
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.bean.MkOrder
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.bean.MyOrderList
import com.daltalix.common.bean.SaveMarketPoint
import com.daltalix.common.bean.UpdateMkOrder
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.homehealth.bean.PackageListItem
import com.daltalix.fhrinstruments.main.bean.HospitalCouponEntity
import com.daltalix.fhrinstruments.main.bean.HospitalCouponTake
import com.daltalix.fhrinstruments.main.bean.MainPageEntity
import com.daltalix.fhrinstruments.main.bean.MyOrder
import com.daltalix.fhrinstruments.main.bean.ServerContentResult
import com.daltalix.fhrinstruments.main.bean.WeChatPay
import com.daltalix.fhrinstruments.shoppingmall.bean.AppOrderDetail
import com.daltalix.fhrinstruments.shoppingmall.bean.BindCouponTake
import com.daltalix.fhrinstruments.shoppingmall.bean.CategoryService
import com.daltalix.fhrinstruments.shoppingmall.bean.Commodity
import com.daltalix.fhrinstruments.shoppingmall.bean.CouponTakeList
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfoList
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalDepartment
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalPackageList
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.bean.LogisticsInfo
import com.daltalix.fhrinstruments.shoppingmall.bean.MkCommodity
import com.daltalix.fhrinstruments.shoppingmall.bean.OrderRenewal
import com.daltalix.fhrinstruments.shoppingmall.bean.OrderServiceListBean
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageOrderList
import com.daltalix.fhrinstruments.shoppingmall.bean.ReceiviAddress
import com.daltalix.fhrinstruments.shoppingmall.bean.SaveShoppingCartOrPurshaseErrorBean
import com.daltalix.fhrinstruments.shoppingmall.bean.ShippingAddress
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingCartOrPurchase
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingInfo
import kotlinx.coroutines.delay

/**
 * Holds one MutableLiveData per request result. Fields declared var can be replaced by callers,
 * and an observer attached before that keeps the old instance.
 */
class FillOrderViewModel : BaseViewModel() {
    val closeLiveData = MutableLiveData<Boolean>(false)
    val closeLiveM0004Data = MutableLiveData<Boolean>(false)
    val weChatPayLiveData = MutableLiveData<WeChatPay>()
    val receiviAddressLiveData = MutableLiveData<ReceiviAddress>()
    val receiveAddressStatusLiveData = MutableLiveData<String>()
    val bindCouponTakeLiveData = MutableLiveData<Boolean>(false)
    val couponTakeListLiveData = MutableLiveData<CouponTakeList>()
    val couponTakeStatusData = MutableLiveData<String?>()
    val packageOrderListLiveData = MutableLiveData<PackageOrderList>()
    val appOrderDetailLiveData = MutableLiveData<AppOrderDetail>()
    var saveOrUpdateAddressLiveData = MutableLiveData<ShippingAddress?>(null)
    val orderRenewalLiveData = MutableLiveData<OrderRenewal>()
    var deleteAddressByIdLiveData = MutableLiveData<Boolean>(false)
    val shoppingCartOrPurchaseLiveData = MutableLiveData<Any?>()
    val shoppingCartOrPurchaseErrorLiveData = MutableLiveData<SaveShoppingCartOrPurshaseErrorBean?>()
    var doctorInfoLiveData = MutableLiveData<MutableList<DoctorInfoList>?>()
    val commodityLiveData = MutableLiveData<Commodity?>()
    var hospitalDepartmentLiveData = MutableLiveData<HospitalDepartment>()
    var logisticsInfoLiveData = MutableLiveData<LogisticsInfo?>()
    var mklogisticsInfoLiveData = MutableLiveData<LogisticsInfo?>()
    var deleteShoppingCartLiveData = MutableLiveData<Boolean>(false)
    var shoppingInfoLiveData = MutableLiveData<ShoppingInfo?>()
    var hospitalPackageList: List<HospitalPackageList> = arrayListOf()
    var hospitalPackageListLiveData = MutableLiveData<Pair<List<CategoryService>, List<PackageListItem>>>()
    var hospitalPackageFailLiveData = MutableLiveData<Boolean>()
    var myOrderLiveData = MutableLiveData<MyOrder?>()
    /**
     * Order lists keyed by the type passed to getDefinitionCommonData. getLiveData creates each
     * entry on first access, so a key keeps one instance for the life of the view model.
     */
    private val liveDataMap = mutableMapOf<Int, MutableLiveData<List<MyOrderList>?>>()
    /**
     * Footer state for each order-list type: 1 means another page may follow and 2 means the last
     * page was reached. getLoadMoreLiveData creates each entry on first access.
     */
    private val loadMoreLiveData = mutableMapOf<Int, MutableLiveData<Int>>()
    /**
     * Sent with every paged request. A returned page shorter than this marks the end of the list.
     */
    internal val pageSize = 10
    /**
     * Last page loaded for each list key. The doctor lists use key 0, which is also the key
     * getDefinitionCommonData uses for type 0, so those lists share one counter.
     */
    private val pageNumMap = mutableMapOf<Int, Int>()
    /**
     * Department, title and doctor name of the last fresh paged doctor load, which load-more repeats.
     */
    private var expertFilters = arrayOf<String?>(null, null, null)
    val mainData = MutableLiveData<MainPageEntity?>()
    val hospitalData = MutableLiveData<HospitalInfo?>()
    var updateOrderClearingLiveData = MutableLiveData<Boolean>()
    var byOrderClearingIdLiveData = MutableLiveData<InsertOrEdit?>()
    var doctorInfoMoreLiveData = MutableLiveData<Int>()
    var saveOrUpdateMkOrderLiveData = MutableLiveData<UpdateMkOrder?>()
    var mkOrderLiveData = MutableLiveData<MkCommodity?>()
    var hospitalCoupon = MutableLiveData<HospitalCouponEntity?>()
    val hospitalCouponLiveData = MutableLiveData<CouponTakeList?>()
    val saveCouponTake = MutableLiveData<Boolean>()
    var hospitalCouponColumnList = MutableLiveData<CouponTakeList>()
    var shoppingCartFailLiveData = MutableLiveData<Boolean>()
    var shoppingCartPackageDetailLiveData = MutableLiveData<PackageOrderList>()
    var userMobileLiveData = MutableLiveData<String?>()
    val getServiceSheetListLiveData = MutableLiveData<List<OrderServiceListBean>>()
    val getOrderCommodityInfoLiveData = MutableLiveData<ServerContentResult>()
    val serviceRecordDetailLiveData = MutableLiveData<MkServiceConfigVO>()
    val serviceFailLiveData = MutableLiveData<Boolean>()
    val insertOrEditCloseLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * serialNumber must not be null, because the request forces it with !!. On failure the close
     * flag goes back to false and the message is toasted. On success, closing is handed to
     * notifyInsertOrEditClosed together with the isM0004 flag.
     */
    fun insertOrEdit(serialNumber: InsertOrEdit?,isM0004: Boolean = false) = launchClient(request = { HttpRepo.homeHealthService.insertOrEdit(serialNumber!!) }, success = { d, p, f -> notifyInsertOrEditClosed(isM0004, this@FillOrderViewModel) },error = { msg, _, _ ->
        closeLiveData.postValue(false)
        toast(msg)
    },showLoading = true)
    /**
     * Sends the same kind of edit as insertOrEdit, but without a loading indicator. The
     * update-description helpers handle both the result and the error.
     */
    fun updateDescription(serialNumber: InsertOrEdit?) = launchClient(request = { updateDescriptionRequest(serialNumber!!) }, success = { d, p, f -> updateDescriptionSuccess(d, p, f) },error = { m, c, f -> updateDescriptionFailure(m, c, f) },showLoading = false)
    /**
     * A null orderId is sent as an empty string. The returned payment data is posted, and failures
     * go to orderPayToast.
     */
    fun orderPay(orderId: String?, payType: Int,description:String? = null) {
        launchClient(request = { HttpRepo.homeHealthService.orderPay(orderId.orEmpty(), payType, description) }, success = {data, _,_ ->
            weChatPayLiveData.postValue(data)
        }, error = { m, c, f -> orderPayToast(m) }, showLoading = true)
    }
    /**
     * On error the message is both posted and toasted, so the screen can leave its loading state
     * even when no list arrives.
     */
    fun getAddressList(pageNum: Int, pageSize: Int) {
        launchClient(request = GetAddressListRequest(pageNum, pageSize), success = {data, _,_ ->
            receiviAddressLiveData.postValue(data)
        }, error = { msg, _, _ ->
            receiveAddressStatusLiveData.postValue(msg)
            toast(msg)
        }, showLoading = true)
    }

    /**
     * Posts true on each successful bind. Nothing in this class resets the flag to false.
     */
    fun bindCouponTake(bindCouponTake: BindCouponTake) {
        launchClient(request = BindCouponTakeRequest(bindCouponTake), success = { _, _,_ ->
            bindCouponTakeLiveData.postValue(true)
        }, error = BindCouponTakeError())
    }

    /**
     * Filtered coupon list. It posts into the same LiveData as the plain paged overload, so
     * whichever request finishes last wins.
     */
    fun getCouponTakeList(
        pageNum: Int, pageSize: Int, orderId: String?, nowDate: String?,
        categoryServiceId: String?,
        status: Int?
    ) {
        launchClient(
            request = { fetchCouponTakeList(pageNum, pageSize, orderId, nowDate,  categoryServiceId,status) },
            success = { data, _,_ ->
            couponTakeListLiveData.postValue(data)
        }, error = { m, c, f -> showCouponTakeListError(m) })
    }
    /**
     * Unfiltered coupon page. Unlike the filtered overload, its errors are also posted to
     * couponTakeStatusData.
     */
    fun getCouponTakeList(pageNum: Int, pageSize: Int) {
        launchClient(request = { fetchCouponTakeListPage(pageNum, pageSize) }, success = { data, _,_ ->
            couponTakeListLiveData.postValue(data)
        }, error = { msg, _, _ ->
            couponTakeStatusData.postValue(msg)
            toast(msg)
        })
    }
    /**
     * 购物车首次或打开提交订单界面获取商品信息
     */
    fun getShoppingCartPackageDetail(
        orderId: String?, hospitalId: String?, typeOrder: Int?,
        parentId: String?,
        addressId: String?
    ) {
        // A null orderId becomes an empty string, while the other ids are passed as they are, null
        // included. The error text is compared with O0001: that code raises
        // shoppingCartFailLiveData, and every other message is toasted.
        launchClient(
            request = { HttpRepo.homeHealthService.getShoppingCartPackageDetail(orderId.orEmpty(), hospitalId, typeOrder, parentId, addressId) },
            success = { data, _,_ ->
            packageOrderListLiveData.postValue(data)
        }, error = { msg, _, _ ->
            if (msg == "O0001") {
                shoppingCartFailLiveData.postValue(true)
            } else {
                toast(msg)
            }
        })
    }

    /**
     * 查看订单详情
     */
    fun getAppOrderDetail(orderId: String?) {
        // A null orderId is sent as an empty string, and a loading indicator is shown.
        launchClient(request = GetAppOrderDetailRequest(orderId.orEmpty()), success = { data, _,_ ->
            appOrderDetailLiveData.postValue(data)
        }, error = GetAppOrderDetailError(), showLoading = true)
    }
    /**
     * Service sheets for an order. A null id is sent as empty, and errors go to
     * showServiceSheetListError.
     */
    fun getServiceSheetList(orderId: String?) {
        launchClient(request = { HttpRepo.homeHealthService.getServiceSheetList(orderId.orEmpty()) }, success = { data, _,_ ->
            getServiceSheetListLiveData.postValue(data)
        }, error = { m, c, f -> showServiceSheetListError(m, c, f) }, showLoading = true)
    }
    fun getOrderCommodityInfo(orderId: String?) {
        launchClient(request = { fetchOrderCommodityInfo(orderId.orEmpty()) }, success = { data, _,_ ->
            getOrderCommodityInfoLiveData.postValue(data)
        }, error = { m, c, f -> showOrderCommodityInfoError(m) }, showLoading = true)
    }
    /**
     * Renewal details are posted to orderRenewalLiveData. A null id is sent as an empty string.
     */
    fun getRenewPackageDetail(orderId: String?) {
        launchClient(request = { HttpRepo.homeHealthService.getRenewPackageDetail(orderId.orEmpty()) }, success = { data, _,_ ->
            orderRenewalLiveData.postValue(data)
        }, error = { m, c, f -> showRenewPackageDetailError(m, c, f) })
    }


    /**
     * 加入购物车 或 立即购买
     */
    fun saveShoppingCartOrPurchase(shoppingCartOrPurchase: ShoppingCartOrPurchase?) {
        // shoppingCartOrPurchase must not be null. launchClientErrorResult also hands the error
        // callback the response code and data. Example: code M0002 with data {orderId=123} posts
        // an error bean carrying "123".
        launchClientErrorResult(request = { saveShoppingCartOrPurchaseRequest(shoppingCartOrPurchase!!) }, success = { data, _,_ ->
            shoppingCartOrPurchaseLiveData.postValue(data)
        }, error = { code, msg, totalCount, status, data ->
            when (code) {
                "O0001" -> {
                    shoppingCartFailLiveData.postValue(true)
                }
                "M0001", "M0002","M0003","M0004" -> {
                    var orderId = ""
                    // Only a map payload is read, and the value is turned into text with toString.
                    // When the payload is not a map or has no orderId, the bean carries an empty
                    // id.
                    if (data is Map<*, *>) {
                        val fieldValue = data["orderId"]
                        orderId = fieldValue?.toString() ?: ""
                    }
                    shoppingCartOrPurchaseErrorLiveData.postValue(SaveShoppingCartOrPurshaseErrorBean(code, msg,orderId))
                }
                else -> {
                    toast(msg)
                }
            }
        }, showLoading = true)
    }

    /**
     * 获取该医院的选中套餐
     */
    fun getHospitalPackageDetail(hospitalId: String?, packageId: String?) {
        // Both ids fall back to empty strings. The commodity, possibly null, is posted as it is.
        launchClient(request = { fetchHospitalPackageDetail(hospitalId.orEmpty(), packageId.orEmpty()) }, success = { data, _,_ ->
            commodityLiveData.postValue(data)
        }, error = { m, c, f -> showHospitalPackageDetailError(m, c, f) })
    }
    /**
     * 新增/更新地址
     */
    fun saveOrUpdateAddress(shippingAddress: ShippingAddress?) {
        // shippingAddress must not be null. The saved address, which may be null, is posted to
        // saveOrUpdateAddressLiveData.
        launchClient(request = { saveOrUpdateAddressRequest(shippingAddress!!) }, success = { data, _,_ ->
            saveOrUpdateAddressLiveData.postValue(data)
        }, error = { m, c, f -> saveOrUpdateAddressFailure(m, c, f) })
    }

    /**
     * A null id is sent as an empty string. Posts true on each success.
     */
    fun deleteAddressById(id: String?) {
        launchClient(request = DeleteAddressByIdRequest(id.orEmpty()), success = { _, _,_ ->
            deleteAddressByIdLiveData.postValue(true)
        }, error = DeleteAddressByIdError())
    }
    fun getPackageExpertValueList(
        categoryServiceId: String?, hospitalId: String?,
        packageId: String?
    ) {
        // Unpaged expert list, always treated as a fresh load. Only the list part of the response
        // is posted, which replaces any paged results in doctorInfoLiveData and leaves the page
        // counter unchanged.
        launchClient(isMore = false, request = { fetchPackageExpertValueList(categoryServiceId, hospitalId, packageId) },
            success = { data, _,_ ->
                doctorInfoLiveData.postValue(data?.list)
            }, error = { m, c, f -> showPackageExpertValueListError(m) })
    }
    /**
     * Paged expert list. It shares doctorInfoLiveData, doctorInfoMoreLiveData and page key 0 with
     * getHospitalDoctorPage, so interleaving the two mixes their pages and counters.
     */
    fun getPackageExpertValueList(
        categoryServiceId: String?, hospitalId: String?, packageId: String?,
        departmentId: String?, position: String?, doctorName: String?,
        isMore: Boolean = false) {
        // A fresh load asks for page 1. A load-more with no stored page also starts at 1.
        var targetPage = 1

        // The counter is not advanced here; it moves only once a page actually arrives, so a
        // failed load-more asks for the same page again.
        if (isMore) {
            pageNumMap[0]?.let { lastPage ->
                targetPage = lastPage + 1 // 加载更多时自增一页
            }
        } else {
            expertFilters = arrayOf(departmentId, position, doctorName)
        }
        // Load-more asks for the next page of the list shown, so it uses the filters of the
        // fresh load that started it, not the ones passed with it.
        val (department, title, name) = expertFilters
        launchClient(isMore = isMore, request = { HttpRepo.homeHealthService.getPackageExpertValueList(categoryServiceId, hospitalId, packageId, targetPage, pageSize, department, title, name) },
            success = { data, size, isMoreLoad ->
            when {
                // A load-more without a response body posts 1, which lets the user try again.
                data == null && isMoreLoad -> {
                     doctorInfoMoreLiveData.postValue(1)
                }
                data != null -> {
                    val list = data.list
                    val liveData = doctorInfoLiveData
                    // Example with pageSize 10: after page 2, a load-more asks for page 3. If 10
                    // items come back, they are appended, state 1 is posted and the counter
                    // becomes 3. If 4 come back, state 2 is posted. An empty page posts 2 and
                    // leaves the counter at 2.
                    if (isMoreLoad) {
                        val mutableListOf: MutableList<DoctorInfoList> =
                            liveData.value?.toMutableList() ?: mutableListOf()
                        if (!list.isNullOrEmpty()) {
                            mutableListOf.addAll(list)
                            doctorInfoMoreLiveData.postValue(if  (list.size < pageSize) 2 else 1)  // 判断是否还有更多数据
                            liveData.postValue(mutableListOf)
                            pageNumMap[0] = targetPage  // 更新实际页码
                        } else {
                            doctorInfoMoreLiveData.postValue(2)  // 空返回处理
                        }
                    } else {
                        // A fresh load resets the counter to 1 and replaces the whole list. Fewer
                        // than 10 items, or none, post 2.
                        pageNumMap[0] = targetPage
                        liveData.postValue(list?.toMutableList())
                        if ((list?.size ?: 0) < pageSize) {
                            doctorInfoMoreLiveData.postValue(2)
                        } else {
                            doctorInfoMoreLiveData.postValue(1)
                        }
                    }
                }
            }
        }, error = { m, c, f -> showPackageExpertPageError(m) })
    }


    /**
     * Filters by the arguments of each call, not by expertFilters, so load-more callers pass the
     * same filters again to continue the same list. Null filters and a null hospitalId become
     * empty strings.
     */
    fun getHospitalDoctorPage(
        departmentId: String?, position: String?, hospitalId: String?, doctorName: String?,
        isMore: Boolean = false) {
        var targetPage = 1

        if (isMore) {
            pageNumMap[0]?.let { lastPage ->
                targetPage = lastPage + 1 // 加载更多时自增一页
            }
        }

        launchClient(
            isMore = isMore,
            request = { HttpRepo.homeHealthService.getHospitalDoctorPage(departmentId.orEmpty(), position.orEmpty(), hospitalId.orEmpty(), targetPage, pageSize, doctorName.orEmpty()) },
            success = { data, size, isMoreLoad ->
                when {
                    data == null && isMoreLoad -> {
                        doctorInfoMoreLiveData.postValue(1)
                    }
                    data != null -> {
                        val list = data.list
                        val liveData = doctorInfoLiveData
                        // Appending follows the same rules as the paged expert list: the page is
                        // stored only when items arrive, and a short page posts 2.
                        if (isMoreLoad) {
                            val mutableListOf: MutableList<DoctorInfoList> =
                                liveData.value?.toMutableList() ?: mutableListOf()
                            if (!list.isNullOrEmpty()) {
                                mutableListOf.addAll(list)
                                doctorInfoMoreLiveData.postValue(if  (list.size < pageSize) 2 else 1)  // 判断是否还有更多数据
                                liveData.postValue(mutableListOf)
                                pageNumMap[0] = targetPage  // 更新实际页码
                            } else {
                                doctorInfoMoreLiveData.postValue(2)  // 空返回处理
                            }
                        } else {
                            // A full first page posts no footer state, so the value left by an
                            // earlier load stays in effect. Only a short page posts 2.
                            pageNumMap[0] = targetPage
                            liveData.postValue(list?.toMutableList())
                            if ((list?.size ?: 0) < pageSize) {
                                doctorInfoMoreLiveData.postValue(2)
                            }
                        }
                    }
                }
            },
            error = { m, c, f -> showHospitalDoctorPageError(m, c, f) }
        )
    }

    /**
     * 医院的科室 职称 列表
     */
    fun getHospitalDepartmentAndPosition(hospitalId: String?) {
        // A null hospitalId is sent as empty. The department and title data is posted as returned.
        launchClient(request = { fetchHospitalDepartmentAndPosition(hospitalId.orEmpty()) }, success = { data, _,_ ->
            hospitalDepartmentLiveData.postValue(data)
        }, error = { m, c, f -> showHospitalDepartmentAndPositionError(m, c, f) })
    }

    /**
     * 物流单列表
     */
    fun getLogisticsList(orderId: String?) {
        // A null orderId is sent as empty. getmkLogisticsList posts a similar list to a separate
        // LiveData.
        launchClient(request = { fetchLogisticsList(orderId.orEmpty()) }, success = { data, _,_ ->
            logisticsInfoLiveData.postValue(data)
        }, error = { m, c, f -> showLogisticsListError(m) })
    }

    /**
     * Posts true on each successful delete. Nothing in this class resets the flag.
     */
    fun deleteShoppingCart(serialNumber: Int) {
        launchClient(request = DeleteShoppingCartRequest(serialNumber), success = { _, _,_ ->
            deleteShoppingCartLiveData.postValue(true)
        }, error = DeleteShoppingCartError())
    }

    fun getShoppingCartList(pageNum: Int, pageSize: Int) {
        // The page values are passed through unchanged, and the cart info is posted as it arrives.
        launchClient(request = { HttpRepo.homeHealthService.getShoppingCartList(pageNum, pageSize) }, success = { data, _,_ ->
            shoppingInfoLiveData.postValue(data)
        }, error = { m, c, f -> showShoppingCartListError(m, c, f) })
    }

    /**
     * Flattens grouped packages into one list for a sectioned view. Each group adds its category
     * as an item of kind 1, followed by its packages as kind 2, and the categories alone form the
     * first list of the pair. Example: group A with p1 and p2, and group B with none, give
     * categories [A, B] and items [A(1), p1(2), p2(2), B(1)].
     */
    fun getHospitalPackageList(hospitalId: String) {
        launchClient(request = { fetchHospitalPackageList(hospitalId) }, success = { result, _,_ ->
            val list: List<PackageListItem> = if (result != null) {
                val listAll = mutableListOf<PackageListItem>()
                val listC = mutableListOf<CategoryService>()
                for (data in result) {
                    val items = mutableListOf(
                        PackageListItem(
                            data.categoryService,
                            1
                        )
                    )
                    listC.add(data.categoryService)
                    data.packageList?.forEach {
                        items.add(PackageListItem(it, 2))
                    }
                    listAll.addAll(items)
                }
                hospitalPackageListLiveData.postValue(Pair(listC, listAll))
                // Returns from the callback right after posting, so the post below runs only when
                // the result is null.
                return@launchClient
            } else {
                // A null result posts an empty pair. No failure flag is raised in that case.
                emptyList()
            }
            hospitalPackageListLiveData.postValue(Pair(arrayListOf(), list))
        }, error = { msg, _, _ ->
            hospitalPackageFailLiveData.postValue(true)
            toast(msg)
        })
    }

    /**
     * Fresh load or load-more of the order list for one type. The type is passed to launchClient
     * as position, and the callbacks use their second argument as the key for getLiveData and
     * getLoadMoreLiveData, so each type keeps its own list and footer.
     */
    fun getDefinitionCommonData(
        type: Int, isMore: Boolean = false,
        statusList: MutableList<Int>? = null) {
        // Type 6 always queries statuses 6 and 9 and ignores statusList. Other types use a copy of
        // statusList, or null.
        val statuses: MutableList<Int>? = if (type == 6) mutableListOf(6, 9) else statusList?.toMutableList()
        // Example: with pageNumMap[3] = 2, a load-more for type 3 asks for page 3. With no stored
        // page it asks for page 1.
        val pageNum = if (isMore) pageNumMap[type]?.plus(1) ?: 1 else 1
        launchClient(position = type, isMore = isMore,
            request = { fetchDefinitionCommonData(type, pageNum, statuses) },
            success = { data, size, isMore ->
                when {
                    data == null && isMore -> {
                            getLoadMoreLiveData(size).postValue(1)
                    }

                    data != null -> {
                        val list = data.list
                        val liveData = getLiveData(size)
                        // Follows the same paging rules as the doctor lists: the page is stored
                        // only when items arrive, and a short page posts 2.
                        if (isMore) {
                            // 使用安全调用防止空指针异常
                            val mutableListOf: MutableList<MyOrderList> =
                                liveData.value?.toMutableList() ?: mutableListOf()
                            if (!list.isNullOrEmpty()) {
                                mutableListOf.addAll(list)
                                getLoadMoreLiveData(size).postValue(if (list.size < pageSize) 2 else 1)
                                liveData.postValue(mutableListOf)
                                pageNumMap.put(type, pageNum)
                            } else {
                                getLoadMoreLiveData(size).postValue(2)
                            }
                        } else {
                            liveData.postValue(list?.toMutableList())
                            pageNumMap[type] = pageNum
                            if ((list?.size ?: 0) < pageSize) {
                                getLoadMoreLiveData(size).postValue(2)
                            } else {
                                getLoadMoreLiveData(size).postValue(1)
                            }
                        }
                    }
                }
            }, error = { msg, size, isMore ->
                LogCommon.e("IMFileLibViewModel", "getDataError: $msg ")
                if (isMore) {
                    getLoadMoreLiveData(size).postValue(1)
                }
            }, showLoading = !isMore)
    }
    /**
     * Variant that requests through fetchDefinitionCommonDataAgain and lets the caller choose the
     * loading indicator. After a full fresh page it posts no footer state.
     */
    fun getDefinitionCommonData(
        type: Int, isMore: Boolean = false, showLoading: Boolean = false,
        statusList: MutableList<Int>? = null) {
        val statuses: MutableList<Int>? = if (type == 6) mutableListOf(6, 9) else statusList?.toMutableList()
        val pageNum = if (isMore) pageNumMap[type]?.plus(1) ?: 1 else 1
        launchClient(position = type, isMore = isMore,
            request = { fetchDefinitionCommonDataAgain(type, pageNum, statuses) },
            success = { data, size, isMore ->
                when {
                    data == null && isMore -> {
                        getLoadMoreLiveData(size).postValue(1)
                    }

                    data != null -> {
                        val list = data.list
                        val liveData = getLiveData(size)
                        if (isMore) {
                            // 使用安全调用防止空指针异常
                            val mutableListOf: MutableList<MyOrderList> =
                                liveData.value?.toMutableList() ?: mutableListOf()
                            if (!list.isNullOrEmpty()) {
                                mutableListOf.addAll(list)
                                getLoadMoreLiveData(size).postValue(if (list.size < pageSize) 2 else 1)
                                liveData.postValue(mutableListOf)
                                pageNumMap.put(type, pageNum)
                            } else {
                                getLoadMoreLiveData(size).postValue(2)
                            }
                        } else {
                            liveData.postValue(list?.toMutableList())
                            pageNumMap[type] = pageNum
                            if ((list?.size ?: 0) < pageSize) {
                                getLoadMoreLiveData(size).postValue(2)
                            }
                        }
                    }
                }
            }, error = { msg, size, isMore ->
                LogCommon.e("IMFileLibViewModel", "getDataError: $msg ")
                if (isMore) {
                    getLoadMoreLiveData(size).postValue(1)
                }
            }, showLoading = showLoading)
    }

    /**
     * Returns the same instance for a key on every call, so the screen observing a type and the
     * paging callbacks writing to it share one LiveData.
     */
    fun getLiveData(type: Int): MutableLiveData<List<MyOrderList>?> =
        liveDataMap.getOrPut(type) { MutableLiveData() }

    /**
     * Same lazy per-key creation as getLiveData, used for footer states.
     */
    fun getLoadMoreLiveData(type: Int): MutableLiveData<Int> =
        loadMoreLiveData.getOrPut(type) { MutableLiveData() }


    /**
     * Main page data for the hospital of the current pregnancy profile, or an empty id when none
     * is set. On any error it waits 3000 ms and calls itself again with the default id rather than
     * the one passed. It repeats this until a request succeeds.
     */
    fun getData(hospitalId: String = AccountHelper.pregnancyInfo?.hospitalId ?: "") {
        launchClient(
            request = { fetchMainPageData(hospitalId) },
            success = { data, _, _ ->
                mainData.postValue(data)
            }, error = { _, _, _ ->
                delay(3000)
                getData()
            })
    }

    /**
     * showLoading defaults to true. Errors only go to the logging helper, so hospitalData keeps
     * its previous value.
     */
    fun getHospitalInfo(hospitalId: String = AccountHelper.pregnancyInfo?.hospitalId ?: "",
        showLoading: Boolean = true) {
        launchClient(
            request = { fetchHospitalInfo(hospitalId) },
            success = { data, _, _ ->
                hospitalData.postValue(data)
            }, error = { m, c, f -> logHospitalInfoError(m, c, f) },showLoading = showLoading)
    }

    /**
     * Runs without a loading indicator. The result goes to hospitalCouponColumnList.
     */
    fun getCouponColumnList(hospitalId: String = AccountHelper.pregnancyInfo?.hospitalId ?: "") {
        launchClient(request = { fetchCouponColumnList(hospitalId) }, success = { data, _,_ ->
            hospitalCouponColumnList.postValue(data)
        }, error = { m, c, f -> showCouponColumnListError(m) }, showLoading = false)
    }

    /**
     * Posts true on success and false on failure, so every call yields exactly one result.
     * hospitalCouponTake must not be null.
     */
    fun saveCouponTake(hospitalCouponTake: HospitalCouponTake?) {
        launchClient(request = { HttpRepo.homeHealthService.saveCouponTake(hospitalCouponTake!!) }, success = { _,_,_ ->
            saveCouponTake.postValue(true)
        }, error = { msg, _, _ ->
            saveCouponTake.postValue(false)
            toast(msg)
        }, showLoading = false)
    }

    /**
     * Type 0 maps to the main-page key, and every other type, negatives included, maps to the
     * hospital-page key.
     */
    private fun getDataKeyForType(type: Int) = when (type) {
        0 -> "key_main_page_data"
        else -> "key_hospital_page_data"
    }


    /**
     * 0 and 1 each have their own column code. Every other value falls back to the mall code.
     */
    internal fun getCodeForType(type: Int) = when (type) {
        0 -> "column_home"
        1 -> "column_hospital"
        else -> "column_mall"
    }

    /**
     * Same split as getDataKeyForType, applied to version keys.
     */
    private fun getKeyForType(type: Int) = when (type) {
        0 -> "key_main_page_version"
        else -> "key_hospital_page_version"
    }

    /**
     * Posts true on success. Failures are handled entirely by updateOrderClearingFailure.
     */
    fun updateOrderClearing(insertOrEdit: InsertOrEdit) {
        launchClient(request = { updateOrderClearingRequest(insertOrEdit) }, success = { _,_,_ ->
            updateOrderClearingLiveData.postValue(true)
        }, error = { m, c, f -> updateOrderClearingFailure(m, c, f) }, showLoading = true)
    }

    fun getByOrderClearingIdOrOrderId(orderId: String) {
        launchClient(request = GetByOrderClearingIdOrOrderIdRequest(orderId), success = { data, _,_ ->
            byOrderClearingIdLiveData.postValue(data)
        }, error = GetByOrderClearingIdOrOrderIdError(), showLoading = true)
    }

    /**
     * The response data is discarded, and completion is reported through
     * onSaveMarketPointDetailDone.
     */
    fun saveMarketPointDetail(saveMarketPoint: SaveMarketPoint) {
        launchClient(request = { HttpRepo.homeHealthService.saveMarketPointDetail(saveMarketPoint) },
            success = { d, p, f -> onSaveMarketPointDetailDone() },
            error = { m, c, f -> saveMarketPointDetailFailure(m, c, f) },
            showLoading = true)
    }

    fun getMkOrder(id: String) {
        launchClient(request = { fetchMkOrder(id) }, success = { data, _,_ ->
            mkOrderLiveData.postValue(data)
        }, error = { m, c, f -> logMkOrderError(m) },showLoading = true)
    }

    fun saveOrUpdateMkOrder(mkOrder: MkOrder) {
        // The saved order result, possibly null, is posted. A loading indicator is shown.
        launchClient(request = { saveOrUpdateMkOrderRequest(mkOrder) }, success = { data, _,_ ->
            saveOrUpdateMkOrderLiveData.postValue(data)
        }, error = { m, c, f -> saveOrUpdateMkOrderFailure(m, c, f) },showLoading = true)
    }

    /**
     * Posts to mklogisticsInfoLiveData, which is kept apart from logisticsInfoLiveData, so both
     * lists can be observed at once.
     */
    fun getmkLogisticsList(orderId: String?) {
        launchClient(request = { getMkLogisticsList(orderId.orEmpty()) }, success = { data, _,_ ->
            mklogisticsInfoLiveData.postValue(data)
        }, error = { m, c, f -> getmkLogisticsListToast(m) })
    }
    /**
     * Loads by order id alone into shoppingCartPackageDetailLiveData. This is separate from
     * packageOrderListLiveData, which the five-argument overload fills.
     */
    fun getShoppingCartPackageDetail(orderId: String?) {
        launchClient(request = { getShoppingCartPackageDetailByOrder(orderId.orEmpty()) },
            success = { data, _,_ ->
            shoppingCartPackageDetailLiveData.postValue(data)
        }, error = { m, c, f -> showShoppingCartPackageDetailError(m, c, f) })
    }

    /**
     * A null businessId is sent as empty. The mobile number, possibly null, is posted.
     */
    fun getUserMobile(businessId: String?) {
        launchClient(request = { HttpRepo.homeHealthService.getUserMobile(businessId.orEmpty()) },
            success = { data, _,_ ->
                userMobileLiveData.postValue(data)
            }, error = { m, c, f -> getUserMobileToast(m) })
    }

    /**
     * Refund settings for an order. When the error text is exactly the server message for a
     * missing evaluation template, the order is saved with status 9 instead of being reported. Any
     * other message is toasted.
     */
    fun getRefundConfigByOrderId(orderId: String?) {
        launchClient(request = { fetchRefundConfigByOrderId(orderId.orEmpty()) },
            success = { data, _,_ ->
                serviceRecordDetailLiveData.postValue(data)
            }, error = { msg, _, _ ->
            if ("没有对应的评价模板" == msg) {
                saveOrder(orderId)
            } else {
                toast(msg)
            }
        })
    }

    /**
     * Builds an edit with only the id and status 9 set, then sends it through refundInsertOrEdit,
     * whose outcome arrives on insertOrEditCloseLiveData.
     */
    fun saveOrder(orderId: String?) {
        val bean = InsertOrEdit()
        bean.status=9
        bean.id=orderId
        refundInsertOrEdit(bean)
    }

    /**
     * Sends the same request as insertOrEdit but reports through insertOrEditCloseLiveData: true
     * on success, false on failure. serialNumber must not be null.
     */
    fun refundInsertOrEdit(serialNumber: InsertOrEdit?) {
        launchClient(request = { HttpRepo.homeHealthService.insertOrEdit(serialNumber!!) }, success = { _, _,_ ->
            insertOrEditCloseLiveData.postValue(true)
        }, error = { msg, _, _ ->
            insertOrEditCloseLiveData.postValue(false)
            toast(msg)
        }, showLoading = true)
    }
}
