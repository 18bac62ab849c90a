/*
 * Lets the user record or edit one diet entry, made of a photo, a food name and a calorie value,
 * and saves it through HomeHealthViewModel. initData reads the launch extras: with a monitorId it
 * fills the form from them and shows the delete button, and without one it opens the image picker
 * at once. On save, edit mode reuses the stored image URL. Add mode first uploads the picked file
 * and builds the entry only in the upload callback, using the returned URL. Both paths end in
 * saveDiet, and the addDietLiveData observer shows the text chosen by the save path, then closes
 * this screen and AddDietActivity.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.startSelectImage
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityPhotoRecordingBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.text.NumberFormat

/**
 * @Desc 拍照记录
 */
class PhotoRecordingActivity : BaseVMActivity<ActivityPhotoRecordingBinding, HomeHealthViewModel>(ActivityPhotoRecordingBinding::inflate) {

    /**
     * Created anew by saveDiet on each save; because it is lateinit, reading it before the first
     * save would throw.
     */
    lateinit var definition: Definition

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    /**
     * Local path of the picked image, set by the picker callback; in add mode, save does nothing
     * while it is null or empty.
     */
    var realPath: String? = null
    /**
     * Last list of entries passed to saveDiet; each save replaces it with a one-element list.
     */
    var checkList: MutableList<DefinitionCommonList>? = null
    /**
     * Toast text shown by the addDietLiveData observer; each save path sets it before saving, so
     * edits and additions get different messages.
     */
    var text = "添加成功"

    override fun initData() {
        setToptitleBack(getColorExt(R.color.white))
        setTopTitle(com.daltalix.common.R.string.photoRecording)
        time = intent.getStringExtra("time")
        timeType = intent.getIntExtra("timeType", 0)
        monitorId = intent.getStringExtra("monitorId")
        name = intent.getStringExtra("name")
        imgSmallUrl = intent.getStringExtra("imgSmallUrl")
        calorie = intent.getDoubleExtra("calorie", 0.0)
        binding.tvSaves.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        // A non-null monitorId marks edit mode for an existing entry.
        if (monitorId != null){
            binding.etFood.setText(name)
            val nf: NumberFormat = NumberFormat.getInstance()
            nf.isGroupingUsed = false
            val format: String = nf.format(calorie)
            binding.etNumber.setText(format)
            Glide.with(this).load(imgSmallUrl).centerCrop().into(binding.srivPho)
            binding.tvDelete.visibility = View.VISIBLE
        }else{
            // Add mode opens the picker immediately, because a new entry cannot be saved without a
            // local image path.
            permissionDialog()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_saves -> {
                val foodName: String = binding.etFood.text.toString().trim()
                val foodNumber: String = binding.etNumber.text.toString().trim()
                if (foodName.isBlank()) {
                    toast("请填写食物")
                    return
                }
                if (foodNumber.isBlank()) {
                    toast("请输入热量")
                    return
                }
                // The save path runs only when ClickUtils.isFastClick() returns false.
                if (!ClickUtils.isFastClick()) {
                    if (monitorId != null) {
                        text = "修改成功"
                        val definitionCommonList = DefinitionCommonList()
                        definitionCommonList.imgSmallUrl = imgSmallUrl
                        definitionCommonList.name = foodName
                        definitionCommonList.timeType = timeType
                        definitionCommonList.monitorId = monitorId
                        if (foodNumber.isNotBlank()) {
                            definitionCommonList.calorie = foodNumber.toDouble()
                        }
                        checkList = arrayListOf(definitionCommonList)
                        checkList?.let {
                            saveDiet(it)
                        }
                    } else if (!TextUtils.isEmpty(realPath)){
                        val file = File(realPath!!)
                        // The loading indicator shown here is hidden only by the success branch or
                        // the error branch of the upload callback.
                        showLoading()
                        // The upload runs off the main thread, and the entry is built inside the
                        // callback because it needs the URL the upload returns.
                        lifecycleScope.launch(Dispatchers.Default) {
                            UploadFileKotlinManager.addUploadFileTask(
                                QiniuSenseEnum.DIET_AI_RECOGNITION,
                                file.absolutePath,
                                null,
                                { type, message, url ->
                                    when (type) {
                                        // Type 0 delivers the uploaded image URL, which becomes
                                        // imgSmallUrl of the new entry; unlike the edit branch, no
                                        // monitorId is set.
                                        0 -> {
                                            hideLoading()
                                            text = "添加成功"
                                            val definitionCommonList2 = DefinitionCommonList()
                                            definitionCommonList2.imgSmallUrl = url
                                            definitionCommonList2.name = foodName
                                            definitionCommonList2.timeType = timeType
                                            if (foodNumber.isNotBlank()) {
                                                definitionCommonList2.calorie = foodNumber.toDouble()
                                            }
                                            checkList = arrayListOf<DefinitionCommonList>()
                                            checkList?.add(definitionCommonList2)
                                            checkList?.let { saveDiet(it) }
                                        }
                                        // Type 1 does nothing, so the loading indicator stays
                                        // visible.
                                        1 -> {

                                        }
                                        else -> {
                                            // Any other type shows the callback's message and ends
                                            // loading without saving.
                                            toast(message)
                                            hideLoading()
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
            R.id.tvDelete -> {
                if (monitorId != null){
                    // Deletion needs the id of the existing entry, so the tap is ignored in add
                    // mode.
                    mViewModel.delMonitorDataByMonitorId(monitorId!!)
                }
            }
        }
    }

    var monitorId: String? = null
    var name: String? = null
    var imgSmallUrl: String? = null
    var time: String? = null
    var timeType: Int = 0
    /**
     * Nullable, but initData always assigns it through getDoubleExtra, which yields 0.0 when the
     * extra is absent.
     */
    var calorie: Double? = null

    private fun permissionDialog() {
        startSelectImage(this, 1, "为了让您实现拍照记录，天使医生需要获取您的文件存储权限") {
            var selectList = mutableListOf<LocalMedia>()
            it.forEach {
                if (it != null) {
                    // realPath is preferred over path when the picker provides it; if several
                    // items come back, the last one sets the path and the preview.
                    realPath = if (it.realPath != null) it.realPath else it.path
                    val file = if (it.realPath != null) File(it.realPath) else File(it.path)
                    Glide.with(this@PhotoRecordingActivity).load(file).centerCrop().into(binding.srivPho)
                }
            }
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.addDietLiveData.observe(this, {
            if (it) {
                // On a true result, the message chosen by the save path is shown, then this screen
                // and any open AddDietActivity are finished.
                toast(text)
                finish()
                ActivityManager.finishActivity(AddDietActivity::class.java)
            }
        })
        mViewModel.addDietLiveData.observe(this, {
            if (it) {
                toast(text)
            }
        })
    }

    /**
     * Wraps the entries in a Definition. beginTime comes from setReplaceDate when a time extra was
     * passed; otherwise it is the current epoch milliseconds. Both are stored as strings.
     */
    fun saveDiet(checkList: List<DefinitionCommonList>) {
        definition = Definition()
        if (time != null) {
            definition.beginTime = setReplaceDate().toString()
        } else {
           definition.beginTime = System.currentTimeMillis().toString()
        }
        definition.data = checkList
        definition.businessId = 9
        definition.dataSource = "1"
        mViewModel.saveSportDietData(definition)
    }

    /**
     * Joins the time extra, a space and Tools' rendering of the current moment, then lets
     * Tools.getStringDate turn that string into a Long. The result depends on time matching the
     * format that parser expects.
     */
    fun setReplaceDate(): Long {
        val timeNow = Tools.getTimeByMillionTime(System.currentTimeMillis())
        val dateTime = time + " " + timeNow
        return Tools.getStringDate(dateTime)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?,time:String? = null, timeType: Int?, monitorId: String? = null, name: String? = null, imgSmallUrl: String? = null, calorie: Double? = null) {
            context?.startActivity(
                Intent(context, PhotoRecordingActivity::class.java)
                    .putExtra("timeType", timeType)
                    .putExtra("monitorId", monitorId)
                    .putExtra("name", name)
                    .putExtra("imgSmallUrl", imgSmallUrl)
                    .putExtra("calorie",calorie)
                    .putExtra("time", time)
            )
        }
    }
}
