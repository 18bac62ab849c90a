/*
 * Shows a five-column grid of tools passed in the launch Intent, with a recently-used section at
 * the top built from tools stored by HomeToolsMoreDataDao. initViewVB reads the Intent and builds
 * the rows: headers (itemType 0), tool cells (itemType 1) and bottom rows (itemType 2). It hands
 * them to MainToolsMoreAdapter. Tapping an item whose itemType is not 0 opens its pageUrl and
 * stores the tool with a new timeMillis. On every onResume the stored tools are read again and
 * reinserted after the first header. lastFindTools holds the previous read so those rows can be
 * removed first.
 */
package com.daltalix.fhrinstruments.main.tools.HomeToolsMore

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.lastClickTime
import com.daltalix.fhrinstruments.databinding.ActivityHomeToolsMoreLayoutBinding
import com.daltalix.fhrinstruments.main.bean.MainTools
import com.daltalix.fhrinstruments.main.tools.HomeToolsMore.db.HomeToolsMoreDaoUtils
import com.daltalix.fhrinstruments.main.tools.HomeToolsMore.db.HomeToolsMoreDataDao
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.vm.HomeOtherViewModule

class HomeToolsMoreActivity :
    BaseNewVMActivity<ActivityHomeToolsMoreLayoutBinding, HomeOtherViewModule>(
        ActivityHomeToolsMoreLayoutBinding::inflate
    ) {
    /**
     * Created on first use in initViewVB and shared by the span lookup, the click handler and
     * onResume.
     */
    private val toolsAdapter: MainToolsMoreAdapter by lazy {
        MainToolsMoreAdapter()
    }
    companion object {
        /**
         * The list goes under "list" and the status under "status", which are the keys initViewVB
         * reads; a null context starts nothing.
         */
        fun start(context: Context?, status: Int, toolsList: ArrayList<MainTools>) {
            val starter = Intent(context, HomeToolsMoreActivity::class.java).putParcelableArrayListExtra("list", toolsList).putExtra("status", status)
            context?.startActivity(starter)
        }

    }
    /**
     * Result of the last findAll; onResume passes each of these to the adapter's remove before it
     * inserts newer recent rows.
     */
    var lastFindTools: MutableList<MainTools>? = null
    var homeToolsMoreDao: HomeToolsMoreDataDao? = null
    /**
     * Tools from the Intent; a stored tool is shown as recent only if its id matches one here.
     */
    var totallist = ArrayList<MainTools>()
    override fun viewModelClass(): Class<HomeOtherViewModule> {

        return HomeOtherViewModule::class.java
    }

    override fun ActivityHomeToolsMoreLayoutBinding.initViewVB() {
        homeToolsMoreDao = HomeToolsMoreDaoUtils.getHomeToolsMoreDao(this@HomeToolsMoreActivity)
        setTopTitle("更多工具")
        RvUtils.with(this@HomeToolsMoreActivity)
            .gridLayout(5)
            .adapter(toolsAdapter)
            .into(recyclerView)
        // The cast relies on RvUtils.gridLayout having set a GridLayoutManager on recyclerView.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object :
            GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                toolsAdapter.getItemViewType(position)

                // Tool cells take one of the five spans, while headers and bottom rows take the
                // whole row.
                return when (toolsAdapter.getItem(position).itemType) {
                    1 -> 1
                    else -> 5
                }
            }
        }
        setAdapterEmpty(toolsAdapter)
        toolsAdapter.setOnItemClickListener { adapter, view, position ->
            val currentTimeMillis = System.currentTimeMillis()
            // Shared 800 ms debounce: a second tap 500 ms after the first is ignored, and one 900
            // ms after it goes through.
            if (currentTimeMillis - lastClickTime > 800) {
                lastClickTime = currentTimeMillis
                val bean = toolsAdapter.data[position]
                if (bean.itemType != 0) {
                    JumpUtils.jump(this@HomeToolsMoreActivity, bean.pageUrl)
                    bean.timeMillis = System.currentTimeMillis()
                    homeToolsMoreDao?.insertAll(bean)
                }
            }
        }
        totallist = intent.getParcelableArrayListExtra("list")?: ArrayList()
        val arrayList = arrayListOf<MainTools>()
        lastFindTools = homeToolsMoreDao?.findAll()
        // The recent header always goes first. recentListIsEmpty is true when nothing is stored or
        // no stored id is in totallist. For example, with stored ids 3 and 7 and only 7 in
        // totallist, one recent row follows and the flag is false.
        if ((lastFindTools?.size ?: 0) > 0) {
            lastFindTools?.filter { data ->
                totallist.any { data.id == it.id }
            }?.run {
                arrayList.addAll(this)
            }
            if ((arrayList.size ?: 0) > 0) {
                arrayList.add(0,
                    MainTools(
                        itemType = 0,
                        name = "最近使用",
                        recentListIsEmpty = false
                    )
                )
            } else {
                arrayList.add(0,
                    MainTools(
                        itemType = 0,
                        name = "最近使用",
                        recentListIsEmpty = true
                    )
                )
            }
        } else {
            arrayList.add(0,
                MainTools(
                    itemType = 0,
                    name = "最近使用",
                    recentListIsEmpty = true
                )
            )
        }
        arrayList.add(
            MainTools(
                itemType = 2,
                name = "底部圆角",
                recentListIsEmpty = false
            )
        )
        // 0 and 1 pick their own titles; 2, a missing extra (default 4) or any other value keeps
        // "备孕小工具".
        val stringExtra1 = intent.getIntExtra("status", 4).let {
            var title: String = "备孕小工具"
            when (it) {
                0 -> {
                    title = "已孕小工具"
                }

                1 -> {
                    title = "已育小工具"
                }

                2 -> {
                    title = "备孕小工具"
                }
            }
            title

        }
        arrayList.add(
            MainTools(
                itemType = 0,
                name = stringExtra1
            )
        )
        // The final order is: recent header, recent tools, bottom row, status header, all Intent
        // tools, bottom row.
        arrayList.addAll(totallist)
        arrayList.add(
            MainTools(
                itemType = 2,
                name = "底部圆角",
                recentListIsEmpty = false
            )
        )
        toolsAdapter.setNewInstance(arrayList)
    }

    override fun ActivityHomeToolsMoreLayoutBinding.initDataVB() {

    }

    /**
     * This also runs right after the first creation, so the recent rows from initViewVB are passed
     * to remove and read again here.
     */
    override fun onResume() {
        super.onResume()
        val arrayList = arrayListOf<MainTools>()
        val finalData = homeToolsMoreDao?.findAll()
        if ((finalData?.size ?: 0) > 0) {
            lastFindTools?.forEach {
                toolsAdapter.remove(it)
            }
            lastFindTools = finalData
            finalData?.filter { data ->
                totallist.any {
                    data.id == it.id
                }
            }?.run {
                arrayList.addAll(this)
            }
            if ((arrayList.size ?: 0) > 0) {
                // Index 0 is the recent header, so its flag is changed in place and redrawn by the
                // notifyDataSetChanged below.
                toolsAdapter.data.getOrNull(0)?.recentListIsEmpty = false
            } else {
                toolsAdapter.data.getOrNull(0)?.recentListIsEmpty = true
            }
            // Inserting at 1 puts the recent rows directly after the header, ahead of the first
            // bottom row.
            toolsAdapter.addData(1, arrayList)
        } else {
            // With nothing stored, no rows are removed or added; only the header's empty view is
            // turned on.
            toolsAdapter.data.getOrNull(0)?.recentListIsEmpty = true
        }
        toolsAdapter.notifyDataSetChanged()

    }


}
