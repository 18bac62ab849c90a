/*
 * Shows a sugar-control home screen: initDataVB asks the view model for an item list and a scheme
 * count, and observe turns both replies into the screen. The list's first item goes into a header
 * card above a two-column grid, and the remaining items fill the grid through
 * SugarControlMainAdapter. The count is comma-grouped and shown as a coloured span. Tapping the
 * header or a grid cell opens SugarControlSecondActivity with that item's id, name and image URL.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.daltalix.common.R
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.databinding.ActivityHomeSugarControlBinding
import com.daltalix.fhrinstruments.databinding.ActivitySugarControlMainAskBinding
import com.daltalix.fhrinstruments.homehealth.weight.utils.GridItemDecoration
import com.daltalix.fhrinstruments.main.bean.SugarControlItemBean
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel

class SugarControlMainActivity :
    BaseNewVMActivity<ActivityHomeSugarControlBinding, HomePageViewModel>(ActivityHomeSugarControlBinding::inflate) {

    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }

    private val mAdapter: SugarControlMainAdapter by lazy {
        SugarControlMainAdapter()
    }

    /**
     * Header card binding; the list observer writes into it, so initViewVB must assign it before
     * the first list arrives, or the access throws.
     */
    lateinit var inflate: ActivitySugarControlMainAskBinding

    /**
     * Fields of the header item, kept for the header click; they stay empty strings until a list
     * arrives, and also when the list is empty.
     */
    var askId: String = ""
    var askName: String = ""
    var askImageUrl: String = ""

    override fun ActivityHomeSugarControlBinding.initDataVB() {
        mViewModel.listSugarControl()
        mViewModel.getSchemeCountByParam()
    }

    override fun observe() {
        super.observe()
        mViewModel.listSugarControlData.observe(this) {
            // the first item fills the header card, the rest go to the grid
            val mutableList = it?.toMutableList()
            // On an empty list this yields null, so the header shows no title and the three ask
            // fields fall back to empty strings.
            val askData = mutableList?.removeFirstOrNull()
            inflate.tvTitle.text=askData?.name
            Glide.with(inflate.ivImage).load(askData?.imgUrl).into(inflate.ivImage)
            askId=askData?.id ?: ""
            askName=askData?.name?:""
            askImageUrl=askData?.imgUrl?:""
            mAdapter.setNewInstance(mutableList)
        }
        mViewModel.getSchemeCountByParamData.observe(this) {
            val addCommasToIntegerString = addCommasToIntegerString(it)
            val tip2 =
                SpanUtils().append(addCommasToIntegerString).setForegroundColor(Color.parseColor("#ff406f")).setFontSize(40, true)
                    .append("个伙伴与你同行").create()
            binding.tip2.text = tip2

        }
    }

    /**
     * Groups digits in threes by walking the reversed string and adding a comma after every third
     * character unless it is the last, then reversing back; for "1234567" the reversed "7654321"
     * becomes "765,432,1" and then "1,234,567", while "123" stays unchanged and an empty string
     * returns empty.
     */
    fun addCommasToIntegerString(numberString: String): String {
        val reversed = numberString.reversed()
        val stringBuilder = StringBuilder()
        for ((index, char) in reversed.withIndex()) {
            stringBuilder.append(char)
            if ((index + 1) % 3 == 0 && index != reversed.length - 1) {
                stringBuilder.append(",")
            }
        }
        return stringBuilder.reversed().toString()
    }

    override fun ActivityHomeSugarControlBinding.initViewVB() {
        inflate = ActivitySugarControlMainAskBinding.inflate(layoutInflater)
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, true, true)
        // The status bar is made translucent just above, so the title bar is padded down by its
        // height to keep clear of it.
        binding.flTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        val itemDecoration =
            GridItemDecoration.Builder(this@SugarControlMainActivity)
                .setHorizontalSpan(R.dimen.dp17)
                .setColor(0)
                .setVerticalSpan(R.dimen.dp29)
                .setShowLastLine(true)
                .build()
        RvUtils.with(this@SugarControlMainActivity)
            .adapter(mAdapter)
            .layoutManager(GridLayoutManager(this@SugarControlMainActivity, 2))
            .into(recyclerView)
        setAdapterEmpty(mAdapter)
        // The header is the card built at the top of this method; observe later fills in its
        // title, its image and the ask fields.
        mAdapter.addHeaderView(inflate.root)
        tvBack.setOnClickListener {
            finish()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            SugarControlSecondActivity.start(this@SugarControlMainActivity,item.id, item.name, item.imgUrl)
        }
        searchView.setOnClickListener {
            SugarControlSearchActivity.start(this@SugarControlMainActivity)
        }
        // Opens the detail screen for the header item using the stored fields, which are still
        // empty if no list has loaded.
        inflate.root.setOnClickListener {
            SugarControlSecondActivity.start(this@SugarControlMainActivity,askId, askName, askImageUrl)
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SugarControlMainActivity::class.java)
            context.startActivity(intent)
        }
    }
}
