/*
 * Shows the detail screen for one cookbook entry, which is either a single ingredient (foodType 1)
 * or a dish. Data comes first from the "cookbook" extra and then from the view model's
 * cookbookInfoData once getDiningSchemeCookbook answers. Each time data arrives, setChart,
 * builderView and mergeFoodData redraw the screen from the shared cookbookInfo. Tapping a list row
 * calls getFoodDetail, and foodDetailData then opens DietExerciseDetailsActivity. The save button
 * either opens DietExerciseActivity straight away or saves the status first and opens it when
 * saveSuccess is true.
 */
package com.daltalix.fhrinstruments.healthplan.detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.PositionItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.format
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityDishesDetailLayoutBinding
import com.daltalix.fhrinstruments.databinding.ItemPieChartLegendLayoutBinding
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo
import com.daltalix.fhrinstruments.healthplan.bean.FoodInfo
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietExerciseDetailsActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietExerciseActivity
import kotlin.math.roundToInt

class DishesDetailActivity :
    BaseVMActivity<ActivityDishesDetailLayoutBinding, DietPlanDetailViewModel>(
        ActivityDishesDetailLayoutBinding::inflate
    ) {

    /**
     * Set either in initData from the extra or in the cookbookInfoData observer, and read by every
     * render method, so those methods must not run before one of these assignments.
     */
    private lateinit var cookbookInfo: CookbookInfo
    private val mAdapter = MyAdapter()

    var cookId: String? = null

    var diningSchemeId: String? = null

    var mealCode: String? = null


    override fun viewModelClass(): Class<DietPlanDetailViewModel> {
        return DietPlanDetailViewModel::class.java
    }

    /**
     * A missing extra leaves the screen blank until the view model emits, and a null cookId skips
     * the fetch entirely.
     */
    override fun initData() {
        val info = intent.getParcelableExtra<CookbookInfo>("cookbook")
        cookId = intent.getStringExtra("cookId")
        diningSchemeId = intent.getStringExtra("diningSchemeId")
        mealCode = intent.getStringExtra("mealCode")
        if (info != null) {
            cookbookInfo = info
            setChart()
            builderView()
            mergeFoodData()
        }
        (cookId)?.let { mViewModel.getDiningSchemeCookbook(it, diningSchemeId, mealCode) }
    }

    /**
     * Runs again on each cookbookInfoData emission, so titles, listeners, image and calorie text
     * are set anew from the current cookbookInfo.
     */
    fun builderView() {
        Log.e("builderView", "" + cookbookInfo.foodType)
        if (cookbookInfo.foodType == 1) {
            setTopTitle("食材详情")
            binding.tvTitle2.text = "${cookbookInfo.name}可替换食物"
        } else {
            setTopTitle("菜谱详情")
            binding.tvTitle2.text = "包含的食物"
        }
        binding.tvFoodTitle.text = cookbookInfo.name ?: ""
        setToptitleBack(Color.WHITE)
        RvUtils.with(this).itemDecoration(
            PositionItemDecoration(0, listOf(), 0, 10.toPx())
        ).adapter(mAdapter).into(binding.recyclerView)
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItemOrNull(position)
            data?.apply {
                mViewModel.getFoodDetail(definitionId)
            }
        }
        // Status is saved only when the entry is not marked complete (completeFalg other than 1)
        // and has a non-empty taskId, and in every other case the activity opens at once.
        binding.btnSave.setOnClickListener {
            if (cookbookInfo.completeFalg == 1) {
                DietExerciseActivity.start(this)
                return@setOnClickListener
            }
            if (cookbookInfo.taskId.isNullOrEmpty()) {
                DietExerciseActivity.start(this)
                return@setOnClickListener
            }
            // On success the saveSuccess observer opens DietExerciseActivity, so the save path
            // navigates only after the view model reports true.
            mViewModel.saveDietStatus(cookbookInfo)
        }
        Glide.with(this).load(cookbookInfo.imgUrl).centerCrop()
            .into(binding.ivPic)
        // The first line is the bold total calories followed by a line break, then the smaller
        // grey unit text, and a null total leaves only the unit.
        val span = SpanUtils().appendLine(cookbookInfo.totalCalories?.toString() ?: "")
            .setBold()
            .append("千卡").setFontSize(12, true)
            .setForegroundColor(getCol(com.daltalix.common.R.color.color_ACA6A8)).create()
        binding.tvCalorie.text = span
    }

    override fun observe() {
        super.observe()
        mViewModel.foodDetailData.observe(this) {
            it?.run { DietExerciseDetailsActivity.start(this@DishesDetailActivity, this) }
        }
        mViewModel.saveSuccess.observe(this) {
            if (it == true) {
                DietExerciseActivity.start(this@DishesDetailActivity)
            }
        }
        mViewModel.cookbookInfoData.observe(this) {
            cookbookInfo = it!!
            setChart()
            builderView()
            mergeFoodData()
        }
    }

    /**
     * Draws a ring chart from the describeList items of type 2 and builds a custom legend row for
     * each slice in binding.llLegend, because the chart's own legend is disabled.
     */
    private fun setChart() {
        val entries = cookbookInfo.describeList?.mapNotNull {
            // A null quantity still adds a slice with value 0, so it keeps its place in the
            // legend.
            if (it.type == 2) PieEntry(it.quantity?.toFloat() ?: 0f, it.name.orEmpty()) else null
        }
        val chart = binding.pieChart
        chart.description.isEnabled = false
        val legend: Legend = chart.legend
        legend.isEnabled = false
        legend.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        val dataSet = PieDataSet(entries, null)
        // MPAndroidChart reuses these three colours in a cycle, so a fourth slice gets the first
        // colour again.
        dataSet.setColors(
            Color.parseColor("#FFED6E"),
            Color.parseColor("#FFA37A"),
            Color.parseColor("#FF7698")
        )
        dataSet.setDrawValues(false)
        dataSet.setDrawIcons(false)
        dataSet.isHighlightEnabled = false
        chart.setTouchEnabled(false)
        chart.setDrawCenterText(false)
        chart.setDrawSlicesUnderHole(false)
        chart.setDrawEntryLabels(false)
        // The hole takes 80 percent of the radius, so the pie is drawn as a thin ring.
        chart.holeRadius = 80f

        // 去掉图表的描述
        chart.description.isEnabled = false
        chart.data = PieData(dataSet)
        val total = entries?.sumOf { it.value.toDouble() }
        // Cleared first so that redrawing after the view model emits does not stack a second set
        // of legend rows.
        binding.llLegend.removeAllViews()
        // Legend entries are matched to data entries by index, and each legend entry's form colour
        // is the slice colour.
        chart.legend.entries.forEachIndexed { index, it ->
            val color = it.formColor
            val name = it.label
            val value = entries?.getOrNull(index)?.value?.toDouble()
            // Percentages are rounded one by one, so quantities 1, 1 and 1 give 33% each and sum
            // to 99. A zero or null total leaves the percent text empty.
            val ratio = if (total != null && total != 0.0 && value != null) {
                ((value / total) * 100).roundToInt()
            } else null
            ItemPieChartLegendLayoutBinding.inflate(layoutInflater, binding.llLegend, true).apply {
                viewLabel.backgroundTintList = ColorStateList.valueOf(color)
                tvName.text = name.orEmpty()
                tvPercent.text = ratio?.let { "$it%" } ?: ""
                tvNum.text = value?.let { it.format(1, 1) } ?: ""
                tvNum.visibility = View.VISIBLE
            }
        }
        // After 200 ms the chart is laid out again and a zero-distance scroll is sent to the
        // scroll view.
        binding.pieChart.postDelayed({
            binding.pieChart.requestLayout()
            binding.scrollView.smoothScrollBy(0, 0)
        }, 200)
    }

    /**
     * Flattens cookList into adapter rows. For a dish, each parent is followed by its children
     * marked as itemType 1 with replaceableFood set to the parent name, so [A with x, y] gives [A,
     * x, y]. For an ingredient, parents are left out and only the children are listed.
     */
    private fun mergeFoodData() {
        val data = if (cookbookInfo.foodType != 1) {
            cookbookInfo.cookList?.flatMap { parentFood ->
                val list = mutableListOf(parentFood)
                list.addAll(parentFood.cookChildren?.mapIndexed { index, foodInfo ->
                    foodInfo.replaceableFood = parentFood.cookName
                    foodInfo.itemType = 1
                    foodInfo.isTop = index == 0
                    // Marks the last child. A single child is both top and bottom, so it gets the
                    // fully rounded background.
                    foodInfo.isBottom = index == parentFood.cookChildren?.size?.minus(1)
                    foodInfo
                } ?: emptyList())
                list
            }
        } else {
            cookbookInfo.cookList?.flatMap { parentFood ->
                val list = mutableListOf<FoodInfo>()
                list.addAll(parentFood.cookChildren?.mapIndexed { index, foodInfo ->
                    foodInfo.isTop = index == 0
                    foodInfo.isBottom = index == parentFood.cookChildren?.size?.minus(1)
                    foodInfo
                } ?: emptyList())
                list
            }
        }
        mAdapter.setNewInstance(data?.toMutableList())
    }

    private class MyAdapter :
        BaseQuickAdapter<FoodInfo, BaseViewHolder>(0) {
        /**
         * A viewType of 1 uses the substitute-food layout and any other value uses the plain food
         * layout.
         */
        override fun getDefItemViewType(position: Int): Int {
            return data[position].itemType
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return createBaseViewHolder(
                parent,
                if (viewType == 1) R.layout.item_dishes_may_food_layout else R.layout.item_dishes_food_layout
            )
        }

        /**
         * The count text is descNum, then the unit name, then the grams. For example, "2", a unit
         * and quantity 150 give "2<unit>    150g", and a quantity that is null or 0 leaves out the
         * grams.
         */
        override fun convert(holder: BaseViewHolder, item: FoodInfo) {
            var country =
                (item.descNum ?: "") + getUnit(item.descUnit)
            // 处理限量描述
            val quantity = item.quantity
            if (quantity != null && quantity > 0) {
                country += "    ${quantity}g"
            }

            holder.setText(R.id.tv_name, item.cookName.orEmpty())
                .setText(R.id.tv_count, country)
                .setText(R.id.tv_calorie, "${item.calorie ?: "--"}kcal")
            Glide.with(context).load(item.imgSmallUrl)
                .centerCrop()
                .placeholder(com.daltalix.common.R.mipmap.common_default_icon)
                .error(com.daltalix.common.R.mipmap.common_default_icon)
                .into(holder.getView<ImageView>(R.id.iv_pic))
            val layoutPosition = holder.layoutPosition
            // Consecutive substitute rows are drawn as one rounded block. The first row rounds the
            // top corners, the last rounds the bottom, and the rows between use a flat colour.
            if (item.itemType == 1) {
                holder.getView<View>(R.id.view_bg).setBackgroundResource(if (item.isTop && item.isBottom) {
                    com.daltalix.common.R.drawable.bg_f9f8f8_8_round
                } else if (item.isTop) {
                    com.daltalix.common.R.drawable.bg_f9f8f8_8_top_round
                } else if (item.isBottom) {
                    com.daltalix.common.R.drawable.bg_f9f8f8_8_bottom_round
                } else com.daltalix.common.R.color.back_f9f8f8
                )
                // The label shows the parent's name when replaceableFood is set and otherwise the
                // item's own cookName. It is visible only on the first row of a group.
                holder.setText(R.id.tv_label, (item.cookName + "可替换食物").orEmpty())
                item.replaceableFood?.let {
                    holder.setText(R.id.tv_label, "${it}可替换食物".orEmpty())
                }
                holder.setGone(R.id.tv_label, !item.isTop)
                holder.setGone(R.id.space1, !item.isTop)
                holder.setGone(R.id.space2, !item.isBottom)
                holder.setGone(R.id.space3, !item.isLast)
            } else {
                holder.setGone(R.id.line, data.getOrNull(layoutPosition)?.itemType == 1)
            }

        }

        /**
         * Looks in the global dictionary list for the entry with the fixed id and returns the name
         * of the child whose value equals the unit number as text. Because forEachIndexed is
         * inline, the return inside it leaves getUnit directly. A null unit, a missing list or no
         * match gives "".
         */
        fun getUnit(unit: Int?): String {
            if (unit == null) return ""
            BaseApplication.dictionaryList?.run {
                forEachIndexed { index: Int, dictionary ->
                    if (dictionary.id == "1382543953538191360") {
                        dictionary.children.forEachIndexed { childIndex, childItem ->
                            if (dictionary.children[childIndex].value == "${unit}") {
                                return dictionary.children[childIndex].name
                            }
                        }
                    }
                }
            }
            return ""
        }

    }


    companion object {

        /**
         * A null context builds the intent but starts nothing. Optional ids that are not given are
         * stored as null extras, which initData reads back as null.
         */
        @JvmStatic
        fun start(
            context: Context?,
            cookbookInfo: CookbookInfo?,
            cookId: String? = null,
            diningSchemeId: String?=null,
            mealCode: String?=null,
        ) {
            val intent = Intent(context, DishesDetailActivity::class.java)
                .putExtra("cookbook", cookbookInfo)
                .putExtra("cookId", cookId)
                .putExtra("diningSchemeId", diningSchemeId)
                .putExtra("mealCode", mealCode)
            context?.startActivity(intent)

        }


    }

}
