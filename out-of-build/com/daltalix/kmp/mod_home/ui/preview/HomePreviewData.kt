package com.daltalix.kmp.mod_home.ui.preview

import com.daltalix.kmp.mod_home.bean.AbnormalIndicator
import com.daltalix.kmp.mod_home.bean.AiInsightStatus
import com.daltalix.kmp.mod_home.bean.CheckupCardType
import com.daltalix.kmp.mod_home.bean.HealthMonitorCardType
import com.daltalix.kmp.mod_home.bean.HomeCheckupCardModel
import com.daltalix.kmp.mod_home.bean.HomeDietSportMetric
import com.daltalix.kmp.mod_home.bean.HomeDoctorAgent
import com.daltalix.kmp.mod_home.bean.HomeFloorBanner
import com.daltalix.kmp.mod_home.bean.HomeMonitorCard
import com.daltalix.kmp.mod_home.bean.HomeMonitorMetric
import com.daltalix.kmp.mod_home.bean.HomeOverviewModel
import com.daltalix.kmp.mod_home.bean.HomeRecommendArticle
import com.daltalix.kmp.mod_home.bean.HomeTipItem
import com.daltalix.kmp.mod_home.bean.HomeTodoTask
import com.daltalix.kmp.mod_home.bean.HomeTodoTaskType
import com.daltalix.kmp.mod_home.bean.MonitorDataLevel
import com.daltalix.kmp.mod_home.bean.PregnancyStage
import com.daltalix.kmp.mod_home.bean.formatRecommendKnowledgeSubTitle
import com.daltalix.kmp.mod_home.bean.formatVisitorsCount
import com.daltalix.kmp.mod_home.ui.HomeUiState

/** 完整利好版 HomeUiState 各 Section 测试数据。 */
internal object HomePreviewData {

    /**
     * Single shared instance, built once when the object is first used. Some sections repeat a
     * value in two fields, and edits should change both. The weight card shows 54.8 kg in its
     * metric and again in primaryValue/primaryUnit, and "正常" appears in both scoreText and
     * primaryStatusText. The diet card has intakeEnergyValue 2325.0 next to the string "2325". The
     * blood pressure card sets only type and title, so its other fields keep their constructor
     * defaults. Each recommended article comes from article(...), so its subtitle and visitor text
     * follow the shared formatters. With functionFloorsLoading false and both hasLoadedOnce and
     * showFunctionFloors true, the state describes a load that has already finished.
     */
    val state = HomeUiState(
        overview = HomeOverviewModel(
            promptSubtitle = "10:20",
            demandLabel = "AI 健康洞察",
            demandStatusText = "1000-1200",
            demandStatus = AiInsightStatus.SUCCESS,
            demandSubtitle = "250",
            promptBubbleText = "近几次体重记录在52.2到54.8kg之间，最近一次54.8kg显示正常，之前有一次显示增长缓慢。建议今天按方案补测一次体重，保持均衡饮食和记录节奏。",
            pregnancyStage = PregnancyStage.PREGNANT,
            gestationalWeeks = 28,
            gestationalDays = 1,
            dueDate = "2027-01-18",
            tipText = "宝宝的皮下脂肪不多，皮肤粉粉嫩嫩的，表面覆盖着胎毛。宝宝的眼睛半张开，四肢活动好，有呼吸运动。此时的宝宝如果出生可存活，但是容易发生特发性呼吸窘迫综合征。目前的子宫范围已经扩大到妈妈肚脐上方三指。部分妈妈腹部的妊娠纹会变得十分明显。这个阶段宝宝对营养需求相当多，可补充蛋白质、维生素、叶酸、铁及钙等。",
            pushAbnormal = false,
            abnormalIndicators = listOf(
                AbnormalIndicator("睡眠", "6.9", "小时", 0),
            ),
            tipList = listOf(
                HomeTipItem(
                    id = "baby-week-28",
                    title = "👶 宝宝本周变化",
                    content = "宝宝的皮下脂肪不多，皮肤粉粉嫩嫩的，表面覆盖着胎毛。宝宝的眼睛半张开，四肢活动好，有呼吸运动。此时的宝宝如果出生可存活，但是容易发生特发性呼吸窘迫综合征。目前的子宫范围已经扩大到妈妈肚脐上方三指。部分妈妈腹部的妊娠纹会变得十分明显。这个阶段宝宝对营养需求相当多，可补充蛋白质、维生素、叶酸、铁及钙等。",
                ),
            ),
        ),
        prenatalCheckupCard = HomeCheckupCardModel(
            title = "产检提醒",
            moreText = "近期产检",
            checkupStatus = 0,
            checkupTitle = "第6次产检",
            pregnancyWeekLabel = "孕25周-28周",
            dateRangeLabel = "yyyy-MM-dd～MM-dd",
            dateRangeValue = "2026-10-05～11-01",
            reminderText = "已到第6次产检时间，可以联系管家预约啦~",
            cardType = CheckupCardType.OBSTETRIC,
        ),
        todoList = listOf(
            HomeTodoTask(
                bizId = "preview-exercise",
                starId = "preview-exercise-1700",
                taskType = HomeTodoTaskType.EXERCISE,
                title = "运动练习",
                subtitle = "周二训练日 17:00",
                scheduledAt = "2026-10-27 17:00:00",
            ),
        ),
        healthMonitor = listOf(
            HomeMonitorCard(
                type = HealthMonitorCardType.FETAL_HEART,
                title = "胎心监护",
                actionButtonVisible = true,
            ),
            HomeMonitorCard(
                type = HealthMonitorCardType.WEIGHT,
                title = "体重",
                subtitle = "10-22 13:54",
                scoreText = "正常",
                scoreLevel = 1,
                metrics = listOf(HomeMonitorMetric("", "54.8", "kg")),
                scoreLabelList = listOf(2, 1, 3),
                representativeLevel = MonitorDataLevel.NORMAL,
                primaryValue = "54.8",
                primaryUnit = "kg",
                primaryStatusText = "正常",
                actionButtonVisible = true,
                dietSportChart = true,
            ),
            HomeMonitorCard(
                type = HealthMonitorCardType.BLOOD_PRESSURE,
                title = "血压",
            ),
            HomeMonitorCard(
                type = HealthMonitorCardType.BLOOD_SUGAR,
                title = "血糖",
                actionButtonVisible = true,
            ),
            HomeMonitorCard(
                type = HealthMonitorCardType.DIET_SPORT,
                title = "饮食运动",
                dietSportMetric = HomeDietSportMetric(intakeEnergyValue = 2325.0, intakeEnergy = "2325", intakeFactor = 1.0f),
                primaryUnit = "kcal",
                dietSportChart = true,
            ),
        ),
        sportBand = HomeMonitorCard(
            type = HealthMonitorCardType.SPORT_BAND,
            title = "生活健康",
            subtitle = "10-26 18:54",
            metrics = listOf(
                HomeMonitorMetric("步数", "51", "步"),
                HomeMonitorMetric("心率", "79", "次/分钟"),
                HomeMonitorMetric("热量消耗", "0.9", "kcal"),
            ),
            dietSportChart = true,
            deviceBound = true,
        ),
        interactiveAgents = listOf(
            HomeDoctorAgent(
                id = "1",
                name = "林和光",
                department = "产科",
                description = "孕产妇管理、孕期营养和教育、妊娠期并发症、合并症、围产期用药",
                hospital = "珠海市妇幼保健院",
                position = "主任医师",
                firstQuestion = "我是林和光医生智能体，您可以向我咨询产科相关问题",
                tag = "1",
                doctorWelcomeText = "妇科",
                promptStartQuestion = listOf("怀孕后多久能听到胎心？"),
            ),
            HomeDoctorAgent(
                id = "3",
                name = "运动健康助手",
                department = "运动",
                description = "孕期运动指导，帮你制定专属训练计划，伴你科学运动",
                cooperationText = "北体大运动医学与康复学院联合开发",
                hospital = "",
                firstQuestion = "您可以问我任何运动问题",
                tag = "3",
                promptStartQuestion = listOf("孕晚期肚子太大适合做什么运动？"),
            ),
            HomeDoctorAgent(
                id = "2",
                name = "孕期情绪助手",
                department = "心理",
                description = "测心情、记情绪、聊困扰、学会安心",
                cooperationText = "清华积极心理学研究中心联合开发",
                hospital = "",
                firstQuestion = "您可以问我任何心理问题",
                tag = "2",
                doctorWelcomeText = "清华积极心理学研究中心联合开发",
                promptStartQuestion = listOf("怕分娩侧切，无法接受？"),
            ),
            HomeDoctorAgent(
                id = "4",
                name = "饮食健康助手",
                department = "营养",
                description = "制定饮食方案、识别食物热量，帮你养成健康饮食习惯",
                hospital = " ",
                tag = "4",
            ),
        ),
        functionFloors = listOf(
            HomeFloorBanner(
                moduleFloorId = "1420560467327324160",
                floorTitle = "用药记录",
                subTitle = "用药记录好帮手",
            ),
            HomeFloorBanner(
                moduleFloorId = "1731986155654418433",
                floorTitle = "宝宝身高体重",
                subTitle = "监测宝宝发育指标",
            ),
            HomeFloorBanner(
                moduleFloorId = "1541660836782264321",
                floorTitle = "孕早胎心",
                subTitle = "",
            ),
            HomeFloorBanner(
                moduleFloorId = "1527174625167347714",
                floorTitle = "产康",
                subTitle = "",
            ),
            HomeFloorBanner(
                moduleFloorId = "1420346907175292928",
                floorTitle = "能不能吃",
                subTitle = "饮食禁忌一键查",
            ),
            HomeFloorBanner(
                moduleFloorId = "1420347069905899520",
                floorTitle = "能不能做",
                subTitle = "日常行为避雷区",
            ),
            HomeFloorBanner(
                moduleFloorId = "1856221170465837057",
                floorTitle = "控糖专场",
                subTitle = "糖尿病科学管理",
            ),
            HomeFloorBanner(
                moduleFloorId = "1907248962399354881",
                floorTitle = "名医专家",
                subTitle = "",
            ),
            HomeFloorBanner(
                moduleFloorId = "1420557906692149248",
                floorTitle = "产检计划",
                subTitle = "关键检查不漏项",
            ),
            HomeFloorBanner(
                moduleFloorId = "1420558138561662976",
                floorTitle = "待产包",
                subTitle = "入院清单照着买",
            ),
        ),
        secondFunctionFloors = listOf(
            HomeFloorBanner(
                moduleFloorId = "2066416640289865729",
                floorTitle = "2.5活动权限测试-展示位内容管理",
                jumpType = 8,
            ),
            HomeFloorBanner(
                moduleFloorId = "2028372913040375809",
                floorTitle = "VIP会员专属活动-展示位内容管理",
                jumpType = 8,
            ),
            HomeFloorBanner(
                moduleFloorId = "2063809681331007489",
                floorTitle = "测试活动2",
                jumpType = 8,
            ),
            HomeFloorBanner(
                moduleFloorId = "2034512178074554370",
                floorTitle = "2.2推荐活动",
                jumpType = 8,
            ),
            HomeFloorBanner(
                moduleFloorId = "2034452544320114690",
                floorTitle = "2.2版本，广告位跳转类型-图文咨询，测试",
                jumpType = 2,
            ),
            HomeFloorBanner(
                moduleFloorId = "2034442916060401665",
                floorTitle = "2.2版本，广告位跳转类型-活动，测试",
                jumpType = 8,
            ),
            HomeFloorBanner(
                moduleFloorId = "2031209977015345153",
                floorTitle = "测试-天使医生APP 2.0上线",
                jumpType = 2,
            ),
        ),
        recommendKnowledgeList = listOf(
            article(
                id = "2067089767267766273",
                title = "心理-图文内容",
                categoryLabel = "健康科普",
                contentType = 2,
                viewCount = 32L,
            ),
            article(
                id = "1907360714801790977",
                title = "钟钟医院-每日话题",
                categoryLabel = "健康科普",
                contentType = 2,
                viewCount = 111L,
            ),
            article(
                id = "1904720632934887425",
                title = "精品视频（免费课程）",
                categoryLabel = "精品课程",
                contentType = 3,
                viewCount = 10374L,
                courseHours = 10,
            ),
            article(
                id = "1955147222523887617",
                title = "胎头入盆，真的不用急！顺其自然就好",
                categoryLabel = "专家知识",
                contentType = 1,
                viewCount = 236L,
                expertName = "赵文博-测试",
                expertTitle = "主任医师",
            ),
            article(
                id = "2005966135501512706",
                title = "dev-20251231",
                categoryLabel = "直播回放",
                contentType = 4,
                viewCount = 25L,
                expertName = "订单",
            ),
            article(
                id = "2008354024013541377",
                title = "婉兮如初 康养随行 深圳市龙岗区妇幼保健院科学修复悦享会",
                categoryLabel = "健康科普",
                contentType = 2,
                viewCount = 77L,
            ),
            article(
                id = "1831503529921671170",
                title = "【孕中期】 孕期腿抽筋，教你轻松应对",
                categoryLabel = "健康科普",
                contentType = 2,
                viewCount = 2243L,
            ),
            article(
                id = "1826571597656027138",
                title = "孕晚期“必修课”胎心监护怎么做，不通过怎么办？",
                categoryLabel = "健康科普",
                contentType = 2,
                viewCount = 226L,
            ),
            article(
                id = "1831515665251102722",
                title = "【孕晚期】 什么是早产？预防早产需要注意哪些生活细节？",
                categoryLabel = "健康科普",
                contentType = 2,
                viewCount = 2017L,
            ),
            article(
                id = "1831507638120804354",
                title = "【孕晚期】 胎动的感受？ 如何自我监测胎动",
                categoryLabel = "健康科普",
                contentType = 2,
                viewCount = 13317L,
            ),
        ),
        functionFloorsLoading = false,
        hasLoadedOnce = true,
        showFunctionFloors = true,
    )

    /**
     * Builds one HomeRecommendArticle from raw inputs, so each formatted string matches the raw
     * values stored beside it. subTitle comes from formatRecommendKnowledgeSubTitle, called with
     * contentType and the optional expert and course fields. visitorsText comes from
     * formatVisitorsCount(viewCount). categoryLabel fills both categoryLabel and categoryName. The
     * optional arguments default to null, and each call passes only the ones its content type
     * uses. The course entry passes contentType 3 with courseHours 10 and no expert. The expert
     * entry passes contentType 1 with expertName and expertTitle. The raw values are also stored
     * unchanged on the article, so the formatted text and its inputs always come from the same
     * call.
     */
    private fun article(
        id: String,
        title: String,
        categoryLabel: String,
        contentType: Int,
        viewCount: Long,
        expertName: String? = null,
        expertTitle: String? = null,
        courseHours: Int? = null,
    ) = HomeRecommendArticle(
        id = id,
        title = title,
        subTitle = formatRecommendKnowledgeSubTitle(
            contentType = contentType,
            expertName = expertName,
            expertTitle = expertTitle,
            courseHours = courseHours,
        ),
        categoryLabel = categoryLabel,
        visitorsText = formatVisitorsCount(viewCount),
        categoryName = categoryLabel,
        viewCount = viewCount,
        expertName = expertName,
        expertTitle = expertTitle,
        courseHours = courseHours,
        contentType = contentType,
    )
}
