package com.daltalix.kmp.mod_profile.bean

/**
 * 城市选择器返回的 city key。
 */
const val CITY_SELECTED_RESULT_KEY = "profile_hospital_selected_city"
