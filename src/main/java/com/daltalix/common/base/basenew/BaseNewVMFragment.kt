/*
 * Base fragment that connects a view-binding fragment to a ViewModel, a loading dialog and an
 * empty view for a list adapter. initView creates the ViewModel before it subscribes to it, and
 * initData passes the binding to the subclass's initDataVB. The ViewModel's showLoading value
 * shows or hides a single LoadingDialog, which is built lazily and dismissed when the view is
 * destroyed. The empty-view helpers inflate EmptyLayoutBinding, set its title, retry view or
 * background, attach it to a BaseQuickAdapter and send retry clicks to refreshAgainData.
 */
package com.daltalix.common.base.basenew

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalix.common.R
import com.daltalix.common.base.BaseBindFragment
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.dialog.LoadingDialog
import com.daltalix.common.utils.NetUtil

/**
 * Description: 通用的fragment base类
 */
abstract class BaseNewVMFragment<VB : ViewBinding, VM : BaseViewModel>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseBindFragment<VB>(inflate) {

    /**
     * Set only in initViewModel, and it is lateinit, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var mViewModel: VM
        protected set

    protected var loading: LoadingDialog? = null


    /**
     * False from each onViewCreated until the first onResume after it, so it tells a newly created
     * view apart from later resumes.
     */
    var isCreate = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCreate = false
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        initViewModel()
        // This has to run after initViewModel, because observe reads the lateinit mViewModel.
        observe()
    }

    override fun initData() {
        binding.initDataVB()
    }

    abstract fun VB.initDataVB()


    /**
     * 懒加载
     */
    protected fun lazyInitData() {

    }


    open fun observe() {
        // The fragment is the owner here; a null value is ignored, true shows the dialog and false
        // dismisses it.
        mViewModel.showLoading.observe(this) {
            it?.let {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }

        }
    }

    /**
     * 创建ViewModel
     */
    private fun initViewModel() {
        mViewModel = ViewModelProvider(this)[viewModelClass()]
        // Registering the ViewModel as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        lifecycle.addObserver(mViewModel)
    }

    /**
     * Runs when the retry view in the empty layout is clicked, and does nothing unless a subclass
     * overrides it.
     */
    open fun refreshAgainData() {

    }

    override fun onResume() {
        super.onResume()
        if (!isCreate) {
            isCreate = true
        }
    }

    /**
     * 用于返回具体 ViewModel 的 Class 对象。
     */
    protected abstract fun viewModelClass(): Class<VM>


    private fun showLoading() {
        // With no context, such as when the fragment is detached, nothing is shown; the dialog is
        // built once and reused on later calls.
        context?.apply {
            if (loading == null) {
                loading = LoadingDialog(this)
            }
            loading?.show()
        }
    }

    private fun hideLoading() {
        loading?.dismiss()
    }

    override fun onDestroyView() {
        // Dismissing before super keeps the dialog from staying open after the fragment's view is
        // gone.
        loading?.dismiss()
        super.onDestroyView()
    }

    protected var emptyBinding: ViewBinding? = null

    open fun initEmpty() {
        // Inflates a new layout on every call and replaces the previous emptyBinding, so each
        // setAdapterEmpty gives the adapter a fresh view.
        emptyBinding = EmptyLayoutBinding.inflate(layoutInflater)
    }

    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>) {
        initEmpty()
        emptyBinding?.apply {
            adapter.setEmptyView(emptyBinding?.root!!)
        }
    }

    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>, content: String) {
        initEmpty()
        emptyBinding?.apply {
            root.findViewById<TextView>(R.id.empty_view_title).text = content
            adapter.setEmptyView(emptyBinding?.root!!)
        }
    }

    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>, color: Int) {
        initEmpty()
        emptyBinding?.apply {
            root.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(color)
            adapter.setEmptyView(emptyBinding?.root!!)
        }
    }


    open fun builderNetWorkError(adapter: BaseQuickAdapter<*, *>, msg: String) {
        // Nothing happens unless emptyBinding was already set, for example by setAdapterEmpty; the
        // network check only decides which title builderRefreshView writes.
        if (NetUtil.netWorkIsValid(activity)) {
            emptyBinding?.apply {
                builderRefreshView(this, adapter, true, msg)
            }
        } else {
            emptyBinding?.apply {
                builderRefreshView(this, adapter, false, msg)
            }

        }
    }

    open fun builderNotData(adapter: BaseQuickAdapter<*, *>) {
        if (NetUtil.netWorkIsValid(activity)) {
            emptyBinding?.apply {
                builderNotDataView(this, adapter, true)
            }
        } else {
            emptyBinding?.apply {
                builderNotDataView(this, adapter, false)
            }
        }
    }

    private fun builderRefreshView(
        emptyLayout: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        netWorkIsValid: Boolean,
        msg: String
    ) {
        // This stores a newly inflated binding in emptyBinding, but the changes below go to
        // emptyLayout, the binding passed in; a later call will use the new one.
        initEmpty()

        val emptyTitle = emptyLayout.root.findViewById<TextView>(R.id.empty_view_title)
        // Example: online with msg "" shows R.string.unknown_error, online with "Timeout" shows
        // "Timeout", and offline shows R.string.network_unavailable whatever msg holds.
        if (netWorkIsValid) {
            if (TextUtils.isEmpty(msg)) {
                emptyTitle.text = getString(R.string.unknown_error)
            } else {
                emptyTitle.text = msg
            }
        } else {
            emptyTitle.text = getString(R.string.network_unavailable)
        }

        val refresh = emptyLayout.root.findViewById<TextView>(R.id.empty_view_tv)
        refresh.visibility = View.VISIBLE
        refresh.setOnClickListener {
            refreshAgainData()
        }

        adapter.setEmptyView(emptyLayout.root)
        adapter.notifyDataSetChanged()
    }

    private fun builderNotDataView(
        emptyLayout: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        netWorkIsValid: Boolean
    ) {
        initEmpty()

        val emptyTitle = emptyLayout.root.findViewById<TextView>(R.id.empty_view_title)
        val refresh = emptyLayout.root.findViewById<TextView>(R.id.empty_view_tv)
        if (netWorkIsValid) {
            emptyTitle.text = getString(R.string.not_data)
            // INVISIBLE hides the retry view but keeps its space in the layout.
            refresh.visibility = View.INVISIBLE
        } else {
            emptyTitle.text = getString(R.string.network_unavailable)
            refresh.visibility = View.VISIBLE
            refresh.setOnClickListener {
                refreshAgainData()
            }
        }

        adapter.setEmptyView(emptyLayout.root)
        adapter.notifyDataSetChanged()
    }

}
