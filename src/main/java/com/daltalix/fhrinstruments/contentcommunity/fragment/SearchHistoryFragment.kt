/*
 * Shows the idle state of the community search screen: past searches read from a local Room
 * database as tappable chips, plus two grids of topics loaded through the shared view model.
 * initData opens the database first, because findAllHistory and deleteHistory both go through the
 * DAO it sets. It then asks the view model for topics; the results arrive in observe and are split
 * between the two adapters by type. Tapping a chip hands its stored search record to the host,
 * which onAttach requires to implement OnFragmentInteractionListener, and tapping a topic opens
 * its details screen.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.room.Room
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.NewHotTopicAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.CommunitySearchData
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList
import com.daltalix.fhrinstruments.contentcommunity.db.CommunityAppDatabase
import com.daltalix.fhrinstruments.contentcommunity.db.CommunitySearchDataDao
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentSearchHistoryBinding
import com.qmuiteam.qmui.kotlin.dip

class SearchHistoryFragment :
    BaseVMFragment<FragmentSearchHistoryBinding, ContentCommunityViewModel>(FragmentSearchHistoryBinding::inflate) {
    /**
     * Two instances of the same adapter class: observe fills this one with type 1 items and
     * adapterRuntime with type 2 items.
     */
    private val adapterHot by lazy { NewHotTopicAdapter() }
    private val adapterRuntime by lazy { NewHotTopicAdapter() }

    /**
     * Set in onAttach from the host and cleared in onDetach, so chip clicks after detach reach no
     * one through the null-safe call.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Both stay null if the fragment has no activity when initDatabase runs; every DAO use is
     * null-safe, so history is then just hidden.
     */
    private var db: CommunityAppDatabase? = null
    private var communitySearchDataDao: CommunitySearchDataDao? = null

    /**
     * Order matters: the DAO must exist before findAllHistory reads it, and initViews attaches the
     * adapters to their lists after the topic request is sent.
     */
    override fun initData() {
        initDatabase()
        findAllHistory()
        getHotTopic()
        initViews()


    }

    private fun initViews() {
        binding.communityHistoryDelete.setOnClickListener {
            showDeleteDialog()
        }
        setAdapter()
    }

    /**
     * The dialog can't be dismissed by back or an outside tap; only the right button clears
     * history, after closing itself.
     */
    private fun showDeleteDialog() {
        val dealDialog = MessageDialog()
            .setMessage("确定要清空历史记录吗？")
            .isCancelable(false)
            .setLeftBtn("取消") {
                it.dismiss()
            }.setRightBtn("确定") {
                it.dismiss()
                deleteHistory()
            }
        dealDialog.show(parentFragmentManager, "MessageDialog")
    }

    /**
     * Re-reads after deleting, so the now empty result hides the history section.
     */
    private fun deleteHistory() {
        communitySearchDataDao?.deleteAll()
        findAllHistory()
    }

    /**
     * Main-thread queries are allowed, so findAll and deleteAll run synchronously and return
     * before the next line runs.
     */
    private fun initDatabase() {
        db = activity?.let {
            return@let Room.databaseBuilder(
                it,
                CommunityAppDatabase::class.java, "communityData.db"
            )
                .allowMainThreadQueries().build()
        }
        communitySearchDataDao = db?.communitySearchDataDao()

    }

    /**
     * Hides the section both when the DAO is null and when it returns an empty list; otherwise it
     * builds one chip per record.
     */
    private fun findAllHistory() {
        communitySearchDataDao?.findAll()?.let {
            if (it.size > 0) {
                binding.history.visibility = View.VISIBLE
                setHistoryAdapter(it)
            } else {
                binding.history.visibility = View.GONE
            }
        } ?: let {
            binding.history.visibility = View.GONE
        }
    }

    override fun observe() {
        super.observe()
        // Each emitted list is routed item by item: type 1 goes to the hot grid, type 2 to the
        // other grid, and any other type is dropped. addData appends, so items from earlier
        // emissions stay.
        mViewModel.searchCommunityData.observe(this) {
            it?.forEach {
                when (it.type) {
                    1 -> adapterHot.addData(it)
                    2 -> adapterRuntime.addData(it)
                }
            }
        }
    }

    private fun setAdapter() {
        RvUtils.with(requireContext())
            .adapter(adapterHot)
            .gridLayout(2)
            .into(binding.hotTopic)

        RvUtils.with(requireContext())
            .adapter(adapterRuntime)
            .gridLayout(2)
            .into(binding.runTimeTopic)
        // If the tapped item is not a ConversationList, topicId is null and is still passed to the
        // details screen.
        adapterHot.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            val topicId = (item as? ConversationList)?.id
            context?.let {
                TopicDetailsActivity.start(it, topicId)
            }
        }

        adapterRuntime.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            val topicId = (item as? ConversationList)?.id
            context?.let {
                TopicDetailsActivity.start(it, topicId)
            }
        }
    }

    /**
     * Chips are appended to historyFlow without clearing it first; each one keeps its record in
     * its tag so the click handler can recover it.
     */
    private fun setHistoryAdapter(hisList: List<CommunitySearchData>) {
        hisList.forEach { data ->
            TextView(context).apply {
                textSize = 12f
                setTextColor(Color.parseColor("#352E30"))
                setBackgroundResource(R.drawable.history_item_bg)
                text = data.name
                // dip converts 10 dp and 3 dp to pixels for the horizontal and vertical padding.
                setPadding(
                    this@SearchHistoryFragment.dip(10),
                    this@SearchHistoryFragment.dip(3),
                    this@SearchHistoryFragment.dip(10),
                    this@SearchHistoryFragment.dip(3)
                )
                tag = data
                gravity = Gravity.CENTER
            }.apply {
                setOnClickListener {
                    mListener?.onFragmentInteraction(it.tag as CommunitySearchData)
                }
            }.let { binding.historyFlow.addView(it) }
        }
    }

    private fun getHotTopic() {
        mViewModel.getHotTopic()
    }

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(data: CommunitySearchData?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener, otherwise attaching throws, so the fragment can't
        // run without one.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }


}
