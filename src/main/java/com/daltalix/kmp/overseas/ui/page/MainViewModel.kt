/*
 * Keeps the current route as Compose state and the selectable languages as a StateFlow for the UI
 * to observe. navigateTo writes the route and isCurrentScreen compares against it, starting from
 * the home route.
 */
package com.daltalix.kmp.overseas.ui.page

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.daltalix.kmp.overseas.config.MainService
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.ui.page.homebottombar.AppScreen
import com.daltalix.kmp.overseas.utils.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MainViewModel(
    val appMainService: MainService // 注入的 Service
) : BaseViewModel() {

    // 应用当前所在的页面路由
    private val _currentScreen = mutableStateOf(AppScreen.HOME.route)
    val currentScreen: State<String> = _currentScreen

    private val _LanguageInfos = MutableStateFlow<List<String>>(emptyList())
    val LanguageInfos: StateFlow<List<String>> = _LanguageInfos

    /**
     * 导航到指定路由的方法。
     */
    fun navigateTo(route: String) {
        _currentScreen.value = route
    }

    /**
     * 检查给定的路由是否是当前路由。可用于UI高亮显示。
     */
    fun isCurrentScreen(route: String): Boolean {
        // Plain string equality, so before any navigateTo call only AppScreen.HOME.route returns
        // true.
        return _currentScreen.value == route
    }


    /**
     * 设置可选的语言列表
     */
    fun getLanguageConfigData() {
        val list = mutableListOf("English", "简体中文")
        // StateFlow skips emission when the new list equals the current one, so repeat calls do
        // not notify collectors again.
        _LanguageInfos.value = list
    }

    override fun onCleared() {
        super.onCleared()
        Logger.d(">>>>", "viewmodule 释放了-------------------------------")
    }
}
