/*
 * Pairs a view binding with a view model: during initView it fetches the view model for the
 * subclass's class, registers it with the fragment lifecycle, then watches its loading flag to
 * show or hide a loading dialog created once and reused. It also builds empty-state views for
 * BaseQuickAdapter lists. setAdapterEmpty inflates and installs the empty layout; the
 * network-error and no-data builders later rewrite its title and retry button according to
 * connectivity, and do nothing until emptyBinding has been set. Retry taps go to refreshAgainData,
 * which subclasses override.
 */
package com.daltalix.common.base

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
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.dialog.LoadingDialog
import com.daltalix.common.utils.NetUtil

@Deprecated("废弃")
abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel>(
    private val inflate: (inflate: LayoutInflater, viewGroup: ViewGroup?, attach: Boolean) -> VB
) : BaseBindFragment<VB>(inflate = inflate) {


    protected var emptyBinding: ViewBinding? = null
    protected lateinit var mViewModel: VM

    protected var loading: LoadingDialog? = null

    /**
     * Reset to false in onViewCreated and set to true by the first onResume after it, so it is
     * true only once the current view has been resumed.
     */
    var isCreate: Boolean = false

    override fun initView() {
        // The view model must exist before observe runs, because observe reads the lateinit
        // mViewModel and would throw if it were unset.
        initViewModel()
        observe()
    }

    open fun observe() {
        // Null values are ignored, so only an explicit true or false changes the dialog.
        mViewModel.showLoading.observe(this) { show ->
            show?.let {
                if (show) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCreate = false
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViewModel() {
        // ViewModelProvider keyed on this fragment returns the same instance across configuration
        // changes rather than a new one each time.
        mViewModel = ViewModelProvider(this)[viewModelClass()]
        lifecycle.addObserver(mViewModel)
    }

    override fun onResume() {
        super.onResume()
        if (!isCreate) {
            isCreate = true

        }
    }

    private fun showLoading() {
        // No dialog is shown while the fragment has no context; later calls reuse the first
        // dialog.
        context?.let {
            if (loading == null) {
                loading = LoadingDialog(it)
            }
            loading?.show()
        }
    }

    private fun hideLoading() {
        loading?.dismiss()
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so the dialog does not outlive it.
        loading?.dismiss()
        super.onDestroyView()
    }


    protected fun lazyInitData() {

    }

    protected abstract fun viewModelClass(): Class<VM>

    open fun initEmpty() {
        // Each call inflates a fresh layout and replaces the previous binding.
        emptyBinding = EmptyLayoutBinding.inflate(layoutInflater)
    }

    /**
     * 设置Adapter 空布局
     */
    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>) {
        initEmpty()
        emptyBinding?.let {
            adapter.setEmptyView(it.root)
        }
    }

    /**
     * 设置Adapter 空布局
     */
    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>, content: String) {
        initEmpty()
        emptyBinding?.let {
            it.root.findViewById<TextView>(R.id.empty_view_title)
                .text = content
            adapter.setEmptyView(it.root)
        }
    }

    /**
     * 设置Adapter 空布局
     */
    open fun setAdapterEmpty(adapter: BaseQuickAdapter<*, *>, color: Int) {
        initEmpty()
        emptyBinding?.let {
            it.root.findViewById<LinearLayout>(R.id.linear)
                .setBackgroundColor(color)
            adapter.setEmptyView(it.root)
        }
    }


    open fun builderNetWorkError(adapter: BaseQuickAdapter<*, *>, msg: String) {
        if (NetUtil.netWorkIsValid(activity)) {
            // The network state decides which text and retry button the empty view shows.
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
        if (NetUtil.netWorkIsValid(activity)) {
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
        binding: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        netWorkIsValid: Boolean,
        msg: String
    ) {
        initEmpty()
        val tv: TextView = binding.root.findViewById(R.id.empty_view_title)
        // With the network up, an empty msg shows unknown_error and "Timeout" shows "Timeout";
        // with it down, network_unavailable is shown whatever msg says.
        if (netWorkIsValid) {
            if (TextUtils.isEmpty(msg)) {
                tv.text = getString(R.string.unknown_error)
            } else {
                tv.text = msg
            }
        } else {
            tv.text = getString(R.string.network_unavailable)
        }
        val tvEmpty: TextView = binding.root.findViewById(R.id.empty_view_tv)
        tvEmpty.visibility = View.VISIBLE
        tvEmpty.setOnClickListener {
            refreshAgainData()
        }
        adapter.setEmptyView(binding.root)
        // The list is refreshed so that the rewritten empty view is drawn.
        adapter.notifyDataSetChanged()
    }


    /**
     * Empty hook that receives every retry tap from the empty view.
     */
    open fun refreshAgainData() {

    }


    private fun builderNotDataView(
        binding: ViewBinding,
        adapter: BaseQuickAdapter<*, *>,
        netWorkIsValid: Boolean
    ) {
        initEmpty()
        val tv: TextView = binding.root.findViewById(R.id.empty_view_title)
        val tvEmpty: TextView = binding.root.findViewById(R.id.empty_view_tv)
        if (netWorkIsValid) {
            tv.text = getString(R.string.not_data)
            // INVISIBLE hides the retry button but keeps its space in the layout.
            tvEmpty.visibility = View.INVISIBLE
        } else {
            tv.text = getString(R.string.network_unavailable)
            tvEmpty.visibility = View.VISIBLE
            tvEmpty.setOnClickListener { refreshAgainData() }
        }
        adapter.setEmptyView(binding.root)
        adapter.notifyDataSetChanged()
    }

}
