/*
 * Shows one baby's growth records as four swipeable tabs: a record list followed by three chart
 * pages. The selected baby is read from MMKV under "key_jaundice_baby_HW" and replaced whenever a
 * BabyInfo arrives on "action.selected.baby"; that event also writes it back to MMKV. Each time a
 * baby is set, refresh() builds the fragments and pager adapter on the first call only. On later
 * calls it only hands the new id to the history fragment. When no baby is stored, the baby picker
 * is opened and the empty view is shown.
 */
package com.daltalix.fhrinstruments.homehealth.newbaby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.ui.healthrecords.BabyListActivity
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityNewBabyDataChartBinding
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

class NewBabyChartActivity : BaseNewVMPregnancyActivity<ActivityNewBabyDataChartBinding, HomeHealthViewModel>(ActivityNewBabyDataChartBinding::inflate) {

    private var fragmentList: MutableList<Fragment>? = null
    var newBabyDatahistoryFragment: NewBabyDatahistoryFragment? = null
    private var myAdapter: MyAdapter? = null
    private var selectedBaby: BabyInfo? = null

    /**
     * Tab titles, indexed by pager position, so their order must match fragmentList: the history
     * list first, then the chart types 1 to 3.
     */
    private val titleString = arrayOf(
        "记录列表",
        "身高曲线",
        "体重曲线",
        "头围曲线"
    )

    override fun ActivityNewBabyDataChartBinding.initDataVB() {
        selectedBaby = MMKVTools.decodeParcelable("key_jaundice_baby_HW", BabyInfo::class.java)
        // With no stored baby, refresh() below does nothing, so only the picker and the empty view
        // appear.
        if (selectedBaby == null) {
            BabyListActivity.start(this@NewBabyChartActivity, type = 1)
            emptyViewLayout.linear.visibility = View.VISIBLE
        }
        refresh()
    }

    override fun ActivityNewBabyDataChartBinding.initViewVB() {
        setTopTitle("请选择宝宝 >")

        selectedBaby = MMKVTools.decodeParcelable("key_jaundice_baby_HW", BabyInfo::class.java)

        // Stores the picked baby before refreshing, so the choice is read back from MMKV the next
        // time this screen opens.
        LiveEventBus.get("action.selected.baby", BabyInfo::class.java)
            .observe(this@NewBabyChartActivity
            ) { it ->
                MMKVTools.encode("key_jaundice_baby_HW", it)
                selectedBaby = it
                refresh()
            }

        // Tapping the title reopens the picker, which lets the user switch babies after one is
        // shown.
        topBinding?.topConlayout?.topTitle?.setOnClickListener {
            BabyListActivity.start(this@NewBabyChartActivity, type = 1)
        }

        setToptitleBack(-1)

        setRightText(R.string.string_add, resources.getColor(com.daltalix.common.R.color.color_FF406F)){
            // Nothing happens when no baby is selected; a baby whose id is null gets a toast
            // instead of opening the add screen.
            selectedBaby?.let { baby ->
                baby.id?.let { babyId->
                    NewBabyAddDataActivity.start(this@NewBabyChartActivity, babyId)
                }?:toast("id不能为空")
            }

        }
    }

    private fun ActivityNewBabyDataChartBinding.refresh() {
        selectedBaby?.let {
            setTopTitle(it.name+" >")
            emptyViewLayout.linear.visibility = View.GONE
            // fragmentList survives across calls; it is created lazily, together with the
            // fragments, on the first selected baby.
            if (fragmentList == null) {
                fragmentList = mutableListOf()
            }

            // The history fragment doubles as the marker that the pages were already built, so the
            // chart loop runs once per activity.
            if (newBabyDatahistoryFragment == null) {
                newBabyDatahistoryFragment = NewBabyDatahistoryFragment()
                val bundle1 = Bundle()
                bundle1.putString("babyId", it.id ?: "")
                newBabyDatahistoryFragment?.arguments = bundle1
                fragmentList?.add(newBabyDatahistoryFragment!!)

                // The index becomes the chart's "type", giving list positions 1 to 3. Null baby
                // fields fall back to sex 1, birthDay 0 and empty strings.
                for (index in 1..3) {
                    val newBabyDataChartFragment = NewBabyDataChartFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", index)
                    bundle.putInt("sex", it.sex ?: 1)
                    bundle.putString("pregnantId", it.id ?: "")
                    bundle.putInt("birthDay", it.birthDay ?: 0)
                    bundle.putString("dateBirth", it.dateBirth ?: "")
                    newBabyDataChartFragment.arguments = bundle
                    fragmentList?.add(newBabyDataChartFragment)
                }
            }else{
                // Later calls do not touch the chart fragments' arguments here; only the history
                // list is pointed at the new baby id.
                newBabyDatahistoryFragment?.refreshBabyId(it.id ?: "")
            }

            if (myAdapter == null) {
                myAdapter = MyAdapter(supportFragmentManager, fragmentList!!, titleString)
                viewPager.adapter = myAdapter
                // A limit of 3 keeps all other pages alive on both sides of the current one, so
                // none of the four fragments is dropped while swiping.
                viewPager.offscreenPageLimit = 3
                slidingTabLayout.setViewPager(viewPager)
            }


        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java

    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // With a null context no activity is started, because the call is skipped by the safe
            // call.
            val intent = Intent(context, NewBabyChartActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * The adapter serves fragments from the list it is given. getPageTitle indexes titleString
     * directly, so titleString needs at least as many entries as fragmentList.
     */
    open class MyAdapter(
        fragmentActivity: FragmentManager,
        var fragmentList: List<Fragment>,
        var titleString: Array<String>
    ) : FragmentPagerAdapter(fragmentActivity) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleString[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
