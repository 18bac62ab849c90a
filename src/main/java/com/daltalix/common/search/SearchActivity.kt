/*
 * Hosts a search screen whose behavior comes from a SearchActivityDelegate passed as an intent
 * extra. The delegate is set up in initView, hears every text change, and supplies the SearchPager
 * whose adapter fills the list. Each edit restarts a 200 ms debounce before the pager is asked for
 * a fresh first page. The adapter's load-more callback asks the pager for the next page.
 */
package com.daltalix.common.search

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.common.databinding.ActivitySearchLayoutBinding
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TextWatcherBridge
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class         SearchActivity : BaseBindActivity<ActivitySearchLayoutBinding>(ActivitySearchLayoutBinding::inflate),
    Serializable {

    private var listener: SearchActivityDelegate? = null

    private var searchKey: String? = null

    private var job: Job? = null

    private var loadMoreJob: Job? = null

    companion object {

        @JvmStatic
        fun start(context: Context?, listener: SearchActivityDelegate?) {
            // A null context makes this a no-op; the delegate goes in as a Serializable extra.
            val intent = Intent(context, SearchActivity::class.java)
                .putExtra("listener", listener)
            context?.startActivity(intent)
        }
    }

    override fun userBaseLayout(): Boolean = false

    override fun initView() {
        // A missing or wrongly typed extra leaves listener null, so every later delegate call is
        // skipped.
        listener = intent.getSerializableExtra("listener") as? SearchActivityDelegate

        listener?.initActivity(this)

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
        }

        val bridge = TextWatcherBridge()
        // Every edit, including the clear from ivClear, reports the new key to the delegate and
        // restarts the debounced search.
        bridge.afterTextChanged {
            searchKey = it?.toString()
            listener?.onSearchKeyChange(searchKey)
            callListener(searchKey)
        }
        binding.etSearch.addTextChangedListener(bridge)

        // The search key only hides the keyboard, because searching already follows text changes;
        // returning true consumes the action.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(binding.etSearch)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        initRecyclerView()
    }

    override fun initData() {
        binding.etSearch.postDelayed({
            KeyboardUtils.showSoftInput(binding.etSearch)
        }, 200)
    }

    private fun initRecyclerView() {
        listener?.searchPage?.let {
            RvUtils.with(this).adapter(it.adapter).itemDecoration(it.itemDecoration).into(binding.recyclerView)
            if (it.isEnableLoadMore) {
                // Load-more is wired only when the pager enables it and has an adapter.
                it.adapter?.loadMoreModule?.setOnLoadMoreListener {
                    loadMoreData()
                }
            }
        }
    }

    // Debounces key changes: a pending search is cancelled when a new key arrives
    private fun callListener(searchKey: String?) {
        job?.cancel()
        // An in-flight next-page load is also stopped, so it does not keep running after the key
        // changes.
        loadMoreJob?.cancel()

        job = lifecycleScope.launch {
            delay(200)
            getData(false)
        }
    }

    private fun loadMoreData() {
        // Load-more requests are not debounced but are cancelled by later key changes;
        // lifecycleScope cancels them on destroy.
        loadMoreJob = lifecycleScope.launch {
            getData(true)
        }
    }

    private suspend fun getData(isLoadMore: Boolean) {
        listener?.searchPage?.getData(isLoadMore)
    }

    override fun onDestroy() {
        // Skipped on configuration changes such as rotation, when the activity is recreated from
        // the same intent.
        if (!isChangingConfigurations) {
            listener?.onDestroy()
        }
        super.onDestroy()
        listener = null
    }
}
