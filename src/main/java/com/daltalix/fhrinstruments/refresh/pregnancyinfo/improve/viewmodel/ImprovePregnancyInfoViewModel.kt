/*
 * Backs the pregnancy info forms. It shows date and single-choice pickers, converts between dates
 * and strings, and turns each form's input into an ArchivesEntity for upload. Each public save
 * method fills a fresh entity with a status code and its form fields, adds the hospital held in
 * hospitalInfo when one is set, and hands the entity to saveInfo. saveInfo stamps the account ids,
 * fetches the server record to reuse its id, and sends modifyArchives. It then optionally saves a
 * linked baby entry, and finally reloads the account before answering the caller. Every network
 * step goes through launchClient with the loading indicator shown.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.viewmodel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.R
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * If this is read with no provider in scope, the default factory creates a fresh view model, and
 * that instance does not share hospitalInfo with any other screen.
 */
val LocalImprovePregnancyInfoViewModel: ProvidableCompositionLocal<ImprovePregnancyInfoViewModel> = compositionLocalOf { ImprovePregnancyInfoViewModel() }

class ImprovePregnancyInfoViewModel : BaseViewModel() {

    /**
     * 选择的医院信息
     */
    val hospitalInfo = MutableStateFlow<HospitalInfo?>(null)

    /**
     * 弹出时间选择 dialog
     *
     * @param context Context
     * @param title 标题
     * @param dateFormat 默认 "yyyy-MM-dd HH:mm:ss"，传入的结果
     * @param selectDate 默认为当前时间
     * @param startDate 默认为前后十年
     * @param endDate 默认为前后十年
     * @param callback 时间 以及 按照 dateFormat 格式化的时间
     */
    fun showDatePicker(
        context: Context,
        title: String = "选择时间",
        dateFormat: String = "yyyy-MM-dd HH:mm:ss",
        selectDate: Calendar? = null,
        startDate: Calendar? = null,
        endDate: Calendar? = null,
        callback: ((Date, String) -> Unit) = { _, _ -> }
    ) {
        // 开始时间默认前面十年，结束时间默认后面十年
        val startCalendar = startDate ?: Calendar.getInstance().apply { add(Calendar.YEAR, -10) }
        // With no bounds passed, the range runs from ten years before now to ten years after now.
        val endCalendar = endDate ?: Calendar.getInstance().apply { add(Calendar.YEAR, 10) }
        val selectCalendar = selectDate ?: Calendar.getInstance()

        // 年 月 日 时 分 秒， 对应 dateFormat 显示情况
        val showType: BooleanArray = booleanArrayOf(
            dateFormat.contains("yyyy"), dateFormat.contains("MM"), dateFormat.contains("dd"),
            dateFormat.contains("HH"), dateFormat.contains("mm"), dateFormat.contains("ss")
        )
        // 选择时间
        TimePickerBuilderUtils(context, title = title) { date, v ->
            callback.invoke(date, formatDate(date, dateFormat))
        }.apply {
            // showType turns each column on by a substring match on the pattern, in the order
            // year, month, day, hour, minute, second. For example, "yyyy-MM-dd" gives true, true,
            // true, false, false, false. The callback text uses the same pattern, so it matches
            // the columns shown.
            setType(showType) // 设置显示样式
            setDate(selectCalendar)
            setRangDate(startCalendar, endCalendar)
        }.build()?.show()
    }


    /**
     * 弹出 普通 单行 string对话框
     */
    fun showSingleStringPicker(context: Context,
                               title: String = "请选择", data: List<String> = emptyList(),
                               selectIndex: Int = 0,
                               callback: (String) -> Unit) {
        // The variable is declared before the build so that the click handlers, which are created
        // inside the builder, can reach the finished view through this captured var.
        var pvOptions: OptionsPickerView<String>? = null
        // The chosen index is mapped back into data. An index out of range, such as any choice on
        // an empty list, yields "".
        pvOptions = OptionsPickerBuilder(context) { options1: Int, _: Int, _: Int, _: View? ->
            callback.invoke(data.getOrNull(options1) ?: "")
        }.apply {
            setLayoutRes(R.layout.pickerview_options_common) { v: View? ->
                val tvFinish = v?.findViewById<TextView>(R.id.tvFinish)
                val imaClose = v?.findViewById<ImageView>(R.id.imaClose)
                tvFinish?.setOnClickListener {
                    // Finish passes the current choice to the select listener above before
                    // closing. The close icon only dismisses, so callback is not called.
                    pvOptions?.returnData()
                    pvOptions?.dismiss()
                }
                imaClose?.setOnClickListener {
                    pvOptions?.dismiss()
                }
            }
        }.build()
        val tvTitle = pvOptions?.findViewById(R.id.tvTitle)
        if (tvTitle is TextView) {
            tvTitle.text = title
        }
        pvOptions?.setPicker(data)
        // A negative index is raised to 0. An index past the end is passed on unchanged.
        pvOptions?.setSelectOptions(0.coerceAtLeast(selectIndex))
        val dialogContainer = pvOptions?.dialogContainerLayout
        val params = dialogContainer?.layoutParams as? FrameLayout.LayoutParams
        // The margin is in raw pixels, not dp. The params are assigned back to the container so
        // the new margin takes effect.
        params?.bottomMargin = 80
        dialogContainer?.layoutParams = params
        pvOptions?.show()
    }



    /**
     * Date 转 String
     *
     * @return String
     */
    fun formatDate(date: Date?, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        // Both a null date and a pattern that SimpleDateFormat rejects come back as "".
        return date?.let {
            return@let try {
                SimpleDateFormat(format, Locale.CHINESE).format(it)
            } catch (e: Exception) {
                ""
            }
        } ?: ""
    }

    /**
     * String 转 Date
     *
     * @return Date
     */
    fun formatToDate(date: String?, format: String = "yyyy-MM-dd HH:mm:ss"): Date? {
        // Blank input and text that fails to parse both yield null, so callers cannot tell the two
        // cases apart.
        return if (date.isNullOrBlank()) null
        else {
            return try {
                SimpleDateFormat(format, Locale.CHINESE).parse(date)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 同步准备怀孕信息
     *
     * @param lastMenstrualStartDate 最后一次月经时间
     * @param menstrualDurationOfDays 月经持续时间
     * @param twiceGapDays 两次间隔天数
     * @param callback 保存完成回调
     */
    fun savePreparingPregnancyInfo(
        lastMenstrualStartDate: String, menstrualDurationOfDays: Int, twiceGapDays: Int,
        callback: (Boolean, String) -> Unit
    ) {
        // The entity starts from empty PregnancyInfo and UserInfo, so only the fields set here,
        // plus the ids stamped in saveInfo, carry values.
        val archivesEntity = ArchivesEntity(PregnancyInfo(), UserInfo()).apply {
            opregnant?.status = 4
            // A date-only input in the form yyyy-MM-dd becomes yyyy-MM-dd 00:00:00.
            opregnant?.latestMenstrual = "${lastMenstrualStartDate} 00:00:00"
            opregnant?.menstrualPeriod = menstrualDurationOfDays
            opregnant?.menstrualCycle = twiceGapDays
            // The hospital fields are filled only when a hospital has been selected. Otherwise
            // they keep the defaults of the empty PregnancyInfo.
            hospitalInfo.value?.let {
                opregnant?.hospitalName = it.name
                opregnant?.hospitalId = it.id
            }
        }
        saveInfo(archivesEntity, callback = callback)
    }

    /**
     * 保存怀孕信息
     */
    fun savePregnantInfo(
        lastMenstrual: String, pregnancyTimes: Int,
        callback: (Boolean, String) -> Unit
    ) {
        val archivesEntity = ArchivesEntity(PregnancyInfo(), UserInfo()).apply {
            opregnant?.lastMenstrualFirst = "${lastMenstrual} 00:00:00"
            opregnant?.pregnancyTimes = pregnancyTimes
            opregnant?.status = 0
            hospitalInfo.value?.let {
                opregnant?.hospitalName = it.name
                opregnant?.hospitalId = it.id
            }
        }
        saveInfo(archivesEntity, callback = callback)
    }

    /**
     * 同步保存宝宝信息
     */
    fun saveBabyInfo(birthdayDate: String, sex: Int, babyName: String,
                     callback: (Boolean, String) -> Unit
    ) {
        val archivesEntity = ArchivesEntity(PregnancyInfo(), UserInfo()).apply {
            opregnant?.status = 1
            hospitalInfo.value?.let {
                opregnant?.hospitalName = it.name
                opregnant?.hospitalId = it.id
            }
        }
        val babyInfo = BabyInfo().apply {
            // Only ":00" is appended, with no space, so birthdayDate is expected to carry hours
            // and minutes already. For example, yyyy-MM-dd HH:mm becomes yyyy-MM-dd HH:mm:00.
            dateBirth = "$birthdayDate:00"
            userId = AccountHelper.userId
            this.sex = sex
            name = babyName
        }
        saveInfo(archivesEntity, babyInfo, callback)
    }

    /**
     * 同步用户信息
     */
    fun saveProfileInfo(
        name: String,
        birthdayDate: String,
        callback: (Boolean, String) -> Unit
    ) {
        val archivesEntity = ArchivesEntity(PregnancyInfo(), UserInfo()).apply {
            // Only user fields are set here. The pregnancy part stays empty apart from the ids
            // that saveInfo adds.
            susers?.chineseName = name
            susers?.birthday = "$birthdayDate 00:00:00"
        }
        saveInfo(archivesEntity, callback = callback)
    }

    /**
     * 最终保存档案信息接口，有宝宝信息时一并保存
     */
    private fun saveInfo(
        archivesEntity: ArchivesEntity, babyInfo: BabyInfo? = null,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        // These ids come from the cached account. The pregnancy id set here is replaced below when
        // the server returns a non-blank one.
        archivesEntity.opregnant?.id = AccountHelper.pregnancyInfo?.id
        archivesEntity.opregnant?.userId = AccountHelper.userId
        archivesEntity.susers?.id = AccountHelper.userId
        // 提交个人信息
        LogCommon.e("ImprovePregnancyInfoViewModel", "modifyArchives, 准备保存档案信息到服务器")
        getPregnantInfo { pregnancyInfo ->
            LogCommon.e("ImprovePregnancyInfoViewModel", "modifyArchives, 获取服务器档案信息, id: ${pregnancyInfo?.id}")
            // A null or blank server id keeps the cached id. That includes a failed fetch, which
            // calls back with null, and the save still goes ahead.
            if (pregnancyInfo?.id.isNullOrBlank().not())
                archivesEntity.opregnant?.id = pregnancyInfo?.id
            launchClient(request = {
                HttpRepo.accountService.modifyArchives(archivesEntity)
            }, success = { data, _, _ ->
                // 需要合并到宝宝列表的保存
                babyInfo?.run {
                    // The baby entry is linked to the id that the archive save returned, and that
                    // id may be null.
                    pregnantId = data?.id
                    val list = listOf(this)
                    // The account is reloaded only after both saves succeed. If the baby save
                    // fails, its message is reported and the account is not reloaded.
                    saveBabyData(list) { isSuccess, message ->
                        if (isSuccess) AccountHelper.initAccount { ok, m -> callback?.invoke(ok, m.orEmpty()) }
                        else callback?.invoke(false, message)
                    }
                } ?: AccountHelper.initAccount { ok, m -> callback?.invoke(ok, m.orEmpty()) }
            }, error = { errorMessage, _, _ ->
                callback?.invoke(false, errorMessage)
            }, showLoading = true)
        }
    }

    /**
     * 保存宝宝列表信息
     */
    fun saveBabyData(
        list: List<BabyInfo>?,
        callback: (Boolean, String) -> Unit
    ) {
        // A null list returns without invoking callback, so the caller gets no reply at all.
        list ?: return
        LogCommon.e("saveBabyData", "saveBabyData: ${Gson().toJson(list)}")
        launchClient(request = { HttpRepo.accountService.saveBabyData(list) },
            success = { _, _, _ ->
                LogCommon.e("saveBabyData", "保存宝宝信息成功")
                callback.invoke(true, "保存成功")
            },
            error = { errorMessage, _, _ ->
                callback.invoke(false, errorMessage)
            }, showLoading = true)
    }

    /**
     * 获取档案
     */
    fun getPregnantInfo(callback: (PregnancyInfo?) -> Unit) {
        val userId = AccountHelper.userId
        // On failure this shows a toast with the error message and still calls back with null.
        // saveInfo then continues with the cached id.
        launchClient(request = {
            HttpRepo.accountService.getUserRecordInfo(userId)
        }, success = { response, _, _ ->
            callback(response)
        }, error = { errorMessage, _, _ ->
            // 失败回调
            toast(errorMessage)
            callback(null)
        }, showLoading = true)
    }
}
