/*
 * Presents one form that serves either as a product suggestion (type 1) or a problem complaint
 * (type 2), chosen by the "type" extra that start puts in the intent. initViewVB wires the views:
 * it masks the user's phone number, offers a problem-type picker built from an app dictionary, and
 * keeps a grid of picked media that ends with an add tile. On save, a complaint with media first
 * uploads each file through UploadFileKotlinManager and joins the returned URLs with commas,
 * submitting only once every upload succeeds; other saves go straight to MyCommonModel. initDataVB
 * watches the save result and replaces this screen with a success screen, while the counters
 * uploadImgNumSuccess, uploadImgNumFailed and lastImgCount track the current upload batch.
 */
package com.daltalix.fhrinstruments.main.me

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.startSelectImage
import com.daltalix.common.utils.taskqueue.ITask
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.ImageAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.SelectPicture
import com.daltalix.fhrinstruments.databinding.ActivityMyComplaintEdiBinding
import com.daltalix.fhrinstruments.main.bean.RecommendationBean
import com.daltalix.fhrinstruments.productive.utils.decoration.SpaceItemDecoration
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class MyComplaintEDIActivity : BaseNewVMActivity<ActivityMyComplaintEdiBinding, MyCommonModel>(ActivityMyComplaintEdiBinding::inflate) {
    /**
     * Tasks received here run one at a time in the loop that initDataVB starts inside taskScope.
     */
    val channel = Channel<ITask>()
    /**
     * Cancelled in onDestroy, which also ends the channel loop.
     */
    private val taskScope = MainScope()

    var mImageAdapter: ImageAdapter? = null
    /**
     * Holds only the single empty placeholder that the adapter shows as the add tile; the real
     * picks live in selectAllPictureList.
     */
    var selectPictureList: MutableList<SelectPicture> = mutableListOf()
    var selectAllPictureList: MutableList<SelectPicture> = mutableListOf()

    var type: Int = 0
    var problemType: String = ""
    /**
     * These counters describe the current upload batch: a new batch may start only when failures
     * plus successes equal lastImgCount.
     */
    var uploadImgNumFailed = 0
    var uploadImgNumSuccess = 0
    var lastImgCount = 0
    /**
     * Collects uploaded URLs separated by commas, with no comma after the final success.
     */
    var imgStrs = ""


    var userid = ""

    override fun ActivityMyComplaintEdiBinding.initViewVB() {
        // The two leading spaces give the span a character to replace at index 0, so the pen icon
        // appears before the text.
        val ss = SpannableString("  请填写")
        val drawable =
            resources.getDrawable(R.mipmap.fetal_xiezi)
        // An ImageSpan drawable with no bounds has zero size and would not be drawn.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        ss.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.ediComment.hint = ss
        // Type 1 hides the problem-type and image sections, and type 2 keeps them; any other value
        // leaves the default layout and title.
        type = intent?.getIntExtra("type", 0)!!
        when (type) {
            1 -> {
                binding.tvEdiTitle.text = "产品建议"
                // Replaces the icon hint set above with plain text.
                binding.ediComment.hint="请填写..."
                binding.constraintRefund.visibility = View.GONE
                binding.llUploadimage.visibility = View.GONE
                setTopTitle("产品建议")
                binding.tvTip.visibility= View.VISIBLE
            }
            2 -> {
                setTopTitle("问题投诉")
            }
        }
        AccountHelper.userInfo.observe(this@MyComplaintEDIActivity) {
            binding.tvName.text = it?.chineseName
            // The regex replaces each word character that has three word characters before it and
            // four after it, so "13812345678" becomes "138****5678".
            binding.tvMobile.text = it?.mobile?.replace(Regex("(?<=[\\w]{3})\\w(?=[\\w]{4})"), "*")
            userid = it?.id?:""
        }
        binding.constraintRefund.setOnClickListener {
            // The chosen name goes into tvRefund, which the save check reads, and the value into
            // problemType for submission.
            showListDialogs(){
                binding.tvRefund.text = it?.name
                problemType = it?.value?:""
            }
        }
        binding.btnCancle.setOnClickListener {
            finish()
        }
        binding.btnSave.setOnClickListener {
            if (type==2){
                if (TextUtils.isEmpty(binding.tvRefund.text.toString())) {
                    toast("请选择问题类型")
                } else if (TextUtils.isEmpty(binding.ediComment.text.toString())) {
                    toast("请填写问题描述")
                } else {
                    // With no media picked, the complaint is submitted at once without any upload.
                    if (selectAllPictureList.size <= 0) {
                        saveupData(binding)
                    } else {
                        // Ignores taps while a batch is still reporting; before the first batch
                        // both sides are 0, so the check passes.
                        if (uploadImgNumFailed + uploadImgNumSuccess == lastImgCount) {
                            showLoading()
                            uploadImgNumFailed = 0
                            uploadImgNumSuccess = 0
                            imgStrs = ""
                            // A null URL becomes an empty path.
                            val allPicPath = selectAllPictureList.map { it.url ?: "" }.toMutableList()
                            lastImgCount = allPicPath.size
                            for (path in allPicPath) {
                                UploadFileKotlinManager.addUploadFileProblemTask(path) { state, msg, picUrl ->
                                    UploadFileKotlinManager.printlnUploadLog("$msg  $picUrl")
                                    // 0：上传成功，1：上传中，其他：上传失败
                                    when (state) {
                                        0 -> {
                                            ++uploadImgNumSuccess
                                            // Loading is hidden once every callback in the batch
                                            // has reported, whichever outcome came last.
                                            if (uploadImgNumFailed + uploadImgNumSuccess == lastImgCount) hideLoading()
                                            // Only the callback that brings successes up to the
                                            // full count submits. For example, with 3 images
                                            // imgStrs grows to "u1,u2," and then to "u1,u2,u3",
                                            // followed by a single save. Any failure in the batch
                                            // means no save.
                                            if (uploadImgNumSuccess == lastImgCount) {
                                                imgStrs += picUrl
                                                saveupData(binding)
                                            } else {
                                                imgStrs += "$picUrl,"
                                            }
                                        }
                                        1 -> {

                                        }
                                        else -> {
                                            ++uploadImgNumFailed
                                            if (uploadImgNumFailed + uploadImgNumSuccess == lastImgCount) hideLoading()
                                            toast(msg)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                 if (TextUtils.isEmpty(binding.ediComment.text.toString())) {
                    toast("请填写产品建议")
                } else{
                     val recommendation :RecommendationBean= RecommendationBean()
                     recommendation.createId = userid
                     recommendation.userId = userid
                     recommendation.type = type
                     recommendation.description = binding.ediComment.text.toString()
                     recommendation.hospitalId = AccountHelper.hospital?.id ?:""
                     // isFollow is true only when the agree_true radio button is checked.
                     recommendation.isFollow = R.id.agree_true == binding.redioGroup.checkedRadioButtonId
                     mViewModel.saveOrUpdateRecommendation(recommendation)
                 }
            }
        }

        // 创建一个grid样式的RecyclerView
        mImageAdapter = ImageAdapter()

        // A default SelectPicture acts as the add tile whose click calls onTakePhotoClick.
        val selectPicture = SelectPicture()
        // 添加选择图片的占位项
        selectPictureList.add(selectPicture)
        RvUtils.with(this@MyComplaintEDIActivity)
            .layoutManager(GridLayoutManager(this@MyComplaintEDIActivity, 4))
            .itemDecoration(SpaceItemDecoration(dp2px(3f), dp2px(4f)))
            .adapter(mImageAdapter)
            .into(binding.recyclerview)
        // The grid shows four columns, starting with only the add tile.
        mImageAdapter?.setNewInstance(selectPictureList)

        // 选择图片或视频列表的item点击事件
        mImageAdapter?.setOnItemClickListener(object : ImageAdapter.OnItemClickListener {
            override fun onTakePhotoClick() {
                // Passing the current count lets the picker cap the total at nine.
                permissionDialog(selectAllPictureList.size)
            }

            override fun onItemLongClick(view: View, position: Int) {
                // 删除点击图片或视频
                selectAllPictureList.removeAt(position)
                selectPicture()
            }

        })
    }

    /**
     * Builds the complaint payload with problemType and imgStrs as the voucher. Unlike the
     * suggestion path, it leaves createId unset.
     */
    private fun saveupData(binding: ActivityMyComplaintEdiBinding) {
        val recommendation :RecommendationBean= RecommendationBean()
        recommendation.type = type
        recommendation.userId = userid
        recommendation.problemType = problemType
        recommendation.description = binding.ediComment.text.toString()
        recommendation.voucher = imgStrs
        recommendation.hospitalId = AccountHelper.hospital?.id ?:""
        recommendation.isFollow = R.id.agree_true == binding.redioGroup.checkedRadioButtonId
        mViewModel.saveOrUpdateRecommendation(recommendation)
    }
     override fun viewModelClass(): Class<MyCommonModel> = MyCommonModel::class.java

    override fun onDestroy() {
        taskScope.cancel()
        super.onDestroy()
    }


    /**
     * The child coroutine keeps reading the channel until onDestroy cancels taskScope.
     */
    override fun ActivityMyComplaintEdiBinding.initDataVB() {
        taskScope.launch {
            launch {
                // Runs queued tasks one at a time on the main dispatcher, suspending while the
                // channel is empty. The loop ends when the channel is closed or the screen is destroyed.
                for (task in channel) {
                    task.doTask()
                }
            }
        }

        mViewModel.saveOrUpdateRecommendationLiveData.observe(this@MyComplaintEDIActivity){
            // Only a true result closes the form; false leaves it open for another try.
            if (it){
                finish()
                CommonCommitSuccessErrorActivity.start(this@MyComplaintEDIActivity)
            }
        }
    }

    private fun permissionDialog(size: Int) {
        // The limit is what remains of nine, so with 3 already picked up to 6 more may be chosen.
        startSelectImage(this, 9-size,"为了让您能够上传图片反馈问题，天使医生需要获取您的文件存储权限"){
            // 2：视频，1：图片
            selectAllPictureList.addAll(it.map { media ->
                if ((media?.mimeType ?: "").contains("video"))  SelectPicture(media?.realPath?:media?.path,2)else SelectPicture(media?.realPath?:media?.path,1)
            }.toMutableList())
            selectPicture()
        }
    }

    /**
     * 刷新图片列表，未满9张且没有视频时在末尾追加添加占位项
     */
     fun selectPicture() {
        val list: MutableList<SelectPicture>
        list = selectAllPictureList.toMutableList()

        // The position field carries the media kind set in permissionDialog, so 2 means a video.
        val isContainsVideo = selectAllPictureList.any { it.position == 2 }
        // The add tile is appended only while there are fewer than nine items and no video.
        if (selectAllPictureList.size >= 9 || isContainsVideo) {
            if (selectAllPictureList.size == 0) {
                list += selectPictureList
            }
        } else {
            list += selectPictureList
        }

        mImageAdapter?.setNewInstance(list)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, type:Int) {
            // The type extra decides which form initViewVB shows.
            val intent = Intent(context, MyComplaintEDIActivity::class.java).putExtra("type", type)
            context?.startActivity(intent)
        }
    }

    private fun showListDialogs(listener :((dictionaryChildren: DictionaryChildren?) -> Unit)? = null){
        val dictionarys = BaseApplication.getDictionaryForId("1764854431367114753")
        val mlists = dictionarys?.children
        // If the dictionary or its children are missing or empty, no dialog opens and nothing
        // changes.
        if (mlists != null) {
            val onlyblists =  mlists.map { it.name }
            if (onlyblists.isNotEmpty()){
                // Names are mapped in the same order as mlists, so the clicked position indexes
                // mlists directly.
                val ldialog = ListDialog().setList(onlyblists).setOnClickItemListener { adapter, view, position ->
                    listener?.invoke(mlists[position])
                }
                ldialog.show(supportFragmentManager,"ListDialog")
            }
        }
    }
}
