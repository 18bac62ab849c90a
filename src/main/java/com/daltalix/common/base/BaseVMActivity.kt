/*
 * Deprecated activity base that creates its view model, routes the view model's loading and tip
 * signals to dialogs, and builds empty and error views for list adapters. initView drives setup in
 * order: the view model is obtained and tied to the lifecycle, then observe subscribes to its
 * LiveData, then a dictionary list is fetched in the background when nothing is cached and a user
 * is logged in. The loading dialog is created lazily and reused by every showLoading overload. It
 * is dismissed in onDestroy. The empty-view helpers inflate emptyBinding, fill its title, retry
 * button or image, and hand its root to the adapter; the retry button calls refreshAgainData for
 * subclasses to override.
 */
package com.daltalix.common.base

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.R
import com.daltalix.common.bean.DictionaryByParentId
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.dialog.LoadingDialog
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.NetUtil
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.KnowTipsDialogs
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * activity 对viewModle进行初始化基类
 */
@Deprecated(("过时用新的"), ReplaceWith("BaseNewVMActivity"))
abstract class  BaseVMActivity<VB : ViewBinding ,VM :BaseViewModel> (private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseBindActivity<VB>(inflate),
    View.OnClickListener {
    /**
     * Created on the first showLoading call and reused afterwards; while it is null, hideLoading
     * does nothing.
     */
    protected var loading: LoadingDialog? = null
    /**
     * Assigned in initViewModel during initView; because it is lateinit, reading it before then
     * throws.
     */
    open lateinit var mViewModel: VM
        protected set
    /**
     * Null until initEmpty runs; each initEmpty call inflates a new layout and replaces the
     * previous binding.
     */
    protected var emptyBinding: ViewBinding? = null
    var mmkv: MMKV? = null
    /**
     * Read only when the loading dialog is first created, so changing it later does not affect a
     * dialog that already exists.
     */
    var cancel = true //是否可以取消不可点击false  可以取消true
    /**
     * Gravity passed to every KnowTipsDialogs opened from showTipsDialog.
     */
    var tipsDialogGravity = Gravity.CENTER

    /**
     * The order matters: observe and getDictionaryList run after initViewModel, which assigns
     * mViewModel first.
     */
    override fun initView() {
        initViewModel()
        observe()
        getDictionaryList()
    }

    /**
     * 观察者
     */
    open fun observe() {
        // A null value is ignored; true shows the loading dialog and false hides it.
        mViewModel.showLoading.observe(this, Observer { status ->
            if (status == null) return@Observer
            if (status) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        // Each emitted message opens a new tips dialog under the same fragment tag.
        mViewModel.showTipsDialog.observe(this, Observer { message ->
            KnowTipsDialogs(message!!,tipsDialogGravity).show(
                supportFragmentManager,
                "showMonitoringInterruptionDialog"
            )
        })
    }

    private fun initViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes; registering it as a lifecycle observer lets it receive this
        // activity's lifecycle events.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        lifecycle.addObserver(mViewModel)
    }

    /**
     * 获取ViewModle的Class
     * @return Class
     */
    protected abstract fun viewModelClass(): Class<VM>

    open fun showLoading() {
        if (loading == null) {
            loading = LoadingDialog(this, cancel)
            // The back key finishes the whole activity rather than only closing the dialog, and
            // returns true to consume the event.
            loading?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish()
                    return@setOnKeyListener true
                }
                false
            }
        }
        if (loading != null) loading!!.show()
    }

    open fun showLoading(text:String) {
        if (loading == null) {
            loading = LoadingDialog(this, cancel)
            loading?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish()
                    return@setOnKeyListener true
                }
                false
            }
        }

        // The text is set on every call, so a reused dialog shows the newest message.
        loading?.binding?.tvMsg?.text = text
        if (loading != null) loading!!.show()
    }

    /**
     * This cancel argument applies only if this call creates the dialog; an existing dialog keeps
     * the flag it was built with.
     */
    open fun showLoading(text:String,cancel:Boolean) {
        if (loading == null) {
            loading = LoadingDialog(this,cancel)
            loading?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish()
                    return@setOnKeyListener true
                }
                false
            }
        }

        loading?.binding?.tvMsg?.text = text
        if (loading != null) loading!!.show()
    }

    open fun hideLoading() {
        if (loading != null) loading!!.dismiss()
    }

    override fun onDestroy() {
        // Closes a loading dialog that is still showing when the activity is destroyed.
        if (loading != null) loading!!.dismiss()
        super.onDestroy()
    }

    /**
     * 弹Toast
     * @param msg String
     */
    open fun toast(msg: String?) {
        msg.toast()
    }

    /**
     * 初始化空布局
     */
    open fun initEmpty() {
        emptyBinding = EmptyLayoutBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View) {

    }

    /**
     * 设置空布局
     * @param adapter BaseQuickAdapter<*, *>
     */
    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>) {
        initEmpty()
        if (emptyBinding != null) adapter.setEmptyView(emptyBinding!!.root)
    }

    /**
     * 设置空布局文本
     * @param text String
     */
    @SuppressLint("SetTextI18n")
    fun setEmptyText(text: String) {
        if (emptyBinding != null) {
            val titleEmptyView = emptyBinding?.root?.findViewById<TextView>(R.id.empty_view_title)
            titleEmptyView?.text = text
        }
    }

    /**
     * 获取字典列表
     */
    private fun getDictionaryList() {
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        // Fetches only when nothing is cached under key_dictionary_list and the user is logged in;
        // after a successful save, later activities skip the request.
        if (mmkv?.decodeString("key_dictionary_list") == null && BaseApplication.instance.isHasLogin()) {
            // Runs on GlobalScope, so the request is not cancelled when this activity is
            // destroyed.
            GlobalScope.launch {
                try {
                    mmkv?.apply {
                        val dictionaryListStr = decodeString("key_dictionary_list")
                        dictionaryListStr?.let {
                            val type = object : TypeToken<List<DictionaryByParentId>>() {
                            }.type
                            BaseApplication.dictionaryList = Gson().fromJson(it, type)
                        }
                    }
                    // On code "200", the response replaces the in-memory list and is written back
                    // as JSON. That makes the cache check above false next time.
                    val response = HttpRepo.baseService.getDictionaryList(Constant.getDictionaryIdList())
                    if (response.code == "200") {
                        BaseApplication.dictionaryList = response.data
                        mmkv?.encode("key_dictionary_list", Gson().toJson(BaseApplication.dictionaryList))
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * 设置网络错误布局
     * @param adapter BaseQuickAdapter<*, *>
     * @param msg String
     */
    open fun builderNetWorkError(adapter: BaseQuickAdapter<*, *>, msg: String) {
        // If the network is reachable, the failure is treated as a server error and msg is shown;
        // otherwise a network-unavailable title is shown. Nothing happens while emptyBinding is
        // null, that is, before initEmpty has run.
        if (NetUtil.netWorkIsValid(this)) { //非网络错误
            emptyBinding?.also { builderRefreshView(it, adapter, true, msg) }
        } else {
            emptyBinding?.also { builderRefreshView(it, adapter, false, msg) }//网络错误
        }
    }

    /**
     * 空布局无数据布局
     */
    open fun builderNotData(adapter: BaseQuickAdapter<*, *>) {
        // If the network is reachable, the list is simply empty and no retry is offered; otherwise
        // a network-unavailable title is shown with a retry button.
        if (NetUtil.netWorkIsValid(this)){
            emptyBinding?.also { builderNotDataView(it,adapter,true) }
        }else{
            emptyBinding?.also { builderNotDataView(it, adapter, false) }
        }
    }

    private fun builderNotDataView(
        binding: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        netWorkIsValid: Boolean
    ){
        initEmpty()
        binding.root.findViewById<TextView>(R.id.empty_view_title).also { empty_view_title ->
            binding.root.findViewById<TextView>(R.id.empty_view_tv).also { view ->
                if (netWorkIsValid) {   //非网络错误
                    empty_view_title.text = getString(R.string.not_data)
                    // INVISIBLE hides the retry button but keeps its space in the layout.
                    view.visibility = View.INVISIBLE
                } else { //网络错误
                    empty_view_title.text = getString(R.string.network_unavailable)
                    view.visibility = View.VISIBLE
                    view.setOnClickListener {
                        refreshAgainData()
                    }
                }
            }
        }
        adapter.setEmptyView(binding.root)
        // Makes the adapter redraw so the empty view appears right away.
        adapter.notifyDataSetChanged()
    }

    private fun builderRefreshView(
        binding: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        netWorkIsValid: Boolean,
        msg: String
    ) {
        initEmpty()
        binding.root.findViewById<TextView>(R.id.empty_view_title).also { empty_view_title ->
            binding.root.findViewById<TextView>(R.id.empty_view_tv).also {
                if (netWorkIsValid) {   //非网络错误
                    // An empty msg falls back to the generic text. For example, "" shows
                    // unknown_error, while "Timeout" shows "Timeout".
                    if (TextUtils.isEmpty(msg)) {
                        empty_view_title.text = getString(R.string.unknown_error)
                    } else
                        empty_view_title.text = msg
                } else { //网络错误
                    empty_view_title.text = getString(R.string.network_unavailable)
                }
                // Unlike builderNotDataView, the retry button is visible in both branches here.
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    refreshAgainData()
                }
            }
        }
        adapter.setEmptyView(binding.root)
        adapter.notifyDataSetChanged()
    }

    /**
     * 设置空布局，只带文字
     * @param adapter BaseQuickAdapter<*, *>
     * @param content String
     */
    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>, content: String) {
        initEmpty()
        if (emptyBinding != null){
            emptyBinding!!.root.findViewById<TextView>(R.id.empty_view_title).text = content
            adapter.setEmptyView(emptyBinding!!.root)
        }
    }

    /**
     * 设置空布局，带文字和图片
     * @param adapter BaseQuickAdapter<*, *>
     * @param content String
     * @param resource Int
     */
    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>, content: String, resource: Int) {
        initEmpty()
        if (emptyBinding != null) {
            val empty_view_title_view = emptyBinding!!.root.findViewById<TextView>(R.id.empty_view_title)
            val empty_view_loading_view = emptyBinding!!.root.findViewById<ImageView>(R.id.empty_view_loading)
            empty_view_title_view.text = content
            // resource is applied as the image view's background, not as its source drawable.
            empty_view_loading_view.setBackgroundResource(resource)
            adapter.setEmptyView(emptyBinding!!.root)
        }
    }

    /**
     * 点击刷新，重写该方法
     */
    open fun refreshAgainData() {

    }
}
