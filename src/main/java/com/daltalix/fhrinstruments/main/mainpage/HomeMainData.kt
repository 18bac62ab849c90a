/*
 * Builds the ordered list of MainHomeBean entries for the home page from four backend calls. The
 * calls run concurrently on the IO dispatcher; once every call has returned, their results decide
 * which sections are appended to the caller's mainHomeData list. Sections go in a fixed order,
 * each tagged with an itemType code, and most are followed by an itemType-15 entry. The main page
 * entity and the AI flag are also posted to the view model's LiveData for use elsewhere. Entries
 * are only appended, so anything already in the caller's list stays in front.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.main.bean.MainHomeBean
import com.daltalix.fhrinstruments.main.bean.MainPageAdv
import com.daltalix.fhrinstruments.main.bean.MainPageDiscounts
import com.daltalix.fhrinstruments.main.bean.MainPageService
import com.daltalix.fhrinstruments.main.bean.MainPageServiceSpace
import com.daltalix.fhrinstruments.main.bean.MainTools
import com.daltalix.fhrinstruments.main.bean.MemberExclusive
import com.daltalix.fhrinstruments.main.bean.TutorialEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Every await comes before the first append, so an exception from any request is rethrown before
 * mainHomeData is touched. A slow request delays the whole list.
 */
internal suspend fun CoroutineScope.loadHomeMainData(
    model: HomePageViewModel,
    mainHomeData: MutableList<MainHomeBean>
) {
    // 页面初始化加载请求（并发请求）
    val mainPageEntityDeferred = async(Dispatchers.IO) { model.homeMainDataApi() }
    val mainPageUserInfo = async(Dispatchers.IO) { homeMainUserInfoApi() }
    // Passes the async block's own CoroutineScope to the call rather than the outer scope.
    val doctorVipMyDeferred = async(Dispatchers.IO) { doctorVipMyDataAPI(this) }
    val isHideAIGODeferred = async(Dispatchers.IO) { isHideAigoApi() }

    // The awaits run in sequence, but the requests already run in parallel, so the total wait is
    // roughly the slowest request.
    val mainPageEntity = mainPageEntityDeferred.await()
    val appMainPageUserInfo = mainPageUserInfo.await()
    val appMemberHomePage = doctorVipMyDeferred.await()
    val aiIsShow = isHideAIGODeferred.await()

//===保存数据用于其他页面使用
    if (aiIsShow != null) {
        // postValue is used because this runs off the main thread; a null result leaves the
        // previous LiveData value unchanged.
        model.aiIsShow.postValue(aiIsShow)
    }

    if (mainPageEntity != null) {
        model.mainData.postValue(mainPageEntity)
    }

    //===生成默认数据
    val tools = arrayListOf(MainTools(), MainTools())

    if (mainPageEntity != null && aiIsShow != null) {
        // The type-26 entry needs all three of these: a non-null entity, an AI flag of exactly 1
        // and a non-null intelligent-tools column. It gets no itemType-15 entry after it.
        if (aiIsShow == 1 && mainPageEntity.column_home_Intelligent_tools != null) {
            val homeBean = MainHomeBean(26, mainPageEntity)
            homeBean.mainPageUserInfo = appMainPageUserInfo
            mainHomeData.add(homeBean)
        }
    }
    if (mainPageEntity != null) {
        val homeBean = MainHomeBean(3, mainPageEntity)
        homeBean.mainPageUserInfo = appMainPageUserInfo
        mainHomeData.add(homeBean)
        mainHomeData.add(MainHomeBean(15))
    }

    // If the user info is null, the isVip test passes (null != 0), but the remind check then
    // fails. A null isVip passes, so only isVip == 0 excludes the entry. mainPageEntity may still
    // be null here.
    if (appMainPageUserInfo?.isVip != 0 && appMainPageUserInfo?.appVipObstetricRemind != null) {
        val homeBean = MainHomeBean(4, mainPageEntity)
        homeBean.appVipObstetricRemind = appMainPageUserInfo.appVipObstetricRemind
        mainHomeData.add(homeBean)
        mainHomeData.add(MainHomeBean(15))
    }

    //方案任务
    if (appMainPageUserInfo != null) {
        // Unlike mkRuleTasks below, an empty scheme task list adds nothing.
        if (appMainPageUserInfo.schemeTasks != null && appMainPageUserInfo.schemeTasks.size > 0) {
            val exclusive = MemberExclusive()
            exclusive.schemeTaskList = appMainPageUserInfo.schemeTasks
            mainHomeData.add(MainHomeBean(18, exclusive))
            mainHomeData.add(MainHomeBean(15))
        }
    }

    //广告
    var home_advertisement : List<MainPageAdv>?=null
    if (mainPageEntity != null) {
        home_advertisement=mainPageEntity.home_advertisement
        if (home_advertisement!=null&&home_advertisement.size>0) {
            val mb2=MainHomeBean()
            mb2.itemType=12
            mb2.home_advertisement=home_advertisement
            mainHomeData.add(mb2)
            mainHomeData.add(MainHomeBean(15))
        }

    }

    //会员独享
    val exclusive = MemberExclusive()
    // This section is always added; when the member request returned null, all four fields are
    // null.
    exclusive.commodityLists = appMemberHomePage?.commodityLists
    exclusive.doctorTeam = appMemberHomePage?.doctorTeam
    exclusive.userGroupList = appMemberHomePage?.userGroupList
    exclusive.vipDoctorInfo = appMemberHomePage?.vipDoctorInfo
    mainHomeData.add(MainHomeBean(19, exclusive))
    mainHomeData.add(MainHomeBean(15))

    //孕育指导
    if (appMainPageUserInfo != null) {
        // Only null is checked, so an empty mkRuleTasks list still produces a type-8 entry.
        if (appMainPageUserInfo.mkRuleTasks != null) {
            val ig = MainHomeBean(8, MemberExclusive().apply {
                mainTaskInfoList = appMainPageUserInfo.mkRuleTasks
            })
            mainHomeData.add(ig)
            mainHomeData.add(MainHomeBean(15))
        }
    }

    //推送文章
    //   (获取控血页)
    var home_sugar_control: List<MainPageAdv>? = null
    if (mainPageEntity != null) {
        home_sugar_control = mainPageEntity.home_sugar_control
        // An empty list still adds the type-25 entry, since only null is checked.
        if (home_sugar_control != null) {
            val mb2 = MainHomeBean(25)
            mb2.home_sugar_control = home_sugar_control
            mainHomeData.add(mb2)
            mainHomeData.add(MainHomeBean(15))
        }
    }
    //====成长教学状态判断====
    if (mainPageEntity != null) {
        // haveTopM is threaded through each isHaveTopM call, so each tutorial section's result
        // depends on which sections were added before it.
        var haveTopM = false
        var livetrailerHave = false
        val livetrailer: List<TutorialEntity>? = mainPageEntity.home_livetrailer;
        val liveplayback: List<TutorialEntity>? = mainPageEntity.home_liveplayback;
        val teachingvideos: List<TutorialEntity>? = mainPageEntity.home_teachingvideos;
        val membershipCourses: List<TutorialEntity>? = mainPageEntity.home_membershipcourses;
        val activity: List<TutorialEntity>? = mainPageEntity.home_activity;

        //===1、会员专享直播预告===
        var tutorialEntity1 = MainHomeBean()
        // The type, list and code are set whenever the list is non-null, but the bean is added
        // only when the list has items.
        if (livetrailer != null) {
            tutorialEntity1.itemType = 20
            tutorialEntity1.growthTutorialEntitiesLivetrailer = livetrailer
            tutorialEntity1.tutorialEntityCode = "home_livetrailer"
            if (livetrailer.isNotEmpty()) {
                haveTopM = model.isHaveTopM(haveTopM, tutorialEntity1)
                tutorialEntity1.isBottomType = true
                mainHomeData.add(tutorialEntity1)
                livetrailerHave = true
            }
        }

        //====2、回放区=====
        var tutorialEntity2 = MainHomeBean()
        if (liveplayback != null) {
            tutorialEntity2.itemType = 24
            tutorialEntity2.growthTutorialEntitiesLiveplayback = liveplayback
            tutorialEntity2.tutorialEntityCode = "home_liveplayback"
            if (liveplayback.isNotEmpty()) {
                // Tells the playback section whether a live-trailer section was added before it.
                tutorialEntity2.isHaveLiveTrailer = livetrailerHave
                haveTopM =
                    model.isHaveTopM(haveTopM, tutorialEntity2)
                // Each added section clears isBottomType on all earlier ones and sets its own, so
                // only the last added section keeps true. Example: trailer and teaching videos
                // non-empty, playback empty → the trailer is set true, then reset to false at the
                // teaching-videos step, leaving only teaching videos true.
                tutorialEntity1.isBottomType = false
                tutorialEntity2.isBottomType = true
                mainHomeData.add(tutorialEntity2)
            }
        }

        //====3、宝妈教学视频====
        var tutorialEntity3 = MainHomeBean()
        if (teachingvideos != null) {
            tutorialEntity3.itemType = 21
            tutorialEntity3.growthTutorialEntitiesTeachingVideos = teachingvideos
            tutorialEntity3.tutorialEntityCode = "home_teachingvideos"
            if (teachingvideos.isNotEmpty()) {
                haveTopM =
                    model.isHaveTopM(haveTopM, tutorialEntity3)
                tutorialEntity1.isBottomType = false
                tutorialEntity2.isBottomType = false
                tutorialEntity3.isBottomType = true
                mainHomeData.add(tutorialEntity3)
            }
        }

        //===4、会员专享·线上课程===
        var tutorialEntity4 = MainHomeBean()
        if (membershipCourses != null) {
            tutorialEntity4.itemType = 22
            tutorialEntity4.growthTutorialEntitiesPremiumCourses = membershipCourses
            tutorialEntity4.tutorialEntityCode = "home_membershipcourses"
            if (membershipCourses.isNotEmpty()) {
                haveTopM =
                    model.isHaveTopM(haveTopM, tutorialEntity4)
                tutorialEntity1.isBottomType = false
                tutorialEntity2.isBottomType = false
                tutorialEntity3.isBottomType = false
                tutorialEntity4.isBottomType = true
                mainHomeData.add(tutorialEntity4)
            }
        }

        //===5、会员专享·线下活动===
        var tutorialEntity5 = MainHomeBean()
        if (activity != null) {
            tutorialEntity5.itemType = 23
            tutorialEntity5.growthTutorialEntitiesActivity = activity
            tutorialEntity5.tutorialEntityCode = "home_activity"
            if (activity.isNotEmpty()) {
                // Its return value is not stored, since no tutorial section follows that could
                // read it.
                model.isHaveTopM(haveTopM, tutorialEntity5)
                tutorialEntity1.isBottomType = false
                tutorialEntity2.isBottomType = false
                tutorialEntity3.isBottomType = false
                tutorialEntity4.isBottomType = false
                tutorialEntity5.isBottomType = true
                mainHomeData.add(tutorialEntity5)
            }
        }
    }

    // Added unconditionally, even when mainPageEntity is null and no tutorial section was added.
    mainHomeData.add(MainHomeBean(15))

    // VIP 产科
    if (appMainPageUserInfo != null && appMainPageUserInfo.isVip != null && appMainPageUserInfo.isVip == 0) {
        if (appMainPageUserInfo.isShowVip == 1 && mainPageEntity != null) {
            var mb3 = MainHomeBean()
            var home_ord = mainPageEntity.home_vip_obstetric
            if (home_ord != null && home_ord.isNotEmpty()) {
                mb3.itemType = 13
                // Only the first element of home_vip_obstetric is shown; the rest are ignored.
                mb3.home_vip_obstetric = home_ord.get(0)
                mainHomeData.add(mb3)
                mainHomeData.add(MainHomeBean(15))
            }
        }
    } else if (appMainPageUserInfo != null && appMainPageUserInfo.isShowVip == 1 && mainPageEntity != null) {
        var mb3 = MainHomeBean()
        var home_ord = mainPageEntity.home_vip_obstetric
        if (home_ord != null && home_ord.isNotEmpty()) {
            mb3.itemType = 13
            mb3.home_vip_obstetric = home_ord.get(0)
            mainHomeData.add(mb3)
            mainHomeData.add(MainHomeBean(15))
        }
    }

    //tszx  推荐阅读-广告（使用控血的样式）
    var tszx:List<MainPageAdv>?
    if (mainPageEntity != null) {
        // Reuses item type 25 and the home_sugar_control field, so these entries take the
        // sugar-control layout; an empty list is still added.
        tszx = mainPageEntity.tszx
        if (tszx!=null) {
            val mb2 = MainHomeBean(25)
            mb2.home_sugar_control = tszx
            mainHomeData.add(mb2)
            mainHomeData.add(MainHomeBean(15))
        }
    }

//    4、会员福利
    var home_welfare: List<MainPageDiscounts>? = null
        // Welfare (11), service (10) and package (9) are each added whenever their list is
        // non-null, including when it is empty, in that order.
        if (mainPageEntity != null) {
            home_welfare = mainPageEntity.home_welfare
            if (home_welfare != null) {
                var mb5 = MainHomeBean()
                mb5.itemType = 11
                mb5.home_welfare = home_welfare
                mainHomeData.add(mb5)
                mainHomeData.add(MainHomeBean(15))
            }

            val home_service : List<MainPageServiceSpace>?
            home_service = mainPageEntity.home_service
            if (home_service!=null) {
                var mb6=MainHomeBean()
                mb6.itemType=10
                mb6.home_service=home_service
                mainHomeData.add(mb6)
                mainHomeData.add(MainHomeBean(15))
            }

            var home_package: List<MainPageService>? = mainPageEntity.home_package
            if (home_package != null) {
                val mb7 = MainHomeBean()
                mb7.itemType = 9
                mb7.home_package = home_package
                mainHomeData.add(mb7)
                mainHomeData.add(MainHomeBean(15))
            }

            //====10、联系我们====
            mainPageEntity.home_media
        }
}
