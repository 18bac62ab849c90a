/*
 * Shows a persistent bottom sheet that opens at eighty percent of the parent's height and records
 * the latest window insets delivered to it. A callback on the sheet scrolls its content back to
 * the top whenever it collapses, and every drag position is written to the log.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.databinding.FragmentHomeOneBinding

class HomeOneFragment : BaseNewVMFragment<FragmentHomeOneBinding, HomePageViewModel>(
    FragmentHomeOneBinding::inflate
) {
    /**
     * Holds the insets from the listener set in initDataVB; it stays null until the first inset
     * dispatch reaches the sheet.
     */
    var inset: WindowInsetsCompat? = null
    private var peekHeight = 0
    var maxHeight = 700

    override fun viewModelClass(): Class<HomePageViewModel> {
        return HomePageViewModel::class.java
    }

    override fun FragmentHomeOneBinding.initDataVB() {
        // BottomSheetBehavior.from throws if the view's layout params are not CoordinatorLayout
        // params carrying a BottomSheetBehavior.
        val persistentBottomSheet = BottomSheetBehavior.from(bottomSheetContent)

        peekHeight = dp2px(40f)

        // Remember the latest window insets for padding adjustments
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheetContent) { v, inset ->
            this@HomeOneFragment.inset = inset
            // Setting this listener replaces the view's own inset handling, and the insets are
            // returned unchanged.
            inset
        }

        // The half-expanded state exists only when fitToContents is off, so this must be set
        // before the ratio and state below.
        persistentBottomSheet.isFitToContents = false
        // With a 1000 px tall parent, the sheet's top rests at 200 px, leaving 800 px of sheet
        // visible.
        persistentBottomSheet.halfExpandedRatio = 0.8f // 设置半展开比例
        persistentBottomSheet.state = STATE_HALF_EXPANDED

        persistentBottomSheet.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                when (newState) {
                    // Reset scroll to the top when collapsed
                    STATE_COLLAPSED ->
                        if (bottomSheet.scrollY != 0) {
                            bottomSheet.scrollY = 0
                        }
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset runs from -1 when hidden, through 0 when collapsed, to 1 when fully
                // expanded.
                LogCommon.d(">>>>>>", "-----------------------slideOffset:$slideOffset")

            }
        })
    }

    /**
     * Add padding to cover system windows
     */
    private fun setPaddingForPosition(bottomSheet: View) {
        inset?.let { windowInsets ->
            if (bottomSheet.top < windowInsets.systemWindowInsetTop) {
                bottomSheet.setPadding(
                    bottomSheet.paddingLeft,
                    windowInsets.systemWindowInsetTop - bottomSheet.top,
                    bottomSheet.paddingRight,
                    bottomSheet.paddingBottom
                )
            } else if (bottomSheet.top != 0) {
                bottomSheet.setPadding(bottomSheet.paddingLeft, 0, bottomSheet.paddingRight, bottomSheet.paddingBottom)
            }
        }
    }
}
