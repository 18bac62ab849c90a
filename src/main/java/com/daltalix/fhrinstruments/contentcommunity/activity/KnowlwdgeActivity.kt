/*
 * Hosts the knowledge screen: one KnowledgeFragment shown in frameContent, and a search pager
 * opened from the title bar's right icon. initData builds the fragment transaction and gives
 * searchAdapter its empty view. The lazily built searchPage fetches results by content name
 * through HttpRepo and fills searchAdapter. Tapping a result opens the detail page for that item's
 * id.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.compose.BaseComposeFragment
import com.daltalix.common.search.SearchDataProvider
import com.daltalix.common.search.SearchPager
import com.daltalix.common.utils.Constant
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.KnowledgeContentItemAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.KnowledgeContentItem
import com.daltalix.fhrinstruments.contentcommunity.fragment.KnowledgeFragment
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityKnowlwdgeBinding
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * @desc : 知识点
 *
 */
class KnowlwdgeActivity:BaseVMActivity<ActivityKnowlwdgeBinding,ContentCommunityViewModel>(ActivityKnowlwdgeBinding::inflate) {
    override fun initData() {
        setTopTitle("知识")
        setTopTitleColor(resources.getColor(R.color.white))
        //更改右边图片
        setRightIcon(R.mipmap.search) {
            // The first tap creates searchPage, which in turn creates searchAdapter if it does not
            // exist yet.
            searchPage.start(this)
        }
        val fm = supportFragmentManager
        // The transaction is committed with commitAllowingStateLoss, so it does not throw if the
        // activity's state has already been saved.
        fm.beginTransaction().apply {
            val tag = "knowledge_fragment"
            // Looking the fragment up by tag reuses one the manager restored, for example after
            // the activity is recreated, instead of adding a second copy.
            var knowledgeFragment = fm.findFragmentByTag(tag)
            if (knowledgeFragment == null || knowledgeFragment !is KnowledgeFragment) {
                knowledgeFragment = KnowledgeFragment()
                add(R.id.frameContent, knowledgeFragment, tag)
            }
            // Every other fragment is hidden. Compose-based ones in the same container are also
            // capped at STARTED, so only the shown fragment can reach RESUMED.
            for (fragment in fm.fragments) {
                if (fragment != null && fragment !== knowledgeFragment) {
                    hide(fragment)
                    if (fragment.isAdded && fragment.id == R.id.frameContent
                        && fragment is BaseComposeFragment
                    ) {
                        setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    }
                }
            }
            show(knowledgeFragment)
            // The RESUMED cap applies only if the shown fragment is a BaseComposeFragment.
            if (knowledgeFragment is BaseComposeFragment) {
                setMaxLifecycle(knowledgeFragment, Lifecycle.State.RESUMED)
            }
        }.commitAllowingStateLoss()
        // This reference creates the lazy searchAdapter here, so its empty view is in place before
        // any search runs.
        setAdapterEmpty(searchAdapter)

    }


    /**
     * 搜索结果列表，点击跳转详情
     */
    private val searchAdapter: KnowledgeContentItemAdapter by lazy{
        KnowledgeContentItemAdapter().apply {
            // The position is checked with getItemOrNull first, so a click on a position the list
            // no longer holds returns without jumping.
            setOnItemClickListener{ adapter,view,position ->
                if (searchAdapter.getItemOrNull(position) == null) return@setOnItemClickListener
                // An entry that is not a KnowledgeContentItem still jumps, with a null id.
                val bean = if (adapter.data[position] is KnowledgeContentItem) adapter.data[position] as KnowledgeContentItem else null
                JumpUtils.jump(this@KnowlwdgeActivity , Constant.getFullPath("#/infoDetails"),bean?.id)
            }
        }
    }

    private val searchPage by lazy {
        SearchPager<KnowledgeContentItem>(
            searchAdapter,
            dataProvider = object : SearchDataProvider<KnowledgeContentItem> {
                override suspend fun loadData(
                    searchKey: String,
                    page: Int,
                    pageSize: Int
                ): Any? {
                    // Only searchKey is sent, as contentName; page and pageSize are not passed to
                    // the service.
                    return HttpRepo.contentCommunityService.selectContentByCategoryId(
                        contentName = searchKey
                    )
                }

                override suspend fun <M> parseData(data: M): List<KnowledgeContentItem> {
                    // This is an unchecked cast. It expects the service result to already be a
                    // List of KnowledgeContentItem.
                    return data as List<KnowledgeContentItem>
                }

            }
        )
    }
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // If context is null, no activity is started.
            val it = Intent(context, KnowlwdgeActivity::class.java)
            context?.startActivity(it)
        }
    }

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }
}
