package com.daltalix.fhrinstruments.main.angeldoctor

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentAngelDoctorPsItemBinding
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.VideoVPListActivity

/**
 * The famous-doctor screen's second tab: every doctor's popular-science media in a two-column grid
 * (with the doctor's avatar and name), paged with load-more and pull-to-refresh; a tap opens the
 * video feed, the like area toggles the like as the doctor's detail screen does.
 */
class AngelDoctorPopularScienceItemFragment :
    BaseNewVMFragment<FragmentAngelDoctorPsItemBinding, AngelDoctorViewModel>(
        FragmentAngelDoctorPsItemBinding::inflate
    ) {

    private val mAdapter by lazy { AngelDoctorPsAdapter(true) }

    override fun viewModelClass(): Class<AngelDoctorViewModel> = AngelDoctorViewModel::class.java

    override fun FragmentAngelDoctorPsItemBinding.initDataVB() {
        RvUtils.with(requireContext())
            .layoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
            .adapter(mAdapter)
            .into(recyclerView)
        setAdapterEmpty(mAdapter)
        mAdapter.setOnItemClickListener { _, _, position ->
            VideoVPListActivity.start(requireContext(), mAdapter.getItem(position), null, "")
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.llIslike) {
                val item = mAdapter.getItem(position)
                view.isSelected = !view.isSelected
                item.isLike = view.isSelected
                item.likeNum = (item.likeNum ?: 0) + if (item.isLike == true) 1 else -1
                mAdapter.notifyItemChanged(position)
                mViewModel.saveUserLike(item.id, if (item.isLike == true) 1 else 0)
            }
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMediaForApp(mAdapter.loadMoreModule, true)
        }
        srlRefresh.setOnRefreshListener {
            mAdapter.setNewInstance(null)
            mViewModel.getMediaForApp(mAdapter.loadMoreModule)
        }
        mViewModel.getMediaForApp(mAdapter.loadMoreModule)
    }

    override fun observe() {
        super.observe()
        mViewModel.getMediaForAppListData.observe(this) {
            binding?.srlRefresh?.isRefreshing = false
            // Each page is appended; a refresh empties the list before page 1 is asked for.
            mAdapter.addData(it)
        }
    }
}
