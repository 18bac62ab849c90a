/*
 * Shows one level of a sugar-control category list. The launching intent carries a parent id,
 * title and image, the view model is asked for that parent's children, and the observed list fills
 * the adapter. Tapping an item whose parentId is "0" reopens this screen one level down through
 * start. Any other item opens a web page built from its id.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.bumptech.glide.Glide
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.databinding.ActivitySugarControlSecondBinding
import com.daltalix.fhrinstruments.main.bean.SugarControlItemBean
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.common.databinding.EmptyLayoutBinding

class SugarControlSecondActivity : BaseNewVMActivity<ActivitySugarControlSecondBinding, HomePageViewModel>(
    ActivitySugarControlSecondBinding::inflate) {

    private val mAdapter: SugarControlSecondAdapter by lazy {
        SugarControlSecondAdapter()
    }


    /**
     * A missing parentId extra becomes an empty string before the request, while a missing name or
     * imageUrl is passed on as null.
     */
    override fun ActivitySugarControlSecondBinding.initDataVB() {
        val parentId = intent.getStringExtra("parentId")
        val name = intent.getStringExtra("name")
        val imageUrl = intent.getStringExtra("imageUrl")
        mViewModel.listSugarControl(parentId?:"")
        Glide.with(ivType).load(imageUrl).into(ivType)
        tvTitle.text = name
    }

    override fun observe() {
        super.observe()
        mViewModel.listSugarControlData.observe(this) {
            // Each emission replaces the whole adapter list, and a null value stays null rather
            // than becoming an empty list.
            mAdapter.setNewInstance(it?.toMutableList())
        }
    }

    override fun ActivitySugarControlSecondBinding.initViewVB() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window,true,true,true)
        // Padding the root by the status bar height keeps content below the translucent bar set on
        // the line above.
        binding.root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        setTopTitle("控糖专场")
        RvUtils.with(this@SugarControlSecondActivity).adapter(mAdapter).into(recyclerView)
        setAdapterEmpty(mAdapter)
        setEmptyViewStatus()

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val sugarControlItemBean: SugarControlItemBean = mAdapter.getItem(position)
            // An item with parentId "0" becomes the new parent, so each tap drills one level
            // deeper.
            if(sugarControlItemBean.parentId  == "0") {
                start(this@SugarControlSecondActivity, sugarControlItemBean.id, sugarControlItemBean.parentName?:"", sugarControlItemBean.imgUrl?:"")
            } else {
                // For example, item id 12 gives "#/sugarControlContent?id=12" before getFullPath,
                // and netHost is then added as the url query.
                val url = Constant.getFullPath("#/sugarControlContent?id=${sugarControlItemBean.id}")
                var httpUri = HttpUriUtils.parse(url)
                httpUri.putQuery("url", BaseApplication.instance.netHost)
                WebActivity.startShare(this@SugarControlSecondActivity,httpUri.urlString)
            }

        }

        tvBack.setOnClickListener { finish() }
    }
    fun setEmptyViewStatus() {
        // Clearing the empty view's background lets this screen's own background show through.
        val emptyBinding = this.emptyBinding as EmptyLayoutBinding
        emptyBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }
    companion object {
        /**
         * The extra keys must match those read in initDataVB.
         */
        @JvmStatic
        fun start(context: Context, parentId:String,name:String,imageUrl:String) {
            val intent = Intent(context, SugarControlSecondActivity::class.java)
                .putExtra("parentId", parentId)
                .putExtra("name", name)
                .putExtra("imageUrl", imageUrl)
            context.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }
}
