/*
 * Shows a three-page tabbed history screen, one fragment per page, with a title-bar icon whose
 * action depends on the selected page. initView builds the ViewPager2 adapter and binds tab titles
 * through TabLayoutMediator. It also records the selected page in indexPosition, which the icon's
 * click handler reads to choose which LiveEventBus event to post. The starting page comes from the
 * "jump" intent extra, and onCreate registers three broadcast actions through the base class.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityProductiveHistoryBinding
import com.daltalix.fhrinstruments.productive.adapter.HistoryFilterAdapter
import com.daltalix.fhrinstruments.productive.adapter.ProductHomeListAdapter
import com.daltalix.fhrinstruments.productive.entity.ModelEntity
import com.daltalix.fhrinstruments.productive.fragment.EvaluationFragment
import com.daltalix.fhrinstruments.productive.fragment.HistoryProductiveFragment
import com.daltalix.fhrinstruments.productive.fragment.TrainingFragment
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

class ProductiveHistoryActivity : BaseVMActivity<ActivityProductiveHistoryBinding, ProductiveHealthViewModel>(
    ActivityProductiveHistoryBinding::inflate), OnItemClickListener {
    override fun viewModelClass(): Class<ProductiveHealthViewModel> {
        return ProductiveHealthViewModel::class.java
    }

    /**
     * Selected page index, written by onPageSelected and read by the right-icon click handler;
     * starts at 0 to match the default first page.
     */
    private var indexPosition = 0


    override fun initData() {}
    /**
     * Page requested by the caller via the "jump" extra, 0 when absent.
     */
    private var jump = 0
    private val modelAdapter: ProductHomeListAdapter? by lazy {
        ProductHomeListAdapter().also {
            it.setOnItemClickListener(this)
        }
    }
    private val gridLayoutManager: GridLayoutManager? by lazy {
        GridLayoutManager(this, 1)
    }
    private val historyFilterAdapter: HistoryFilterAdapter? by lazy {
        HistoryFilterAdapter().also {
            it.setOnItemClickListener(this)
        }
    }

    /**
     * Both adapters register this activity as their listener, so every item clicked in either list
     * must be a ModelEntity or the cast throws; the entity's activity class is launched directly.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity: ModelEntity = adapter.data[position] as ModelEntity
        startActivity(Intent(this@ProductiveHistoryActivity, entity.activity))
    }

    override fun initView() {
        super.initView()
        // Keeps the screen from sleeping while this window is visible.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setTopTitle("康复记录")

        jump = intent.getIntExtra("jump", 0)
        // Page 0 posts a filter event and page 1 a training event; page 2 posts nothing, and the
        // icon is hidden there anyway.
        setRightIcon(R.mipmap.prodictive_fill) {
            when (indexPosition) {
                0 -> LiveEventBus.get<Boolean>("action.click.filter").post(true)
                1 -> LiveEventBus.get<Boolean>("action_click_training").post(true)
            }
        }
        binding.viewpage2.adapter = object : FragmentStateAdapter(this) {
            // Must stay in step with the cases in createFragment and the tab titles below, which
            // only cover positions 0 to 2.
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> HistoryProductiveFragment.newInstance(2)
                    1 -> TrainingFragment.newInstance(1)
                    2 -> EvaluationFragment.newInstance(3)
                    else -> {
                        HistoryProductiveFragment()
                    }
                }
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewpage2) { tab, position ->
            tab.text = when (position) {
                0 -> "康复记录"
                1 -> "训练记录"
                2 -> "评估记录"
                else -> {
                    "待开发"
                }

            }
        }.attach()
        // Hides the right icon on page 2 and keeps indexPosition current so the icon click targets
        // the visible page.
        binding.viewpage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                indexPosition = position
                showRightIcon(position == 0 || position == 1)

            }
        })

        // Set after the callback is registered so onPageSelected runs for the initial page;
        // ViewPager2 clamps values outside 0 to 2, e.g. jump = 5 opens page 2.
        binding.viewpage2.currentItem = jump
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Delivered broadcasts for these actions arrive in receiverUpdate, which here only defers
        // to the base class.
        registerReceiver("jpd.action.LOG",
            "jpd.action.BLE_SEND", "jpd.action.BLE_RECEIVE")
    }

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
    }
}
