/*
 * Extends the binding activity with a ViewModel of a subclass-chosen class, observers for loading
 * and tips dialogs, adapter empty-view helpers and a cached dictionary load. initView runs in a
 * fixed order: the ViewModel is created and registered as a lifecycle observer before observe()
 * reads its LiveData, then initViewVB runs, then the dictionary load starts. initData routes
 * initDataVB through an overridable hook. The empty-view helpers share emptyBinding, which
 * initEmpty recreates on each call.
 */
package com.daltalix.common.base.basenew

import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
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

abstract class BaseNewVMActivity<VB : ViewBinding, VM : BaseViewModel>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseBindVBActivity<VB>(inflate), View.OnClickListener {
    /**
     * Assigned only in initViewModel; reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var mViewModel: VM
        protected set
    var emptyBinding: ViewBinding? = null
        protected set
    var mmkv: MMKV? = null
    /**
     * Read each time showTipsDialog emits, so a change affects only dialogs shown afterwards.
     */
    var tipsDialogGravity: Int = Gravity.CENTER
    /**
     * Passed to LoadingDialog only when the first dialog is created; changing it later does not
     * affect an existing dialog.
     */
    var cancel = true

    override fun initView() {
        initViewModel()
        observe()
        binding.initViewVB()
        getDictionaryList()
    }


    override fun initData() {
        // A subclass overriding the hook decides whether and when initDataVB runs.
        isShowGuideEdiPregnancyDialog {
            binding.initDataVB()
        }
    }

    /**
     * Hook before [initDataVB] runs; the default invokes [callback] right away.
     */
    open fun isShowGuideEdiPregnancyDialog(callback: () -> Unit) {
        callback.invoke()
    }

    open fun observe() {
        mViewModel.showLoading.observe(this) {
            // Null values are ignored; true shows and false dismisses the shared loading dialog.
            it?.let {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }

        mViewModel.showTipsDialog.observe(this) {
            // Each emission shows a new dialog under the same fragment tag; a null value makes the
            // !! throw.
            KnowTipsDialogs(it!!, tipsDialogGravity)
                .show(supportFragmentManager, "showMonitoringInterruptionDialog")
        }
    }

    protected abstract fun viewModelClass(): Class<VM>

    abstract fun VB.initViewVB()

    abstract fun VB.initDataVB()


    override fun onClick(v: View) {

    }


    private fun initViewModel() {
        // ViewModelProvider(this) scopes the instance to this activity, and adding it as an
        // observer delivers this activity's lifecycle events to it.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        lifecycle.addObserver(mViewModel)
    }

    open fun showLoading() {
        if (loading == null) {
            loading = LoadingDialog(this, cancel)
            // Built once and reused; Back finishes the whole activity and consumes the key, while
            // other keys fall through to the dialog.
            loading?.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish()
                    return@setOnKeyListener true
                }
                false
            }
        }
        loading?.show()
    }

    open fun showLoading(text: String) {
        if (loading == null) {
            loading = LoadingDialog(this, cancel)
            loading?.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish()
                    return@setOnKeyListener true
                }
                false
            }
        }
        // The message persists on the reused dialog, so a later showLoading() without text shows
        // the last message.
        loading?.binding?.tvMsg?.text = text
        loading?.show()
    }

    open fun showLoading(text: String, cancel: Boolean) {
        if (loading == null) {
            // The cancel argument only counts when no dialog exists yet; an existing dialog keeps
            // its original setting.
            loading = LoadingDialog(this, cancel)
            loading?.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish()
                    return@setOnKeyListener true
                }
                false
            }
        }
        loading?.binding?.tvMsg?.text = text
        loading?.show()
    }

    open fun hideLoading() {
        loading?.dismiss()
    }


    /**
     * One dialog shared by every showLoading overload, hideLoading and onDestroy.
     */
    protected var loading: LoadingDialog? = null

    override fun onDestroy() {
        loading?.dismiss()
        super.onDestroy()
    }

    open fun toast(msg: String) {
        msg.toast()
    }

    open fun initEmpty() {
        // Every call inflates a fresh layout and replaces the field, so earlier empty views are no
        // longer referenced here.
        emptyBinding = EmptyLayoutBinding.inflate(layoutInflater)
    }

    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>) {
        initEmpty()
        emptyBinding?.run {
            adapter.setEmptyView(this.root)
        }
    }

    fun setEmptyText(text: String) {
        val view =
            emptyBinding?.run { this.root.findViewById<TextView>(R.id.empty_view_title) }
        // Before initEmpty has run emptyBinding is null and nothing changes.
        if (view != null) {
            view.text = text
        }
    }

    private fun getDictionaryList() {
        //加载全局数据
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        // A cached JSON string is parsed into BaseApplication.dictionaryList and no request is
        // made.
        val dictionaryState = mmkv?.decodeString("key_dictionary_list")
        if (dictionaryState == null) {
            // With no cache the fetch happens only when logged in; GlobalScope ties the request to
            // no lifecycle of this activity.
            if (BaseApplication.instance.isHasLogin()) {
                GlobalScope.launch {
                    try {
                        mmkv?.let {
                            // Reads the key again inside the coroutine; in multi-process mode
                            // another process may have written it since the first check.
                            it.decodeString("key_dictionary_list")?.let { dictionaryList ->
                                val type = object : TypeToken<List<DictionaryByParentId>>() {}.type
                                BaseApplication.dictionaryList = Gson().fromJson(dictionaryList, type)
                            }
                        }
                        val body = HttpRepo.baseService.getDictionaryList(Constant.getDictionaryIdList())
                        // Only a "200" code replaces the list and writes it back as JSON, so later
                        // activities take the cached path.
                        if (body.code == "200") {
                            BaseApplication.dictionaryList = body.data
                            mmkv?.encode("key_dictionary_list", Gson().toJson(BaseApplication.dictionaryList))
                        }
                    } catch (e: Exception) {
                        // loading the dictionary is best-effort; failures are ignored
                    }
                }
            }
        } else {
            try {
                val type = object : TypeToken<List<DictionaryByParentId>>() {}.type
                BaseApplication.dictionaryList = Gson().fromJson(dictionaryState, type)
            } catch (e: Exception) {
                // a cached list that cannot be parsed is ignored
            }
        }
    }


    open fun builderNetWorkError(adapter: BaseQuickAdapter<*, *>, msg: String) {
        // Both branches pass the same message; only the network flag differs, which chooses the
        // title text.
        if (NetUtil.netWorkIsValid(this)) {//网络正常错误
            // Does nothing unless initEmpty or a setAdapterEmpty overload has already created
            // emptyBinding.
            emptyBinding?.run {
                builderRefreshView(this, adapter, true, msg)
            }
        } else {
            //网络错误
            emptyBinding?.run {
                builderRefreshView(this, adapter, false, msg)
            }
        }
    }

    open fun builderNotData(adapter: BaseQuickAdapter<*, *>) {
        if (NetUtil.netWorkIsValid(this)) {
            //网络正常
            emptyBinding?.run {
                builderNotDataView(this, adapter, true)
            }
        } else {
            //网络错误
            emptyBinding?.run {
                builderNotDataView(this, adapter, false)
            }
        }
    }

    private fun builderRefreshView(
        emptyBinding: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        netWorkIsValid: Boolean,
        msg: String
    ) {
        // initEmpty replaces the field, but the rest of this method edits the emptyBinding
        // parameter, the binding passed in before that call.
        initEmpty()
        val title =
            emptyBinding.root.findViewById<TextView>(R.id.empty_view_title)
        if (netWorkIsValid) {
            // Example: a working network with msg "" shows unknown_error; with no network, msg is
            // ignored and network_unavailable shows.
            if (TextUtils.isEmpty(msg)) {
                title.text = getString(R.string.unknown_error)
            } else {
                title.text = msg
            }
        } else {
            title.text = getString(R.string.network_unavailable)
        }
        val tv = emptyBinding.root.findViewById<TextView>(R.id.empty_view_tv)
        // The retry text is always shown here and calls refreshAgainData.
        tv.visibility = View.VISIBLE
        tv.setOnClickListener { refreshAgainData() }
        adapter.setEmptyView(emptyBinding.root)
        adapter.notifyDataSetChanged()
    }

    private fun builderNotDataView(
        emptyBinding: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        netWorkIsValid: Boolean
    ) {
        initEmpty()
        val title =
            emptyBinding.root.findViewById<TextView>(R.id.empty_view_title)
        val tv = emptyBinding.root.findViewById<TextView>(R.id.empty_view_tv)
        // With network there is nothing to retry, and INVISIBLE keeps the retry text's layout
        // space; offline it is shown with the retry click.
        if (netWorkIsValid) {
            title.text = getString(R.string.not_data)
            tv.visibility = View.INVISIBLE
        } else {
            title.text = getString(R.string.network_unavailable)
            tv.visibility = View.VISIBLE
            tv.setOnClickListener { refreshAgainData() }
        }
        adapter.setEmptyView(emptyBinding.root)
        adapter.notifyDataSetChanged()
    }

    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>, content: String) {
        initEmpty()
        emptyBinding?.run {
            val title =
                this.root.findViewById<TextView>(R.id.empty_view_title)
            title.text = content
            adapter.setEmptyView(this.root)
        }
    }

    open fun setAdapterEmpty(
        adapter: BaseQuickAdapter<*, *>,
        content: String,
        resource: Int
    ) {
        initEmpty()
        emptyBinding?.run {
            val title =
                this.root.findViewById<TextView>(R.id.empty_view_title)
            val loading =
                this.root.findViewById<ImageView>(R.id.empty_view_loading)
            title.text = content
            // The resource becomes the image's background, not its source drawable.
            loading.setBackgroundResource(resource)
            adapter.setEmptyView(this.root)
        }
    }

    /**
     * Called from the retry text set by both builder helpers; the default does nothing.
     */
    open fun refreshAgainData() {

    }
}
