/*
 * Lists the babies in a RecyclerView built in code, with no layout file. onCreate takes baby and
 * type, then observes PerDataViewModel.babyList and requests the list for the current pregnancy
 * record's id. Each update replaces babies and redraws every row. The inner adapter reads babies,
 * type and baby straight from the activity, so the add row always comes after the babies, and each
 * row's tick compares ids with the baby chosen earlier.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.ui.perfectdata.PerDataViewModel
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.Constant
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 选择宝宝 (route /record/selector/baby): the babies of the current pregnancy record; a tap posts
 * the baby on Constant.ActionKey.SELECTED_BABY and closes. type 1 (the growth charts) adds a row
 * that opens the add-baby screen.
 */
class BabyListActivity : AppCompatActivity() {

    /** The baby selected before, injected by the router. */
    var baby: BabyInfo? = null

    private var type = 0
    private val babies = mutableListOf<BabyInfo>()

    companion object {
        // When context is null nothing starts. The defaults, no baby and type 0, give the plain
        // picker without the add row.
        fun start(context: Context?, baby: BabyInfo? = null, type: Int = 0) {
            context?.startActivity(
                Intent(context, BabyListActivity::class.java).putExtra("baby", baby).putExtra("type", type)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "选择宝宝"
        // The router may fill baby before onCreate, so only a null field falls back to the intent
        // extra.
        baby = baby ?: intent.getParcelableExtra("baby")
        type = intent.getIntExtra("type", 0)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = Adapter()
        setContentView(list)
        val viewModel = ViewModelProvider(this)[PerDataViewModel::class.java]
        viewModel.babyList.observe(this) {
            babies.clear()
            // A null list empties the rows instead of keeping the old ones.
            babies.addAll(it ?: emptyList())
            list.adapter?.notifyDataSetChanged()
        }
        viewModel.getBabyList(AccountHelper.pregnancyInfo?.id)
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * With type 1 and three babies the count is 4, and position 3 is the add row.
         */
        override fun getItemCount() = babies.size + if (type == 1) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(56f))
                gravity = Gravity.CENTER_VERTICAL
                setPadding(dp2px(16f), 0, dp2px(16f), 0)
                textSize = 16f
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            // getOrNull turns the position after the last baby into the add row. That position
            // exists only when type is 1.
            val item = babies.getOrNull(position)
            if (item == null) {
                row.text = "+ 添加宝宝"
                row.setOnClickListener { AddBabyNewActivity.start(this@BabyListActivity, type = type) }
                return
            }
            // A null id never counts as checked, even when the earlier baby's id is null as well.
            val checked = item.id != null && item.id == baby?.id
            // take(10) keeps at most the first ten characters of dateBirth. A missing name shows
            // 宝宝 and a missing date adds nothing.
            row.text = (item.name ?: "宝宝") + (item.dateBirth?.take(10)?.let { "  $it" } ?: "") + if (checked) "  ✓" else ""
            row.setOnClickListener {
                // The baby is posted before finish, so SELECTED_BABY observers receive it while
                // this screen closes.
                LiveEventBus.get(Constant.ActionKey.SELECTED_BABY, BabyInfo::class.java).post(item)
                finish()
            }
        }
    }
}
