/*
 * Screen that shows one swipeable page per commodity, taken from the rights packages passed in the
 * intent. It opens on the selected commodity's page. start puts only commodityId and packages into
 * the intent, and initData reads them back. builderTabView then flattens every package's commodity
 * list into one fragment per commodity, each given its id as an argument. initViewPager hands
 * those fragments to the ViewPager. builderTabView must run first, because the adapter is given
 * the list as it is when initViewPager runs.
 */
package com.daltalix.fhrinstruments.pregnancy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityVipPremnancyDetialBinding
import com.daltalix.fhrinstruments.pregnancy.bean.CommodityListBO
import com.daltalix.fhrinstruments.pregnancy.bean.RightsPackageDetail
import com.daltalix.fhrinstruments.pregnancy.viewmodel.VipPregnancyModel

@Deprecated(message = "废弃")
class VipPregnancyDetailActivity :
    BaseVMActivity<ActivityVipPremnancyDetialBinding, VipPregnancyModel>(
        ActivityVipPremnancyDetialBinding::inflate
    ) {

    //选中的商品id
    var commodityId: String? = null

    var commoditys: ArrayList<CommodityListBO>? = null

    var packageId: String? = null

    var position: String? = null


    var packages: ArrayList<RightsPackageDetail>? = null

    //当前显示的页面下标
    var currentItem: Int = 0


    /**
     * The same list instance is handed to MyAdapter, which reads its pages from it.
     */
    val fragmentList = mutableListOf<Fragment>()
    var firstDraw = true

    var myAdapter: MyAdapter? = null


    companion object {

        /**
         * Only commodityId and packages go into the intent; packages is first copied into a new
         * ArrayList.
         */
        @JvmStatic
        fun start(
            context: Context?, commodityId: String?,
            commoditys: ArrayList<CommodityListBO>,
            packageId: String?,
            packages: List<RightsPackageDetail?>,
            position: Int
        ) {
            // A null context means nothing is started.
            context?.startActivity(
                Intent(context, VipPregnancyDetailActivity::class.java)
                    .putExtra("commodityId", commodityId)
                    .putExtra("packages", ArrayList(packages))
            )
        }
    }

    override fun initData() {
        setTopTitle("权益介绍")
        setTopLine(0)
        setToptitleBack(resources.getColor(R.color.white))

        commodityId = intent.getStringExtra("commodityId")

        // If the extra is missing this is null, builderTabView adds no fragments, and the pager
        // shows no pages.
        packages =
            intent.getParcelableArrayListExtra<RightsPackageDetail>("packages")

        builderTabView()
        initViewPager()

    }

    override fun observe() {
        super.observe()
    }

    private fun builderTabView() {
        val mPackages = packages

        // Example: packages with 2 and 3 commodities give 5 pages in that order; a package whose
        // commodityLists is null adds none.
        val commodityLists = mPackages?.flatMap {
            it.commodityLists ?: emptyList()
        }


        commodityLists?.apply {
            forEachIndexed { index, bo ->
                if (bo.id == commodityId) currentItem = index
                val bundle = Bundle()
                bundle.putString("commodityId", bo.id)
                val fragment = VipPregnancyDetailFragment()
                fragment.arguments = bundle
                fragmentList.add(fragment)
            }

        }
    }


    private fun initViewPager() {
        myAdapter = MyAdapter(supportFragmentManager, fragmentList)
        binding.viewPager.adapter = myAdapter
        // Keeps up to four pages on each side of the current one alive, so their image lists are
        // not reloaded when the user swipes nearby.
        binding.viewPager.offscreenPageLimit = 4
        // Animates to the selected commodity's page, using the index found in builderTabView.
        binding.viewPager.setCurrentItem(currentItem, true)
    }


    override fun viewModelClass(): Class<VipPregnancyModel> = VipPregnancyModel::class.java

    /**
     * Returns the prebuilt fragments by position and gives every page an empty title.
     */
    open class MyAdapter(
        fragmentActivity: FragmentManager,
        var fragmentList: List<Fragment>
    ) :
        FragmentPagerAdapter(fragmentActivity) {

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    private fun getHaveInIntentionValue(): Int? {
        return MMKVTools.decode("vip_have_intention", 0)
    }

}
