/*
 * Builds and submits a community post from a title, a body, an optional topic, a visibility flag,
 * and either picked images or a video, or a shared card when the screen is launched with type "1".
 * Picked media accumulate in selectAllPictureList, and selectPicture copies them into the grid
 * adapter, adding the add-tile placeholder from selectPictureList while more can be picked. On
 * submit, a post with media goes through uploadImg, which uploads every file and sends AddDynamics
 * once each callback has finished; a post without media is sent straight to the view model. A true
 * value on addDynamicsLiveData closes the screen, and a topic chosen on another screen arrives
 * through the "action.add.topic.info" event.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.CheckUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.startSelectImage
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.fhrinstruments.contentcommunity.adapter.ImageAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.AddDynamics
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList
import com.daltalix.fhrinstruments.contentcommunity.bean.DeprecatedType
import com.daltalix.fhrinstruments.contentcommunity.bean.SelectPicture
import com.daltalix.fhrinstruments.contentcommunity.bean.ShareContentDTO
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityTopicDynamicBinding
import com.luck.picture.lib.config.SelectMimeType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 话题动态
 */
class TopicDynamicActivity :
    BaseVMActivity<ActivityTopicDynamicBinding, ContentCommunityViewModel>(ActivityTopicDynamicBinding::inflate) {
    /**
     * The topic attached to the post. It is set from the intent's id and name, replaced by the
     * topic event, and cleared by topicDelete; only its id is sent with AddDynamics.
     */
    var conversationList: ConversationList? = null
    lateinit var imaList: MutableList<String>

    var mImageAdapter: ImageAdapter? = null
    /**
     * Filled in initData with one empty SelectPicture, which is appended after the chosen media so
     * the add tile always shows last in the grid.
     */
    lateinit var selectPictureList: MutableList<SelectPicture>//展示选择图片的集合----含添加按钮
    /**
     * Order matches the grid, so a long-press position indexes it directly; an entry with position
     * 2 is a video.
     */
    lateinit var selectAllPictureList: MutableList<SelectPicture>//选择完成的图片的集合
    /**
     * Taken from the first item of the most recent pick only, so every new pick overwrites the
     * value; it is sent inside the DeprecatedType JSON.
     */
    var width: Float = 0f//选中图片的宽
    var height: Float = 0f//选中图片的高
    var shareContent: ShareContentDTO? = null//分享的出去的内容相关信息
    /**
     * 1 while imgCircle is checked, 0 otherwise; it is passed as the visibility argument of
     * AddDynamics.
     */
    var isVisible: Int = 0
    var mSDImageList: List<String>? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TopicDynamicActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, type: String) {
            val intent = Intent(context, TopicDynamicActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("title", "")
            intent.putExtra("url", "")
            context.startActivity(intent)
        }

        @JvmStatic
        fun startTopicDynamicActivity(context: Context, id: String, name: String) {
            val intent = Intent(context, TopicDynamicActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }


    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    override fun observe() {
        super.observe()

        // Only a true value acts. The screen finishes, and REFRESH_WEB is posted unless the screen
        // was launched with type "1".
        mViewModel.addDynamicsLiveData.observe(this, Observer {

            if (it) {
                finish()
                if (intent.getStringExtra("type") != "1") {
                    LiveEventBus.get<Boolean>("REFRESH_WEB").post(true)
                }
            }
        })

        // A topic chosen on the picker screen replaces any current topic and swaps the hint for
        // the delete button.
        LiveEventBus.get("action.add.topic.info", ConversationList::class.java)
            .observe(this, Observer {
                binding.tvAddTips.text = it?.name
                binding.topicDelete.visibility = View.VISIBLE
                binding.tvHintTips.visibility = View.INVISIBLE
                conversationList = it
            })
    }

    override fun initData() {

        setTopviewGone()
        binding.topTitle.text = resources.getString(R.string.dynamic)

        binding.llLeftImg.setOnClickListener {

            finish()
        }


        // The label lets the ConversationList builder read the outer id string as this@idExtra,
        // even though its own receiver is the new object.
        intent.getStringExtra("id")?.apply idExtra@{
            val name = intent.getStringExtra("name")

            if (!TextUtils.isEmpty(this) && !TextUtils.isEmpty(name)) {

                conversationList = ConversationList().apply {
                    this.id = this@idExtra
                }

                conversationList?.name = name

                binding.tvAddTips.text = conversationList?.name

                binding.topicDelete.visibility = View.VISIBLE
                binding.tvHintTips.visibility = View.INVISIBLE
            }
        }


        imaList = ArrayList()
        selectPictureList = ArrayList()
        selectAllPictureList = ArrayList()

        mImageAdapter = ImageAdapter()
        // Seeds the add tile so an empty selection still shows a way to pick media.
        selectPictureList.add(SelectPicture())
        RvUtils.with(this)
            .layoutManager(GridLayoutManager(this, 4))
            .adapter(mImageAdapter)
            .into(binding.ilContent.imgRecyclerView)
        mImageAdapter?.setNewInstance(selectPictureList)

        //点击事件
        mImageAdapter?.setOnItemClickListener(object : ImageAdapter.OnItemClickListener {
            override fun onTakePhotoClick() {//跳转到选择图片的地方

                // Passes the current count so the picker allows only the remainder of nine.
                permissionDialog(selectAllPictureList.size)

            }

            override fun onItemLongClick(view: View, position: Int) {//长按事件删除图片
                // Because the placeholder sits after all media, the adapter position equals the
                // index here; the grid is then rebuilt.
                selectAllPictureList.removeAt(position)
                selectPicture()

            }

        })

        binding.rightText.setOnClickListener {

            // A post needs media or body text; submission stops only when both are missing.
            if (selectAllPictureList.isNullOrEmpty() && !CheckUtils.checkTextViewNotNull(
                    arrayOf<Any>(binding.edDynamicContent),
                    arrayOf("请输入内容或选择图片")
                )
            ) {
                return@setOnClickListener
            }

            val edDynamicString = binding.edDynamic.text.toString()
            val edDynamicContentString = binding.edDynamicContent.text.toString()

            // Entries without a url become empty strings, keeping the list the same length as the
            // selection.
            val mutableList: List<String> =
                selectAllPictureList.map { selectPicture ->
                    return@map selectPicture.url ?: ""
                }

            if (selectAllPictureList.isNotEmpty()) {
                val type =
                    DeprecatedType().apply {
                        // 1 when the first item is a video (position 2) and 0 for images. For
                        // example, a single picked video gives type 1.
                        this.type = if (selectAllPictureList[0].position == 2) 1 else 0
                        this.width = this@TopicDynamicActivity.width
                        this.height = this@TopicDynamicActivity.height
                    }

                // The JSON is sent in the deprecated field, together with the uploaded file keys.
                val deprecated = Gson().toJson(type)
                uploadImg(
                    edDynamicString,
                    edDynamicContentString,
                    mutableList,
                    deprecated
                )
            } else {
                // Without media, images and deprecated are null. This is the only path that passes
                // shareContent, which is how a type "1" shared card is posted.
                AddDynamics(
                    edDynamicString,
                    isVisible,
                    edDynamicContentString,
                    null,
                    conversationList?.id,
                    null,
                    shareContent
                ).apply {

                    mViewModel.addDynamics(this)
                }
            }

        }


        binding.edDynamic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 20, for example "5/20". Nothing here enforces
                // the limit.
                binding.tvSign.text = "${s?.length}/20"
            }
        })

        binding.tvCircle.setOnClickListener {
            // Toggling the checkbox fires the listener below, which keeps isVisible in step.
            binding.imgCircle.isChecked = !binding.imgCircle.isChecked
        }

        binding.topicDelete.setOnClickListener {
            binding.tvAddTips.text = null
            it.visibility = View.GONE
            conversationList = null
            binding.tvHintTips.visibility = View.VISIBLE
        }

        binding.tipsConstraintLayout.setOnClickListener {

            TopicSquareActivity.start(this@TopicDynamicActivity, 1)
        }

        binding.imgCircle.setOnCheckedChangeListener { buttonView, isChecked ->
            isVisible = if (isChecked) 1 else 0
        }

        val ilContent = binding.ilContent

        // In share mode the image grid is hidden, so no media can be picked and submit takes the
        // no-media path with shareContent.
        if (intent.getStringExtra("type") == "1") {

            val url = intent.getStringExtra("url") ?: ""
            val title = intent.getStringExtra("title")
            val reprotImgUrl = intent.getStringExtra("reprotImgUrl")


            ilContent.llCard.visibility = View.VISIBLE
            ilContent.imgRecyclerView.visibility = View.GONE


            ilContent.cardTitle.text = title

            ilContent.llCard.setOnClickListener {

            }
            shareContent = ShareContentDTO(url, title)

        } else {
            ilContent.llCard.visibility = View.GONE
            ilContent.imgRecyclerView.visibility = View.VISIBLE
        }

    }


    private fun permissionDialog(selectCount: Int) {


        startSelectImage(
            this,
            9 - selectCount,
            "为了让您能够发布图片、视频到社区，青禾健康需要获取您的文件存储权限",
            SelectMimeType.ofAll()
        ) {

            // Only the first returned item supplies the dimensions.
            width = it[0]?.width?.toFloat() ?: 0f

            height = it[0]?.height?.toFloat() ?: 0f

            selectAllPictureList.addAll(it.map { list ->
                val path = list?.realPath ?: list?.path
                val mimeType = list?.mimeType ?: ""

                // Videos are tagged 2 and anything else 1; selectPicture and submit both test for
                // 2.
                val type = if (mimeType.contains("video")) 2 else 1

                return@map SelectPicture(path, type)
            })

            selectPicture()
        }
    }

    /**
     * Rebuilds the adapter list from the selection. For example, 3 images give 3 items plus the
     * add tile; 9 images give 9 items with no tile; any video removes the tile, so no more can be
     * added.
     */
    fun selectPicture() {

        var boolean = false

        for (selectPicture in selectAllPictureList) {

            if (selectPicture.position == 2) {
                boolean = true
                break
            }
        }

        val arrayList: MutableList<SelectPicture> = ArrayList()

        // The add tile is appended only while fewer than nine items are chosen and none is a
        // video.
        if (selectAllPictureList.size in 0..8 && !boolean) {

            arrayList.addAll(selectAllPictureList)
            arrayList.addAll(selectPictureList)
        } else {
            if (selectAllPictureList.isNullOrEmpty()) {
                arrayList.addAll(selectPictureList)
            } else {
                arrayList.addAll(selectAllPictureList)
            }
        }
        mImageAdapter?.setNewInstance(arrayList)
    }


    fun uploadImg(
        edDynamicString: String?,
        edDynamicContentString: String?,
        result: List<String>?,
        deprecated: String
    ) {

        // Counts finished callbacks across all upload coroutines; the post is sent when it reaches
        // result.size.
        var num: Int = 0
        // This local list shadows the field and collects the keys of successful uploads only.
        val imaList: MutableList<String> = ArrayList()
        showLoading()

        result?.apply {

            forEach {

                val file = File(it ?: return)
                // Each file is queued from its own coroutine on the Default dispatcher, so
                // callbacks may finish in any order.
                lifecycleScope.launch(Dispatchers.Default) {

                    UploadFileKotlinManager.addUploadFileTask(
                        QiniuSenseEnum.UNKNOW, file.absolutePath, null
                    ) { type, _, filePosition ->

                        when (type) {
                            // Callbacks of type 1 are ignored and do not count toward num.
                            1 -> {

                            }
                            else -> {
                                // Any other type counts as finished. The loading indicator is
                                // hidden at the first finished callback, not the last.
                                num++
                                hideLoading()
                                // Only type 0 with a non-blank key adds an image, so failed files
                                // are left out of imaList.
                                if (type == 0 && filePosition.isNotBlank()) {
                                    imaList.add(filePosition)
                                }
                                // The post is sent from whichever callback, success or failure,
                                // brings num up to result.size.
                                if (num == result.size) {
                                    // For example, if 3 files are sent and 1 fails, the post goes
                                    // out after the third callback with 2 keys in imaList.
                                    AddDynamics(
                                        edDynamicString,
                                        isVisible,
                                        edDynamicContentString,
                                        imaList,
                                        conversationList?.id,
                                        deprecated
                                    ).apply {

                                        mViewModel.addDynamics(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
