/*
 * Shows the visit conclusion for one reservation as swipeable tabs. start() passes the reservation
 * id as the "id" extra. initDataVB reads it back, asks the view model for the result and observes
 * visitsResultBeanData. Each result is turned into JSON and matched against the children of a
 * dictionary from BaseApplication, and every child whose value names an object in the result
 * becomes one tab title and one MyVisitsResultFragment. The fragments and titles go into
 * MyAdapter, which drives the ViewPager and the sliding tab strip.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.gson.Gson
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.databinding.ActivityNewBabyDataChartBinding
import com.daltalix.fhrinstruments.homehealth.newbaby.NewBabyDatahistoryFragment
import org.json.JSONObject

//我的预约 - 结果
class MyVisitsResultActivity :
    BaseNewVMActivity<ActivityNewBabyDataChartBinding, MyVisitsViewModel>(
        ActivityNewBabyDataChartBinding::inflate
    ) {

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            // The extra key "id" must match the one initDataVB reads.
            val intent = Intent(context, MyVisitsResultActivity::class.java)
                .putExtra("id", id)
            context.startActivity(intent)
        }
    }
    private var myAdapter: MyAdapter? = null
    var newBabyDatahistoryFragment: NewBabyDatahistoryFragment? = null
    private var fragmentList: MutableList<Fragment> = mutableListOf()

    private val titles: MutableList<String> = mutableListOf()

    override fun viewModelClass(): Class<MyVisitsViewModel> = MyVisitsViewModel::class.java

    override fun ActivityNewBabyDataChartBinding.initViewVB() {
        setTopTitle("访视结论")
        setToptitleBack(-1)
    }

    override fun ActivityNewBabyDataChartBinding.initDataVB() {
        // A missing extra becomes an empty string, and that is still sent to getReservationResult.
        val id = intent.getStringExtra("id") ?: ""
        mViewModel.getReservationResult(id)

        val dictionary =
            BaseApplication.getDictionaryForId("1730182496007790593") //获取字典

        val listDic = dictionary?.children

        // The observer can run more than once, so titles and fragmentList are cleared first and
        // the tabs are rebuilt rather than appended.
        mViewModel.visitsResultBeanData.observe(this@MyVisitsResultActivity) {

            if(it!=null){
                emptyViewLayout.linear.visibility = View.GONE
                val resultMap = it?.resultMap

                // The result map goes through Gson into org.json so that its entries can be looked
                // up by the dictionary's value strings.
                val resultMapJson = Gson().toJson(resultMap)

                // desFieldsList and questDetailList stay index-aligned with titles, because all
                // three get exactly one entry per accepted dictionary item. For example, with
                // children A, B and C and a result holding only A and C, there are two titles, [A,
                // C], and two fragments.
                val desFieldsList = mutableListOf<String?>()
                val questDetailList = mutableListOf<String>()
                val resultMapJsonObject = JSONObject(resultMapJson)
                titles.clear()
                fragmentList.clear()

                listDic?.forEach { dicItem ->
                    // only a missing entry for this key is skipped; a bad entry fails the whole result
                    val keyObject = try {
                        // getJSONObject throws when the key is absent or not an object, and the
                        // catch then skips this item.
                        resultMapJsonObject.getJSONObject(dicItem.value) ?: return@forEach
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@forEach
                    }
                    // The nested object is passed on as JSON text, which the fragment parses as a
                    // map from string to string.
                    val questDetailStr = keyObject.getJSONObject("questDetial")

                    titles.add(dicItem.name)
                    desFieldsList.add(dicItem.description)
                    questDetailList.add(questDetailStr.toString())
                }

                for (i in titles.indices) {
                    val fragment = MyVisitsResultFragment()
                    val bundle = Bundle()
                    // These argument keys must match what MyVisitsResultFragment reads.
                    bundle.putString("info", questDetailList[i])
                    bundle.putString("desFields", desFieldsList[i])
                    fragment.arguments = bundle
                    fragmentList.add(fragment)
                }


                myAdapter = MyAdapter(
                    supportFragmentManager,
                    fragmentList,
                    titles.toTypedArray()
                )
                viewPager.adapter = myAdapter
                // Keeps up to three pages on each side of the current one alive.
                viewPager.offscreenPageLimit = 3
                slidingTabLayout.setViewPager(viewPager)
            }

            if (it == null) {
                val resultMapEmpty = { emptyViewLayout.linear.visibility = View.VISIBLE }
            }
        }
    }

    /**
     * The titleString array must have at least as many entries as fragmentList, or getPageTitle
     * goes out of range.
     */
    open class MyAdapter(
        fragmentActivity: FragmentManager, //这边要注意，使用的是getSupportFragmentManager
        var fragmentList: List<Fragment>,
        var titleString: Array<String>
    ) :
        FragmentPagerAdapter(fragmentActivity) {
        override fun getCount(): Int {
            return fragmentList.size
        }


        override fun getPageTitle(position: Int): CharSequence? {
            return titleString[position]
        }

        override fun getItem(position: Int): Fragment {

            return fragmentList.get(position)
        }
    }
}
