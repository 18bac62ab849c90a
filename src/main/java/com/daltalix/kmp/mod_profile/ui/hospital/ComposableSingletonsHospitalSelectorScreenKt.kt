/*
 * Keeps three shared composable lambdas for lazy-list items, each showing a HospitalSectionHeader
 * with a fixed title: current city, my hospitals and nearby hospitals.
 */
package com.daltalix.kmp.mod_profile.ui.hospital

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHospitalSelectorScreenKt {
    val `lambda$-517245195`: @Composable LazyItemScope.() -> Unit = {
        HospitalSectionHeader("当前城市")
    }

    val `lambda$-1160912448`: @Composable LazyItemScope.() -> Unit = {
        HospitalSectionHeader("我的医院")
    }

    val `lambda$373829427`: @Composable LazyItemScope.() -> Unit = {
        HospitalSectionHeader("附近医院")
    }
}
