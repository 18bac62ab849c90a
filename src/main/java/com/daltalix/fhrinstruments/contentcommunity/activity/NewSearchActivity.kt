/*
 * Runs a community search screen where the keyboard's search action or the search button saves the
 * keyword to a Room table of recent searches and then shows results. initData opens the database,
 * wires the views and shows the history fragment first. A tapped history entry comes back through
 * onFragmentInteraction and takes the same search path. The keyword is stored in the companion's
 * static name and exposed by getKeyword before the result fragment is shown or refreshed. The init
 * flag makes the result fragment replace the history fragment only on the first search, and later
 * searches call updateKeyword on that same instance.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.room.Room
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.CommunitySearchData
import com.daltalix.fhrinstruments.contentcommunity.db.CommunityAppDatabase
import com.daltalix.fhrinstruments.contentcommunity.db.CommunitySearchDataDao
import com.daltalix.fhrinstruments.contentcommunity.fragment.SearchHistoryFragment
import com.daltalix.fhrinstruments.contentcommunity.fragment.SearchResultFragment
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.NewSearchBinding

class NewSearchActivity :
    BaseVMActivity<NewSearchBinding, ContentCommunityViewModel>(NewSearchBinding::inflate),
    SearchHistoryFragment.OnFragmentInteractionListener {

    /**
     * Both stay null until initDatabase runs, and searchCommunity dereferences the DAO with !!, so
     * a search must not happen before initData.
     */
    private var db: CommunityAppDatabase? = null
    private var communitySearchDataDao: CommunitySearchDataDao? = null

    /**
     * Stays 0 until the first search puts the result fragment in the container, then becomes 1.
     */
    var init = 0

    private val searchHistoryFragment = SearchHistoryFragment()
    private val searchResultFragment = SearchResultFragment()

    companion object {

        // Because this lives in the companion, it is shared by every instance and holds the last
        // searched keyword, or empty before any search.
        var name: String = ""

        @JvmStatic
        fun start(context: Context?) {
            val starter = Intent(context, NewSearchActivity::class.java)
            context?.startActivity(starter)
        }

        @JvmStatic
        fun startActivity(context: Context?) {
            val starter = Intent(context, NewSearchActivity::class.java)
            // If an instance is already in the task, the activities above it are cleared instead
            // of another copy being stacked on top.
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context?.startActivity(starter)
        }

        fun getKeyword(): String = name

    }

    override fun initData() {

        // The database is opened before the listeners are wired, because those listeners lead to
        // searchCommunity, which uses the DAO.
        initDatabase()

        initViews()

        replaceOrUpdate(0)

    }

    private fun initDatabase() {
        // Main-thread queries are enabled because searchCommunity calls findAll, updateAll,
        // insertAll and deleteByID synchronously from click and editor callbacks.
        db = Room.databaseBuilder(applicationContext, CommunityAppDatabase::class.java, "communityData.db")
            .allowMainThreadQueries() //允许在主线程中操作数据库，在实际开发中要杜绝这种使用
            .build()

        communitySearchDataDao = db?.communitySearchDataDao()//初始化CommunitySearchDataDao

    }


    private fun initViews() {
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        setTopviewGone()
        StatusBarUtils.replaceStatusBar(binding.statusBar)

        binding.searchCancel.setOnClickListener(this)
        binding.searchImg.setOnClickListener(this)
        binding.searchClear.setOnClickListener(this)
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    binding.searchClear.visibility = View.VISIBLE
                } else {
                    // INVISIBLE hides the clear button but keeps its layout space, so the field
                    // does not shift.
                    binding.searchClear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Only the search action is consumed (returns true), and any other IME action is left to
        // the default handling.
        binding.edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(binding.edit)
                searchCommunity()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }

    private fun replaceOrUpdate(type:Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Only type 0 is handled, which places the history fragment in R.id.container.
        when (type) {
            0 -> {
                transaction.replace(R.id.container, searchHistoryFragment).commit()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search_cancel -> {
                finish()
            }
            R.id.search_img -> {
                searchCommunity()
            }
            R.id.search_clear -> {
                binding.edit.setText("")
            }
        }
    }

    override fun viewModelClass(): Class<ContentCommunityViewModel> = ContentCommunityViewModel::class.java

    /**
     * A null entry is ignored, and otherwise the saved name is put in the field and searched
     * again, which refreshes that entry's timestamp.
     */
    override fun onFragmentInteraction(data: CommunitySearchData?) {
        if (data != null) {
            binding.edit.setText(data.name)
            searchCommunity()
        }
    }

    private fun searchCommunity() {
        val keyTag = binding.edit.text.toString()

        // Empty input shows a toast and returns before any database or fragment change.
        if (keyTag.isEmpty()) {  //空搜索
            Toast.makeText(applicationContext, "搜索内容不能为空", Toast.LENGTH_LONG ).show()
            return
        }

        val communitySearchData = CommunitySearchData()
        communitySearchData.name = keyTag
        communitySearchData.type = 1
        communitySearchData.timeMillis = System.currentTimeMillis()
        val list = communitySearchDataDao!!.findAll()
        var isExist = false
        // Duplicate keywords are not inserted again, and the matching row only gets a new
        // timestamp.
        for (item in list) {
            if (keyTag == item.name) {
                isExist = true
                item.timeMillis = System.currentTimeMillis()
                communitySearchDataDao?.updateAll(item)
                break
            }
        }
        if (!isExist) {
            // With exactly four rows and a new keyword, list[3] is deleted before the insert, so
            // the table stays at four (A, B, C, D plus E → D removed, E added).
            if (list.size == 4) {
                val data = list[3]
                communitySearchDataDao?.deleteByID(data.uid)
            }
            communitySearchDataDao?.insertAll(communitySearchData)
        }



        // This is set before the result fragment is shown or updated, so getKeyword already
        // returns the new keyword.
        name = keyTag
        if (init == 0) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, searchResultFragment).commit()
            init = 1
        } else {
            searchResultFragment.updateKeyword()
        }

    }


}
