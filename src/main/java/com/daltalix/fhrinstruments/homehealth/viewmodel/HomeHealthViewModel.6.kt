package com.daltalix.fhrinstruments.homehealth.viewmodel

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.DietTipsBean
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacy
import com.daltalix.fhrinstruments.homehealth.bean.PharmacyCalendar
import com.daltalix.fhrinstruments.homehealth.bean.Pharmacys
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByToday
import com.daltalix.fhrinstruments.homehealth.bean.SportDietListByTodayNew
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord

open class HomeHealthViewModel : BaseViewModel() {

    /**
     * 运动饮食首页
     */

    private var sportDietListByDateLiveData: MutableLiveData<SportDietListByToday> = MutableLiveData()

    fun getSportDietListByDateLiveData(): MutableLiveData<SportDietListByToday> {
        return sportDietListByDateLiveData
    }

    /**
     * Replacing the instance means observers on the previous LiveData no longer receive results.
     */
    fun setSportDietListByDateLiveData(sportDietListByDateLiveData: MutableLiveData<SportDietListByToday>) {
        this.sportDietListByDateLiveData = sportDietListByDateLiveData
    }

    fun getSportDietListByDate(userMedicineRecord: UserMedicineRecord) {
        launchClient(
            action = {
                loadSportDietListByDate(userMedicineRecord)
            },
            success = { data: SportDietListByToday?, type: Int, loadMore: Boolean ->
                getSportDietListByDateLiveData().postValue(data)
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                handleSportDietListByDateError()

            },
            isVisible = true
        )
    }

    private var getSportDietListByNewLiveData: MutableLiveData<SportDietListByTodayNew> = MutableLiveData()

    fun getGetSportDietListByNewLiveData(): MutableLiveData<SportDietListByTodayNew> {
        return getSportDietListByNewLiveData
    }

    /**
     * Replacing the instance means observers on the previous LiveData no longer receive results.
     */
    fun setGetSportDietListByNewLiveData(getSportDietListByNewLiveData: MutableLiveData<SportDietListByTodayNew>) {
        this.getSportDietListByNewLiveData = getSportDietListByNewLiveData
    }

    fun getSportDietListByNew(userMedicineRecord: UserMedicineRecord) {
        launchClient(
            action = {
                loadSportDietListByNew(userMedicineRecord)
            },
            success = { sdlbtn: SportDietListByTodayNew?, type: Int, loadMore: Boolean ->
                getSportDietListByNewLiveData.postValue(sdlbtn)
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                handleSportDietListByNewError()

            },
            isVisible = true
        )
    }
    
    /**
     * 盐糖油 管理
     */

    private var getClickSugarDateLiveData: MutableLiveData<DietTipsBean> = MutableLiveData()

    fun getGetClickSugarDateLiveData(): MutableLiveData<DietTipsBean>{
        return getClickSugarDateLiveData
    }

    /**
     * Replacing the instance means observers on the previous LiveData no longer receive results.
     */
    fun setGetClickSugarDateLiveData(getClickSugarDateLiveData: MutableLiveData<DietTipsBean>) {
        this.getClickSugarDateLiveData = getClickSugarDateLiveData
    }

    fun getClickSugar(code: String = "") {
        launchClient(
            action = {
                loadClickSugar(code)
            },
            success = { data: DietTipsBean?, type: Int, loadMore: Boolean ->
                getGetClickSugarDateLiveData().postValue(data)
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                handleClickSugarError()

            },
            isVisible = true
        )
    }

    /**
     * 规律饮食 管理
     */

    private var startDietDateLiveData: MutableLiveData<DietTipsBean> = MutableLiveData()

    fun getStartDietDateLiveData(): MutableLiveData<DietTipsBean>{
        return startDietDateLiveData
    }

    /**
     * Replacing the instance means observers on the previous LiveData no longer receive results.
     */
    fun setStartDietDateLiveData(startDietDateLiveData: MutableLiveData<DietTipsBean>) {
        this.startDietDateLiveData = startDietDateLiveData
    }

    fun startDiet(code: String = "") {
        launchClient(
            action = {
                loadStartDiet(code)
            },
            success = { data: DietTipsBean?, type: Int, loadMore: Boolean ->
                getStartDietDateLiveData().postValue(data)
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                handleStartDietError()
            },
            isVisible = true
        )
    }

    /**
     * 获取药单、处方单列表
     */
    fun getPharmacyCalendar(definition: PharmacyCalendar) {
        // The received list is kept for getPharmacyList and a copy is posted. Null data stores and
        // posts null.
        launchClient(
            action = {
                loadPharmacyCalendar(definition)
            },
            success = { data: List<Pharmacy>?, _: Int, _: Boolean ->
                pharmacyList = data
                pharmacyListLiveData.postValue(pharmacyList?.toMutableList())
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                handlePharmacyCalendarError()
            }
        )
    }

    @Deprecated("改版 未使用")
    fun getSportDietCalendar(definition: PharmacyCalendar) {
        launchClient(
            action = {
                loadSportDietCalendar(definition)
            },
            success = { data: List<Pharmacys>?, _: Int, _: Boolean ->
                pharmacyLists = data
                pharmacyListLiveDatas.postValue(pharmacyLists?.toMutableList())
            },
            error = { msg: String, type: Int, loadMore: Boolean ->
                handleSportDietCalendarError()
            }
        )
    }
    /**
     * 药单、处方单
     */
    private var pharmacyList: List<Pharmacy>? = null
    fun getPharmacyList(): List<Pharmacy>? {
        return pharmacyList
    }

    fun setPharmacyList(pharmacyList: List<Pharmacy>?) {
        this.pharmacyList = pharmacyList
    }

    private var pharmacyLists: List<Pharmacys>? = null
    fun getPharmacyLists(): List<Pharmacys>? {
        return pharmacyLists
    }

    fun setPharmacyLists(pharmacyLists: List<Pharmacys>?) {
        this.pharmacyLists = pharmacyLists
    }

    private val pharmacyListLiveData: MutableLiveData<List<Pharmacy>> = MutableLiveData()
    fun getPharmacyListLiveData() = pharmacyListLiveData

    private val pharmacyListLiveDatas: MutableLiveData<List<Pharmacys>> = MutableLiveData()
    fun getPharmacyListLiveDatas() = pharmacyListLiveDatas

    /**
     * 预防接种项、复诊项
     */

    private val pageSize = 20

    //页码
    private val pageNumMap = mutableMapOf<Int, Int>()

    //按类型缓存的列表数据
    private val liveDataMap = mutableMapOf<Int, MutableLiveData<List<DefinitionCommonList>>>()

    //1是可继续加载， 2是加载完全
    private val loadMoreLiveData = mutableMapOf<Int, MutableLiveData<Int>>()

    /**
     * type 列表类型
     * isMore 是否是加载更多
     */
    fun getDefinitionCommonData(
        type: Int,
        typeId: Int,
        name: String?,
        isMore: Boolean = false,
    ) {
        // A refresh always asks for page 1, and a load-more asks for the last stored page plus
        // one. For example, with 2 stored, the next load-more requests page 3. The stored page
        // only moves on success, so a failed load-more asks for the same page again.
        val pageNum = if (isMore) (pageNumMap[type] ?: 0) + 1 else 1
        launchClient(
            type, isMore,
            {
                loadDefinitionCommonData(
                    type,
                    pageNum,
                    typeId,
                    name
                )
            }, { data, f, isLoadMore ->
            when {
                // No data on a load-more posts 1, so the list stays open for another try and the
                // page number is not advanced.
                data == null && isLoadMore -> {
                    getLoadMoreLiveData(f).postValue(1)
                }
                data != null -> {
                    val list = data.list
                    val oldList = getLiveData(f)
                    if (isLoadMore) {
                        // The new list is the current items followed by this page; a missing
                        // current value starts from an empty list.
                        val newList = (oldList.value?.toMutableList() ?: mutableListOf())
                        // An empty page adds nothing and marks the list finished (2) without
                        // advancing the page.
                        if (!list.isNullOrEmpty()) {
                            newList.addAll(list)
                            //判断是否还有下一页
                            getLoadMoreLiveData(f).postValue(
                                if ((list?.size ?: 0) < pageSize) 2 else 1
                            )
                            oldList.postValue(newList)
                            pageNumMap[type] = pageNum

                        } else {
                            // 加载完成
                            getLoadMoreLiveData(f).postValue(2)
                        }
                    } else {
                        // A refresh replaces the whole list. Only a short first page posts 2; a
                        // full page leaves the load-more state as it was.
                        oldList.postValue(list?.toMutableList())
                        pageNumMap[type] = pageNum
                        // 20 here matches pageSize.
                        if ((list?.size ?: 0) < 20) {
                            getLoadMoreLiveData(f).postValue(2)
                        }
                    }
                }
            }
        }, { msg, i, loadMore ->
            msg.toast()
            LogCommon.e("IMFileLibViewModel", "getDataError: $msg ")
            // After a failed load-more the state goes back to 1 so another load-more can be
            // started.
            if (loadMore) getLoadMoreLiveData(i).postValue(1)
        }, isVisible = !isMore)
    }
    /**
     * One LiveData per list type, created on first request and reused afterwards, so observers
     * attached before data arrives see later posts.
     */
    fun getLiveData(type: Int): MutableLiveData<List<DefinitionCommonList>> {
        var liveData = liveDataMap[type]
        if (liveData == null) {
            liveData = MutableLiveData()
            liveDataMap[type] = liveData
        }
        return liveData
    }
    /**
     * One load-more state per list type, created on first request. Its values are 1 (more pages)
     * and 2 (finished).
     */
    fun getLoadMoreLiveData(type: Int): MutableLiveData<Int> {
        var liveData = loadMoreLiveData[type]
        if (liveData == null) {
            liveData = MutableLiveData()
            loadMoreLiveData[type] = liveData
        }
        return liveData
    }

}
