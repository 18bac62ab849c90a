/*
 * Shows five onboarding images in a pager with the tab bar hidden and a skip control visible.
 * Tapping the last image or the skip view runs goToNext, which records that the guide was seen,
 * opens the account route in a fresh task and finishes this screen.
 */
package com.daltalix.fhrinstruments.main.launch

import android.content.Context
import android.content.Intent
import android.view.View
import com.aleyn.router.LRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseBindActivity
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.setGone
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityTabTopRecyclerLayoutBinding

class GuideActivity : BaseBindActivity<ActivityTabTopRecyclerLayoutBinding>
    (ActivityTabTopRecyclerLayoutBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, GuideActivity::class.java)
            // With a null context nothing is started.
            context?.startActivity(intent)
        }
    }

    override fun userBaseLayout() = false

    override fun isEdgeToEdgeEnabled(): Boolean = true

    override fun onApplySystemBarInsets(contentRoot: View) {
        // 不处理系统栏内边距
    }

    private val mAdapter by lazy {
        MyAdapter(mutableListOf(
            R.mipmap.img_guide_new_1,
            R.mipmap.img_guide_new_2,
            R.mipmap.img_guide_new_3,
            R.mipmap.img_guide_new_4,
            R.mipmap.img_guide_new_5,
        ))
    }

    override fun initView() {

    }

    override fun initData() {
        binding.tabLayout.setGone(true)
        binding.viewPager.adapter = mAdapter
        binding.tvJumper.setGone(false)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == adapter.data.size - 1) {
                goToNext()
            }
        }
        binding.tvJumper.setOnClickListener {
            goToNext()
        }
    }

    private fun goToNext() {
        // The flag is written before navigating, so it is set even though this activity finishes
        // right after.
        MMKVTools.encode("key_has_show_guide", true)
        // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the account screen
        // cannot return to the guide.
        LRouter.build("/account/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this)
        finish()
    }

    private class MyAdapter(list: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(
        R.layout.item_guide_layout, list
    ) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            // Each item is a drawable resource id shown in iv_pic.
            holder.setImageResource(R.id.iv_pic, item)
        }

    }
}
