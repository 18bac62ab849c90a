/*
 * Closes the drug picker sheet, reports the dismissal, and then opens the add-drug page, always in
 * that order.
 */
package com.daltalix.kmp.mod_medicine.ui.widget

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.navigation.NavHostController
import route.MedicationAddDrug
import route.navigateSafe

/**
 * 先关闭 sheet，再跳页。
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheetAndNavigate(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    navController: NavHostController
) {
    // This call suspends until the hide finishes, so navigation starts only after the sheet is
    // gone.
    sheetState.hide()
    onDismiss()
    // 跳到添加药品页。
    navController.navigateSafe(MedicationAddDrug)
}
