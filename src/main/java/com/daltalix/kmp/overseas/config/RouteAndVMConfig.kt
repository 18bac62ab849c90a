/*
 * Wires the app together in two places: appModule folds every feature's Koin module into one
 * module through includes, and AppAllScreen, called on a navigation graph builder, registers every
 * feature's destinations. The two lists are kept by hand and are independent of each other. A
 * screen whose view model comes from Koin needs its module included here and its pages call added
 * below. A feature can appear in one list only, as healthDataModule, qiniuVm and the login and
 * base modules do here, while mainPage and test register routes with no matching include.
 */
package com.daltalix.kmp.overseas.config

import androidx.navigation.NavGraphBuilder

import com.daltalix.kmp.adpt.qiniu.config.qiniuVm
import com.daltalix.kmp.ai.app.aiModule
import com.daltalix.kmp.ai.app.aiPages
import com.daltalix.kmp.healthdata.config.healthDataModule
import com.daltalix.kmp.mod.ovulation.config.ovulationModule
import com.daltalix.kmp.mod.ovulation.config.ovulationPages
import com.daltalix.kmp.mod_baby_growth.config.babyGrowthModule
import com.daltalix.kmp.mod_baby_growth.config.babyGrowthPages
import com.daltalix.kmp.mod_blood_pressure.config.bloodPressureModule
import com.daltalix.kmp.mod_blood_pressure.config.bloodPressurePages
import com.daltalix.kmp.mod_blood_sugar.config.bloodSugarModule
import com.daltalix.kmp.mod_blood_sugar.config.bloodSugarPages
import com.daltalix.kmp.mod_course.config.courseModule
import com.daltalix.kmp.mod_course.config.courseModulePages
import com.daltalix.kmp.mod_global_search.config.globalSearchModule
import com.daltalix.kmp.mod_global_search.config.globalSearchPages
import com.daltalix.kmp.mod_health.config.healthModule
import com.daltalix.kmp.mod_health.config.healthPages
import com.daltalix.kmp.mod_home.config.homeModule
import com.daltalix.kmp.mod_home.config.homePages
import com.daltalix.kmp.mod_jaundice.config.jaundiceModule
import com.daltalix.kmp.mod_jaundice.config.jaundicePages
import com.daltalix.kmp.mod_knowledge.config.knowledgeModule
import com.daltalix.kmp.mod_knowledge.config.knowledgePages
import com.daltalix.kmp.mod_mdt.config.mdtModule
import com.daltalix.kmp.mod_mdt.config.mdtPages
import com.daltalix.kmp.mod_medicine.config.medicineModule
import com.daltalix.kmp.mod_medicine.config.medicinePages
import com.daltalix.kmp.mod_menstrual_record.config.menstrualModule
import com.daltalix.kmp.mod_menstrual_record.config.menstrualPages
import com.daltalix.kmp.mod_mine.config.mineModule
import com.daltalix.kmp.mod_mine.config.minePages
import com.daltalix.kmp.mod_postpartum.config.postpartumModule
import com.daltalix.kmp.mod_postpartum.config.postpartumPages
import com.daltalix.kmp.mod_preconception.config.preconceptionModule
import com.daltalix.kmp.mod_preconception.config.preconceptionPages
import com.daltalix.kmp.mod_profile.config.profileModule
import com.daltalix.kmp.mod_profile.config.profilePages
import com.daltalix.kmp.mod_psychology.config.psychologyModule
import com.daltalix.kmp.mod_psychology.config.psychologyPages
import com.daltalix.kmp.mod_sport.config.coursePages
import com.daltalix.kmp.mod_sport.config.exercisePages
import com.daltalix.kmp.mod_sport.config.reservationPages
import com.daltalix.kmp.mod_sport.config.sportModule
import com.daltalix.kmp.mod_weight.config.weightModule
import com.daltalix.kmp.mod_weight.config.weightPages
import com.daltalix.kmp.overseas.di.baseModule
import com.daltalix.kmp.overseas.pregnantProfile.impl.pregnantProfileModel
import com.daltalix.kmp.overseas.webview.webviewModule
import com.daltalix.kmp.overseas.webview.webviewScreen

import org.koin.dsl.module

/**
 * 初始化项目公用的ViewModel
 */
val appModule = module {
    // includes only merges the listed definitions into appModule; Koin creates instances when they
    // are first requested, not in this order, unless a definition asks to start eagerly.
    includes(baseModule)
    includes(mainActivityVm)
    includes(sportModule)
    includes(psychologyModule)//心理模块VM
    includes(mdtModule)//MDT模块vm
    includes(preconceptionModule)
    includes(postpartumModule)//产后模块vm
    includes(courseModule)//教程模块vm
    includes(knowledgeModule)//科普模块vm
    includes(homeModule)//首页模块vm
    includes(globalSearchModule)
    includes(healthModule)//健康模块
    includes(medicineModule)//用药模块
    includes(healthDataModule)//健康数据模块
    includes(weightModule)
    includes(bloodPressureModule)//血压模块
    includes(bloodSugarModule)
    includes(jaundiceModule)//黄疸模块
    includes(menstrualModule)//月经模块
    includes(babyGrowthModule)//宝宝成长模块
    // widgetVM is declared with an empty body, so this include adds no definitions.
    includes(widgetVM)
    includes(aiModule)//智能模块
    includes(qiniuVm)//七牛模块
    includes(webviewModule)
    includes(loginVM)
    includes(pregnantProfileModel)//其他模块没有的
    includes(ovulationModule)
    includes(mineModule)
    includes(profileModule)
}

/**
 * This is an extension on NavGraphBuilder, so it runs inside a NavHost's graph builder, and each
 * call adds that feature's composable destinations to the same graph.
 */
fun NavGraphBuilder.AppAllScreen() {
    mainPage()//1.主页面
    test()//临时测试页面
    // coursePages comes from the sport package, not from the course module; the course module's
    // own routes are added by courseModulePages on the next line.
    coursePages()//2.课程模块所有需要跳转路由页面
    courseModulePages()
    knowledgePages()//3.科普模块路由
    homePages()//4.首页模块所有需要跳转路由页面
    globalSearchPages()//5.全局搜索模块路由
    // exercisePages and reservationPages also come from the sport package, alongside coursePages.
    exercisePages()//运动记录模块锻炼记录页面
    reservationPages()//运动记录课程预约模块页面
    aiPages()//智能模块所有需要跳转路由路由页面
    psychologyPages()//心理模块页面
    healthPages()//健康模块所有需要跳转路由页面
    medicinePages()//用药模块所有需要跳转路由页面
    mdtPages()//MDT模块所有需要跳转路由页面
    weightPages()//体重模块
    bloodPressurePages()//血压模块
    bloodSugarPages()//血糖模块
    jaundicePages()//黄疸模块
    menstrualPages()//月经模块页面
    babyGrowthPages()//宝宝成长模块页面
    preconceptionPages()//孕前模块页面
    postpartumPages()//产后模块页面
    // widget registers the ImagePreview destination defined in WidgetVM.kt.
    widget()//显示组件
    webviewScreen()//webview路由通道
    ovulationPages()//排卵模块路由通道
    minePages()//我的模块路由通道
    profilePages() //个人资料模块路由通道
}
