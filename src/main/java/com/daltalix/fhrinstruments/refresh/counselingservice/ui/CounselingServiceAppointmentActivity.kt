/*
 * Supplies a composition local for the nav controller. Reading it where no value has been provided
 * throws an error.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

val LocalCounselingServiceNavController = compositionLocalOf<NavHostController?> {
    error("未提供 NavController")
}
