/*
 * Runs a search screen that switches between a history page and a result page. Search history
 * lives in a Room database, where each record is keyed by its name. Submitting a query, or tapping
 * a history tag, goes through search(). That call records the key, shows the loading empty view,
 * asks HomePageViewModel for results and shows the result page. The view model's LiveData then
 * fills the adapter and the count line. A delete mode, tracked in isShowCloseBt, changes how the
 * history tags are rebuilt. Back first returns from the results to the history page and only then
 * closes the screen.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.room.Room
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivitySugarControlSearchBinding
import com.daltalix.fhrinstruments.databinding.ItemSugarControlSearchTagBinding
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.SugarControlSearchData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.SugarControlSearchDataDao
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.SugarControlSearchDatabase

class SugarControlSearchActivity : BaseNewVMActivity<ActivitySugarControlSearchBinding, HomePageViewModel>(ActivitySugarControlSearchBinding::inflate) {

    /**
     * Both stay null until initDatabase runs, so every DAO call made through ?. before that does
     * nothing.
     */
    private var db: SugarControlSearchDatabase? = null
    private var sugarControlSearchDataDao: SugarControlSearchDataDao? = null

    /**
     * Read by setHistoryAdapter each time the tags are rebuilt: true shows the delete icons,
     * narrows the padding and stops a tag tap from searching.
     */
    var isShowCloseBt = false //是否显示删除按钮
    /**
     * Checked by onBackPressed to decide whether Back only leaves the result page.
     */
    var isShowResultPage = false //是否显示搜索结果

    companion object{
        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context, SugarControlSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
    //加载适配器
    private val mAdapter : SugarControlSearchAdapter by lazy {
        SugarControlSearchAdapter()
    }

    override fun viewModelClass(): Class<HomePageViewModel> = HomePageViewModel::class.java

    override fun observe() {
        super.observe()

        mViewModel.totalCount.observe(this) {
            binding.tvResultCount.text = "为您匹配到以下${it}条内容"

        }

        // The empty view is switched from its loading text to the no-content text before the list
        // is replaced, so an empty result shows that message. The current key is passed on so the
        // rows highlight it.
        mViewModel.listSugarControlSearchData.observe(this){

            setEmptyViewStatus()
            mAdapter.setNewInstance(it.toMutableList())
            mAdapter.setKeyWords(currentSearchKey)
        }
    }

    override fun ActivitySugarControlSearchBinding.initDataVB() {
    }

    override fun ActivitySugarControlSearchBinding.initViewVB() {

        //初始化顶部标题
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, true, true)
        binding.root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        setTopTitle("控糖专场")

        // initDatabase has to run before getAllHistoryData; otherwise the DAO is still null and
        // the history page stays blank.
        initSearch(this)
        initRv(this)
        initDatabase()
        getAllHistoryData(this)

        tvBack.setOnClickListener { onBackPressed() }
        // Entering delete mode rebuilds the history, because icon visibility and padding are fixed
        // when each tag is inflated.
        ivDelete.setOnClickListener {
            llDelete.visibility = View.VISIBLE
            ivDelete.visibility = View.GONE
            isShowCloseBt = true
            getAllHistoryData(binding)
        }
        tvComplete.setOnClickListener {
            llDelete.visibility = View.GONE
            ivDelete.visibility = View.VISIBLE
            isShowCloseBt = false
            getAllHistoryData(binding)
        }
        tvDeleteAll.setOnClickListener {
            // Everything is wiped only after the confirmation callback, and then the tags are
            // rebuilt from the now empty table.
            simpleSecondsTips(this@SugarControlSearchActivity,"是否删除全部历史记录" ){
                sugarControlSearchDataDao?.deleteAll()
                getAllHistoryData(binding)
            }
        }
    }

    fun initRv(binding: ActivitySugarControlSearchBinding) {
        RvUtils.with(this)
            .adapter(mAdapter)
            .into(binding.recyclerView)
        setAdapterEmpty(mAdapter)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!ClickUtils.isFastClick()) {
                val itemData = mAdapter.getItem(position)
                when (view.id) {
                    R.id.tvItemclick -> {
                        // A parentId of "0" marks a category, which opens the second-level list; a
                        // null name or image becomes an empty string.
                        if (itemData.parentId == "0") {
                            //文章目录
                            SugarControlSecondActivity.start(
                                this,
                                itemData.id, itemData.parentName?:"", itemData.imgUrl?:""
                            )
                            return@setOnItemChildClickListener
                        }
                        // Every other item opens a web page whose route carries the item id, with
                        // the app's net host added as the "url" query parameter.
                        var url =
                            HttpUriUtils.parse(Constant.getFullPath("#/sugarControlContent?id=" + itemData.id))
                        url.putQuery("url", BaseApplication.instance.netHost)
                        WebActivity.startShare(
                            this,
                            url.urlString
                        )
                    }
                }
            }
        }
    }

    fun setEmptyViewLoadingStatus() {
        val emptyBinding = this.emptyBinding as EmptyLayoutBinding
        emptyBinding.root.setBackgroundColor(Color.TRANSPARENT)
        emptyBinding.emptyViewTitle.text = "正在搜索中，请稍等…"
        emptyBinding.emptyViewLoading.setBackgroundResource(R.mipmap.ic_searching_icon)
    }
    fun setEmptyViewStatus() {
        val emptyBinding = this.emptyBinding as EmptyLayoutBinding
        emptyBinding.root.setBackgroundColor(Color.TRANSPARENT)
        emptyBinding.emptyViewTitle.text = "精彩内容还在路…"
        emptyBinding.emptyViewLoading.setBackgroundResource(com.daltalix.common.R.mipmap.empty_null)
    }

    /**
     * Does nothing when the DAO is null.
     */
    private fun getAllHistoryData(binding: ActivitySugarControlSearchBinding) {
        val historyData = sugarControlSearchDataDao?.findAll()
        historyData?.let {
            setHistoryAdapter(binding,it)
        }
    }

    private fun initSearch(binding: ActivitySugarControlSearchBinding) {

        //初始化搜索框
        binding.searchView.setBackgroundResource(com.daltalix.common.R.drawable.bg_stroke_white_fb9fb9_12_round)
        binding.searchView.setSearchListener(searchListener)
        val editText = binding.searchView.mEtSearch
        editText.addTextChangedListener(TextWatcherBridge().apply {
            // Clearing the box returns to the history page through search(""). Non-empty text only
            // updates currentSearchKey, and no request is sent until the search action fires.
            afterTextChanged { s ->
                if (s.isNullOrEmpty()) {
                    currentSearchKey = ""
                    search("")
                } else {
                    currentSearchKey = s.toString()
                }
            }
        })

        binding.searchView.postDelayed({
        }, 200)
        binding.searchView.setHint("快速找到你想要的...")
        binding.searchView.setIsHintCenter(false)
        // A page load uses currentSearchKey as it stands at that moment, and shows the loading
        // empty view first.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            setEmptyViewLoadingStatus()
            mViewModel.listSugarControlSearch(currentSearchKey,mAdapter.loadMoreModule,true)
        }
    }

    //当前的搜索内容
    private var currentSearchKey = ""

    /**
     * A blank key goes back to history without hiding the keyboard. A non-blank key runs the
     * search and then hides the keyboard.
     */
    private val searchListener: (key: String?, v: View) -> Unit = { key, v ->
        if (!key.isNullOrBlank()) {
            search(key)
            KeyboardUtils.hideSoftInput(v)
        } else {
            search("")
        }
    }

    /**
     * An empty key only shows the history page, with no database write and no request.
     * search("oat") stores "oat" in history, shows loading, requests results and shows the result
     * page.
     */
    private fun search(key: String) {
        currentSearchKey = key
        if (!TextUtils.isEmpty(key)) {
            InsertData(key)
            setEmptyViewLoadingStatus()
            mViewModel.listSugarControlSearch(currentSearchKey,mAdapter.loadMoreModule)
            isShowResultPage(true)
        } else {
            isShowResultPage(false)
        }
    }

    fun isShowResultPage(isShowPage:Boolean) {
        if(isShowPage){
            isShowResultPage = true
            binding.searchResultPage.visibility = View.VISIBLE
            binding.historyPage.visibility = View.GONE
        }else{
            isShowResultPage = false
            // The count text is cleared so an old total never shows with the next search.
            binding.tvResultCount.text = ""
            binding.searchResultPage.visibility = View.GONE
            binding.historyPage.visibility = View.VISIBLE
        }
    }

    private fun setHistoryAdapter(binding:ActivitySugarControlSearchBinding,history:List<SugarControlSearchData>) {
        // All tags are removed and inflated again, one for each record, in the order findAll
        // returns them.
        binding.historyFlow.removeAllViews()
        history.forEach {
            var itemBinding: ItemSugarControlSearchTagBinding =
                ItemSugarControlSearchTagBinding.inflate(layoutInflater)
            itemBinding.tvTitle.text = it.name
            // The name is kept in the view's tag, and the click listener reads it back from the
            // clicked view.
            itemBinding.tvTitle.tag = it.name
            itemBinding.tvTitle.setOnClickListener {
                // In delete mode a tap on the title does nothing. Otherwise it searches again and
                // writes the name back into the box.
                if (!isShowCloseBt) {
                    search(it.tag.toString())
                    binding.searchView.setSearchKey(it.tag.toString())
                }
            }
            itemBinding.ivDelete.tag = it.name
            itemBinding.ivDelete.setOnClickListener {
                // The record is removed by the name stored in the tag, and then the list is
                // rebuilt.
                sugarControlSearchDataDao?.deleteByID(it.tag.toString())
                getAllHistoryData(binding)
            }
            itemBinding.ivDelete.isVisible = isShowCloseBt
            if (isShowCloseBt) {
                itemBinding.root.setPadding(7f.dp2px(), 0, 7f.dp2px(), 0)
            } else {
                itemBinding.root.setPadding(14f.dp2px(), 0, 14f.dp2px(), 0)
            }
            binding.historyFlow.addView(itemBinding.root)
        }
    }

    private fun initDatabase() {
        db = Room.databaseBuilder(
            this,
            SugarControlSearchDatabase::class.java,
            "sugarControlSearch.db"
        ).allowMainThreadQueries().build()
        sugarControlSearchDataDao = db?.communitySearchDataDao()
    }

    /**
     * Deduplicates by name. If a record with this name exists, only its timestamp is refreshed
     * through updateAll; otherwise a new record is inserted. Searching "oat" twice therefore
     * leaves a single "oat" entry.
     */
    fun InsertData(searchKey: String) {
        var data = SugarControlSearchData()
        data.name = searchKey
        data.timeMillis = System.currentTimeMillis()
        var sugarControlSearchData =
            sugarControlSearchDataDao?.queryByName(searchKey)
        if (sugarControlSearchData != null) {
            sugarControlSearchData.timeMillis = System.currentTimeMillis()
            sugarControlSearchDataDao?.updateAll(sugarControlSearchData)
        } else {
            sugarControlSearchDataDao?.insertAll(data)
        }
        getAllHistoryData(binding)
    }

    /**
     * From the result page, Back only returns to the history page; from the history page it closes
     * the screen.
     */
    override fun onBackPressed() {
        if (isShowResultPage) {
            isShowResultPage(false)
            return
        }
        super.onBackPressed()
    }
}
