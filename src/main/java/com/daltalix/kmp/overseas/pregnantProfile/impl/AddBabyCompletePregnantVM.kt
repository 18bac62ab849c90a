package com.daltalix.kmp.overseas.pregnantProfile.impl

import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.provider.UserProvider

/**
 * View model of the "add baby" step of completing the pregnancy archive.
 */
class AddBabyCompletePregnantVM(private val userProvider: UserProvider) : BaseViewModel()
