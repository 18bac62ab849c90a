/*
 * Base fragment that pairs a view binding with a ViewModel and gives list screens a shared empty,
 * no-data and error view. initView builds the ViewModel from viewModelClass(), registers it as a
 * lifecycle observer, then observe() turns its showLoading flag into showing or hiding a
 * LoadingDialog. initData hands off to the subclass's initDataVB on the binding. The empty-view
 * helpers inflate EmptyLayoutBinding, fill its title and retry text by network state, attach it to
 * a BaseQuickAdapter, and route retry clicks to refreshAgainData.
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

abstract class BaseNeweVMFragment<VB: ViewBinding,VM: BaseViewModel>(

    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBindFragment<VB>(inflate) {


    /**
     * Holds the latest inflated empty layout; every initEmpty call replaces it with a fresh
     * inflation.
     */
    protected var emptyBinding: ViewBinding? = null

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    protected var loading: LoadingDialog? = null

    open lateinit var mViewModel: VM
        protected set

    /**
     * 是第一次进入时偶
     */
    var isCreate = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset on each view creation so onResume can mark the first resume of this view.
        isCreate = false
        super.onViewCreated(view, savedInstanceState)


    }

    override fun initView() {

        // Must run before observe(), because observe reads the lateinit mViewModel and would throw
        // if it were unset.
        initViewModel()
        observe()


    }

    override fun initData() {
        binding.initDataVB()
    }

    open fun observe() {
        // A null value is ignored; true shows the dialog and false hides it.
        mViewModel.showLoading.observe(this, {
            it?.let {
                if (it) showLoading() else hideLoading()
            }
        })
    }

    private fun initViewModel() {

        mViewModel = ViewModelProvider(this).get(viewModelClass())

        // Registering the ViewModel lets it receive this fragment's lifecycle events.
        lifecycle.addObserver(mViewModel)


    }


    protected abstract fun viewModelClass(): Class<VM>


    override fun onResume() {
        super.onResume()
        if (!isCreate) {
            isCreate = true
        }
    }

    protected fun lazyInitData() {}





    private fun showLoading() {
        // Without an attached context nothing is shown, so no dialog is created.
        this.context?.apply {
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
        // Dismissed before the view is torn down; the dialog object stays in the field.
        loading?.dismiss()
        super.onDestroyView()

    }

    abstract fun VB.initDataVB()

    //===================================================
    //empty view
    open fun initEmpty() {
        emptyBinding = EmptyLayoutBinding.inflate(layoutInflater)
    }

    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>) {
        initEmpty()
        emptyBinding?.apply {
            // Each call inflates a new layout, so an adapter gets its own empty view rather than a
            // shared one.
            adapter.setEmptyView(root)
        }
    }

    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>, content: String) {
        initEmpty()
        emptyBinding?.apply {
            val tvTitle = root.findViewById<TextView>(R.id.empty_view_title)
            tvTitle.text = content
            adapter.setEmptyView(root)
        }
    }

    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>, color: Int) {
        initEmpty()
        emptyBinding?.apply {
            val linear = root.findViewById<LinearLayout>(R.id.linear)
            linear.setBackgroundColor(color)
            adapter.setEmptyView(root)
        }
    }


    open fun builderNetWorkError(adapter: BaseQuickAdapter<*, *>, msg: String) {
        // Nothing is shown if emptyBinding is still null, meaning no setAdapterEmpty or initEmpty
        // call came earlier.
        val netWorkIsValid = NetUtil.netWorkIsValid(this.activity)
        if (netWorkIsValid) {
            emptyBinding?.let {
                builderRefreshView(it, adapter, true, msg)
            }
        } else {
            emptyBinding?.let {
                builderRefreshView(it, adapter, false, msg)
            }
        }
    }

    open fun builderNotData(adapter: BaseQuickAdapter<*, *>) {
        val netWorkIsValid = NetUtil.netWorkIsValid(this.activity)
        if (netWorkIsValid) {
            emptyBinding?.let {
                builderNotDataView(it, adapter, true)
            }
        } else {
            emptyBinding?.let {
                builderNotDataView(it, adapter, false)
            }
        }
    }

    private fun builderRefreshView(
        it: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        state: Boolean,
        str: String
    ) {
        // This swaps the field for a new inflation, while the binding passed in as it is the one
        // filled and attached here.
        initEmpty()
        val tvTitle = it.root.findViewById<TextView>(R.id.empty_view_title)
        if (state) {
            // With the network up and msg empty, the title falls back to unknown_error; with msg
            // "Timeout" it reads Timeout. Without a network, msg is ignored.
            if (TextUtils.isEmpty(str)) tvTitle.text =
                getString(com.daltalix.common.R.string.unknown_error)
            else tvTitle.text = str
        } else {
            tvTitle.text = getString(com.daltalix.common.R.string.network_unavailable)
        }
        val tvRefresh = it.root.findViewById<TextView>(R.id.empty_view_tv)
        tvRefresh.visibility = View.VISIBLE
        // Retry is always offered here, whatever the network state.
        tvRefresh.setOnClickListener {
            refreshAgainData()
        }
        adapter.setEmptyView(it.root)
        // The adapter must redraw so the new empty view appears.
        adapter.notifyDataSetChanged()
    }

    private fun builderNotDataView(
        it: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        state: Boolean
    ) {
        initEmpty()
        val tvTitle = it.root.findViewById<TextView>(R.id.empty_view_title)
        val tvRefresh = it.root.findViewById<TextView>(R.id.empty_view_tv)
        if (state) {
            tvTitle.text = getString(com.daltalix.common.R.string.not_data)
            // INVISIBLE keeps the button's space in the layout while hiding it, since there is
            // nothing to retry.
            tvRefresh.visibility = View.INVISIBLE
        } else {
            tvTitle.text = getString(com.daltalix.common.R.string.network_unavailable)
            tvRefresh.visibility = View.VISIBLE
            tvRefresh.setOnClickListener {
                refreshAgainData()
            }
        }
        adapter.setEmptyView(it.root)
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing by default; subclasses override it to reload when retry is tapped.
     */
    open fun refreshAgainData() {}


}
