/*
 * Shows a hospital's service packages with one tab per category, each page being a two-column
 * grid. initData connects the pager and the tabs, then requests the list for the signed-in user's
 * hospital. The LiveData handler splits the flat reply into one package list per category and
 * stores both lists; tab titles and pages then read them by position. Tapping a package opens its
 * product details.
 */
package com.daltalix.fhrinstruments.main.pickshop

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.databinding.ActivityPickShopLayoutBinding
import com.daltalix.fhrinstruments.shoppingmall.activity.ProductDetailsActivity
import com.daltalix.fhrinstruments.shoppingmall.bean.CategoryService
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageList
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 精选商品：医院的服务套餐，每个服务类别一页
 */
class PickShopActivity : BaseVMActivity<ActivityPickShopLayoutBinding, FillOrderViewModel>(ActivityPickShopLayoutBinding::inflate) {

    /**
     * Both lists start empty, so until the reply arrives the pager has no pages and no tabs.
     */
    private var categories: List<CategoryService> = emptyList()
    /**
     * packages[i] holds the packages for page i and is matched by position to categories[i].
     */
    private var packages: List<List<PackageList>> = emptyList()

    override fun viewModelClass(): Class<FillOrderViewModel> = FillOrderViewModel::class.java

    override fun initData() {
        setTopTitle("精选商品")
        binding.viewPager.adapter = PageAdapter()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories.getOrNull(position)?.serviceName
        }.attach()
        // When there is no pregnancy info or hospital id, an empty id is sent.
        mViewModel.getHospitalPackageList(AccountHelper.pregnancyInfo?.hospitalId ?: "")
    }

    override fun observe() {
        super.observe()
        mViewModel.hospitalPackageListLiveData.observe(this) { (categoryList, items) ->
            // The flat list holds each category row followed by its packages.
            val groups = mutableListOf<MutableList<PackageList>>()
            // Items [header, p1, p2, header, p3] become [[p1, p2], [p3]]. Packages that come
            // before the first header have no group and are dropped, as are items with a null
            // packageList.
            items.forEach { item ->
                if (item.itemType == 1) groups.add(mutableListOf()) else item.packageList?.let { groups.lastOrNull()?.add(it) }
            }
            categories = categoryList
            packages = groups
            // Refreshing the adapter also makes the attached TabLayoutMediator rebuild the tabs
            // with the new category names.
            binding.viewPager.adapter?.notifyDataSetChanged()
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = categories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each page is a plain RecyclerView built in code that fills the pager page.
            val list = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = GridLayoutManager(parent.context, 2)
            }
            return object : RecyclerView.ViewHolder(list) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A new item adapter is made on every bind, so a recycled page never shows another
            // category's packages.
            val adapter = MyPageItemAdapter()
            // A category with no matching group gets an empty grid, since getOrNull returns null.
            adapter.setNewInstance(packages.getOrNull(position)?.toMutableList())
            adapter.setOnItemClickListener { _, _, i ->
                val item = adapter.getItem(i)
                ProductDetailsActivity.start(this@PickShopActivity, item.id, item.categoryServiceId, item.hospitalId)
            }
            (holder.itemView as RecyclerView).adapter = adapter
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PickShopActivity::class.java))
        }
    }
}
