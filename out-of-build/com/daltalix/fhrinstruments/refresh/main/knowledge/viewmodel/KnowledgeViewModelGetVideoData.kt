/*
 * Turns the user's selected filter labels into request parameters, sends one request through
 * launchClient with a loading indicator, and converts the response into list items for the
 * knowledge screen. Only the first returned GrowthTutorialEntity is read: its content entries
 * become one UI bean type chosen by code, and for the expert code adverts are appended. The caller
 * learns the outcome only through callback, which gets true with the list on success, or false
 * with null after a toast on error.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.bean.GrowthTutorialEntity
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.KnowledgeEnum
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeAdvertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeCourseUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeExpertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeLiveReplayUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeTeachingUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.LabelsBean

internal fun KnowledgeViewModel.getVideoDataBody(
    filterLabels: List<LabelsBean>?,
    code: String,
    categoryId: String,
    callback: ((isSuccess: Boolean, data: List<KnowledgeViewUiBean>?) -> Unit)?,
) {

    val multipleCourseTypes = mutableListOf<String?>()
    var singleCourseType: String? = null
    val otherLabelIds = mutableListOf<String?>()
    val stages = mutableListOf<String?>()  // 阶段
    val sports = mutableListOf<String?>()  //  运动
    // Only selected items count: a sportTypes group whose item a is selected and item b is not
    // adds just a's id to sports.
    filterLabels?.forEach { labels ->
        val ids = labels.items?.filter { it.selected }?.map { it.id }
        // Groups with a null items list or nothing selected are skipped and add nothing to any
        // list.
        if (ids.isNullOrEmpty()) return@forEach
        when (labels.type) {
            "pregnancyStages" -> stages.addAll(ids)
            "sportTypes" -> sports.addAll(ids)
            "courseTypes" -> {
                // A multi-select course group adds every selected id, and a single-select group
                // keeps only its first id. A later single-select courseTypes group overwrites the
                // earlier value.
                if (labels.canMultiSelect) {
                    multipleCourseTypes.addAll(ids)
                } else {
                    singleCourseType = ids.getOrNull(0)
                }
            }

            else -> otherLabelIds.addAll(ids)
        }
    }
    // The lists above are fully filled before this call, so the request lambda sees the final
    // filter values.
    launchClient(
        request = {
            getVideoDataRequest(code, categoryId, multipleCourseTypes, singleCourseType, otherLabelIds, stages, sports)
        },
        success = { it: MutableList<GrowthTutorialEntity>?, _, _ ->
            val data: MutableList<KnowledgeViewUiBean> = it?.getOrNull(0)?.content?.map { data ->
                when (code) {
                    // Items are marked new only when view is exactly false, and a null view is not
                    // new. Missing fields become empty strings, so a doctor with no title gives a
                    // subTitle of "name | ".
                    KnowledgeEnum.EXPERT.code -> KnowledgeExpertUiBean(
                        id = data.id ?: "",
                        imgUrl = data.imageUrl ?: "",
                        title = data.contentName ?: "",
                        subTitle = "${data.aiDoctorName ?: ""} | ${data.titleName ?: ""}",
                        tag = data.hospitalName ?: "",
                        isNew = data.view == false,
                    )

                    KnowledgeEnum.COURSE.code -> {
                        // A non-blank sportId marks a single course. Its tips show duration
                        // divided by 60 with integer division, so 150 gives 2分钟; other items show
                        // the topic count instead. A viewPerm that is not numeric becomes null.
                        val isCourse = !data.sportId.isNullOrBlank()
                        KnowledgeCourseUiBean(
                            id = data.id ?: "",
                            isCourse = isCourse,
                            imgUrl = data.imgUrl ?: "",
                            title = data.name ?: "",
                            subTitle =
                            if (data.speaker.isNullOrBlank()) ""
                            else "主讲人：${data.speaker}",
                            tag = data.position ?: "",
                            tips = if (isCourse) "${(data.duration ?: 0) / 60}分钟 | ${toRoundNumberString(data.studentsNumber)}人学习"
                            else "共${data.topicDetailsNum ?: 0}课时 | ${toRoundNumberString(data.studentsNumber)}人学习",
                            duration = data.duration?.toLong() ?: 0L,
                            topicNum = data.topicDetailsNum ?: 0,
                            view = data.view,
                            viewPerm = data.viewPerm?.toIntOrNull(),
                            courseSubcategory = data.courseSubcategory
                        )
                    }

                    KnowledgeEnum.LIVE_REPLAY.code -> KnowledgeLiveReplayUiBean(
                        id = data.id ?: "",
                        imgUrl = data.imgUrl ?: "",
                        title = data.name ?: "",
                        subTitle = "专家：${data.speaker ?: ""}",
                        tips = "时长 " + toDurationString(data.duration?.toLong()) + " | ${toRoundNumberString(data.studentsNumber)}观看人数",
                        duration = data.duration?.toLong() ?: 0L,
                        tag = "回放 " + (
                                // 取 liveTime 的日期部分，yyyy-MM-dd 转为 MM月dd日
                                data.liveTime?.split(" ")?.firstOrNull()
                                    ?.let { day ->
                                        val date = day.split("-")
                                        // A day with three dash-separated parts becomes month and
                                        // day, any other shape is shown unchanged, and a null
                                        // liveTime leaves only the 回放 prefix.
                                        if (date.size == 3) "${date[1]}月${date[2]}日" else day
                                    } ?: ""),
                        isNew = data.view == false,
                    )

                    // Teaching items reuse the live-replay text layout but carry no tag. A code
                    // matching no branch yields an empty KnowledgeViewUiBean for each entry.
                    KnowledgeEnum.TEACHING.code -> KnowledgeTeachingUiBean(
                        id = data.id ?: "",
                        imgUrl = data.imgUrl ?: "",
                        title = data.name ?: "",
                        subTitle = "专家：${data.speaker ?: ""}",
                        tips = "时长 " + toDurationString(data.duration?.toLong()) + " | ${toRoundNumberString(data.studentsNumber)}观看人数",
                        duration = data.duration?.toLong() ?: 0L,
                        isNew = data.view == false,
                    )

                    else -> KnowledgeViewUiBean()
                }
            }?.toMutableList() ?: mutableListOf()
            // 更新广告数据
            if (code == KnowledgeEnum.EXPERT.code) {
                // Adverts come from the first entity's first columnContentSub, and a missing level
                // anywhere yields no adverts rather than an error.
                val ads = it?.getOrNull(0)?.columnContentSub?.getOrNull(0)?.content?.map { ad ->
                    KnowledgeAdvertUiBean(
                        id = ad.id ?: "",
                        imgUrl = ad.imageUrl ?: "",
                        pageUrl = ad.pageUrl ?: "",
                    )
                } ?: emptyList()
                // Adverts are added after the expert items, so the callback list holds the content
                // first and the adverts last.
                data.addAll(ads)
            }
            callback?.invoke(true, data)
        },
        error = { msg, _, _ ->
            toast(msg)
            callback?.invoke(false, null)
        },
        showLoading = true
    )
}
