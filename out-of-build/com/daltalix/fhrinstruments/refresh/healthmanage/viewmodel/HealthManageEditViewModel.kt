/*
 * Loads, edits and saves the user's health-monitor card layout. initData fills the shown and
 * hidden StateFlows from the server, the edit screen pushes new lists back through the update
 * methods, and confirmCardListChanged posts the shown order followed by the cards held in
 * tempHideCardList. Both flows stay null until a load succeeds. exitPage compares the current
 * shown titles with the snapshot taken on load, then either finishes the activity or first asks
 * whether to save.
 */
package com.daltalix.fhrinstruments.refresh.healthmanage.viewmodel

import androidx.compose.runtime.compositionLocalOf
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.dialog.RefreshMessageDialog
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.refresh.healthmanage.convert.HealthManageEditDataConverter
import com.daltalix.fhrinstruments.refresh.healthmanage.model.HealthManageEditItemBean
import com.daltalix.fhrinstruments.refresh.healthmanage.model.SaveUserMonitorCardConfigBean
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.HealthMonitorCardEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * When nothing is provided higher up the composition, reading this local builds a new view model
 * of its own.
 */
val LocalHealthManageEditViewModel =
    compositionLocalOf { HealthManageEditViewModel() }

class HealthManageEditViewModel : BaseViewModel() {

    private val _showCardList = MutableStateFlow<List<HealthManageEditItemBean>?>(null)
    private val _hideCardList = MutableStateFlow<List<HealthManageEditItemBean>?>(null)
    /**
     * Holds the comma-joined titles of the shown cards right after load, and stays null until a
     * load succeeds.
     */
    private var originShowCardStr: String? = null
    /**
     * Each successful initData appends to this list without clearing it.
     */
    var tempHideCardList =
        mutableListOf<HealthManageEditItemBean>() // 在内存里保存不显示的体动质量卡片配置，保存时追加到列表末尾


    val showCardList: StateFlow<List<HealthManageEditItemBean>?> = _showCardList.asStateFlow()
    val hideCardList: StateFlow<List<HealthManageEditItemBean>?> = _hideCardList.asStateFlow()

    /**
     * The request sends the hospital id (or an empty string when there is none), the pregnancy
     * status (or 3 when there is none) and the user id. On error only a log is written, and both
     * lists keep their previous values.
     */
    fun initData() {
        launchClient(
            request = { HttpRepo.homeHealthService.getUserMonitorCardConfig(
                AccountHelper.hospital?.id ?: "",
                AccountHelper.pregnancyInfo?.status ?: 3,
                AccountHelper.userId
            ) },
            success = { data, code, msg ->
                _showCardList.update {
                    // mapNotNull drops cards for which the converter returns null. When
                    // isHuaweiTestAccount is false, it also drops sport-health cards, which are
                    // moved to tempHideCardList instead.
                    data?.displayedCard?.mapNotNull {
                        var uiData = HealthManageEditDataConverter.convertServerDataToUiData(it)
                        if (BaseApplication.isHuaweiTestAccount) return@mapNotNull uiData
                        //非华为测试账号不显示“体动质量”卡片，暂存到tempHideCardList
                        if (uiData?.cardEnum == HealthMonitorCardEnum.SPORT_HEALTH) {
                            tempHideCardList.add(uiData)
                            uiData = null
                        }
                        uiData
                    }
                }
                originShowCardStr = _showCardList.value?.joinToString(",", transform = { bean -> bean.title }).orEmpty()

                _hideCardList.update { 
                    // Hidden cards keep their server order here and are sorted only when
                    // updateHideCardList is called.
                    data?.hiddenCard?.mapNotNull {
                        HealthManageEditDataConverter.convertServerDataToUiData(it)
                    }
                }
            },
            error = { data, code, msg ->
                Log.e("qqzzxx", "getUserMonitorCardConfig发生异常: $data")

            },
            showLoading = true
        )

    }

    fun updateShowCardList(list: List<HealthManageEditItemBean>) {
        _showCardList.update { list }

    }

    fun updateHideCardList(list: List<HealthManageEditItemBean>) {
        _hideCardList.update { sortByRule(list) }
    }

    //页面退出时，若显示卡片的顺序有变化，则提示用户是否保存
    fun exitPage(context: Context) {
        val currentShowCardStr = _showCardList.value?.joinToString(",", transform = { bean -> bean.title }).orEmpty()
        // The page closes without a prompt if nothing was loaded or the titles still match in
        // order. Changes to the hidden list alone never trigger the prompt.
        if(originShowCardStr == null || currentShowCardStr == originShowCardStr) (context as? Activity)?.finish()
        else (context as? AppCompatActivity)?.let {activity->
            activity.supportFragmentManager?.let {
                RefreshMessageDialog().setTitle("温馨提示")
                    .setMessage("是否保存已调整的卡片顺序？")
                    .isCancelable(false)
                    .setLeftBtn("不保存") {
                        (context as? Activity)?.finish()
                    }
                    .setRightBtn("保存") {
                        // The page closes once the save returns, whether it succeeded or not.
                        confirmCardListChanged {
                            (context as? Activity)?.finish()
                        }
                    }.show(it, "MessageDialog")
            }
        }
    }

    /**
     * Each card is ranked by its position in customOrder, and an enum that is not listed gets
     * Int.MAX_VALUE and goes last. The sort is stable, so equal ranks keep their input order; for
     * example JAUNDICE, other, FETAL_HEART become FETAL_HEART, JAUNDICE, other.
     */
    fun sortByRule(list: List<HealthManageEditItemBean>): List<HealthManageEditItemBean> {
        val customOrder = listOf(
            HealthMonitorCardEnum.SPORT_HEALTH,
            HealthMonitorCardEnum.FETAL_HEART,
            HealthMonitorCardEnum.BLOOD_OXYGEN,
            HealthMonitorCardEnum.FETAL_MOVEMENT,
            HealthMonitorCardEnum.DIET_SPORT,
            HealthMonitorCardEnum.MENSTRUAL_CYCLE_RECORD,
            HealthMonitorCardEnum.EARLY_FETAL_HEART,
            HealthMonitorCardEnum.JAUNDICE
        ).withIndex().associate { (index, value) -> value to index }
        return  list.sortedWith(compareBy{ customOrder[it.cardEnum] ?: Int.MAX_VALUE })
    }

    fun confirmCardListChanged(callback: (Boolean)-> Unit) {
        val showCardList = showCardList.value ?: listOf()
        // Held-back cards follow the shown ones, and each serverData gets its index as sortId, so
        // shown A, B plus held S give 0, 1, 2. Hidden cards are not sent.
        val fullList = showCardList + tempHideCardList
        val body = SaveUserMonitorCardConfigBean(
            fullList.mapIndexed { index, bean ->
                bean.serverData.apply { sortId = index }
            },
            AccountHelper.userId
        )
        // The callback receives true on success and false on error.
        launchClient(
            request = {
                HttpRepo.homeHealthService.saveUserMonitorCardConfig(body)
            },
            success = { data, code, msg->
                Log.e("qqzzxx", "saveUserMonitorCardConfig，保存健康监测卡片配置成功")
                callback(true)
            },
            error = { data, code, msg->
                Log.e("qqzzxx", "saveUserMonitorCardConfig，保存健康监测卡片配置成功发生异常: $data")
                callback(false)

            },
            showLoading = true
        )
    }

}
