/*
 * Shows a pull-to-refresh list of membership courses and opens a course's details when one is
 * tapped. Each onResume and each pull-to-refresh calls initMainType(2) and then getMainData() on
 * HomePageViewModel. The mainData observer ends the refresh, turns home_membershipcourses into
 * MainMembershipcourses objects and replaces the adapter's list. initData attaches the lazily
 * created adapter to the RecyclerView and sets the click and refresh listeners.
 */
package com.daltalix.fhrinstruments.main.task

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MainMembershipcourses
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityExcellentCourseBinding
import com.daltalix.fhrinstruments.main.mainpage.ExcellentCourseAdapter
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel

@Deprecated("废弃  没看到使用")
class ExcellentCourseActivity :
    BaseVMActivity<ActivityExcellentCourseBinding, HomePageViewModel>(ActivityExcellentCourseBinding::inflate) {
    /**
     * Holds the last converted list. It is null when mainData emits null or has no
     * home_membershipcourses, and then the adapter is given a null list.
     */
    var membershipcourses: List<MainMembershipcourses>? = null

    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }

    override fun observe() {
        super.observe()
        mViewModel.mainData.observe(this) {
            // Runs on every emission, including null ones, so the refresh indicator stops even
            // when no courses arrive.
            binding.smartRefreshlayout.finishRefresh()
            // Only id, name, imgUrl, speaker, position, studentsNumber and topicDetailsNum are
            // copied. Any other constructor parameters keep their defaults.
            membershipcourses = it?.home_membershipcourses?.map { course ->
                MainMembershipcourses(course.id, course.name, course.imgUrl, speaker = course.speaker, position = course.position,
                    studentsNumber = course.studentsNumber, topicDetailsNum = course.topicDetailsNum)
            }
            excellentCourseAdapter.setNewInstance(membershipcourses?.toMutableList())
        }
    }

    override fun onResume() {
        super.onResume()
        // These are the same two calls the refresh listener makes, so coming back to this screen
        // reloads the list.
        mViewModel.initMainType(2)
        mViewModel.getMainData()
    }

    override fun initData() {
        setTopTitle("会员课程")
        setToptitleBack(resources.getColor(R.color.white))
        RvUtils.with(this).adapter(excellentCourseAdapter).into(binding.recyclerView)
        excellentCourseAdapter.setOnItemClickListener { adapter, view, i ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            // The safe cast gives null for an entry that is not a MainMembershipcourses.
            // CourseDetailsActivity.start then gets a null id.
            val item = adapter.data[i] as? MainMembershipcourses
            CourseDetailsActivity.start(this, item?.id)
        }
        binding.smartRefreshlayout.setOnRefreshListener {
            mViewModel.initMainType(2)
            mViewModel.getMainData()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, ExcellentCourseActivity::class.java)
            // With a null context the intent is built but nothing is started.
            context?.startActivity(intent)
        }
    }

    private val excellentCourseAdapter: ExcellentCourseAdapter by lazy { ExcellentCourseAdapter() }



}
