/*
 * Handles the media-by-id response for a doctor video jump. It opens VideoVPListActivity with the
 * result, or shows a content-unavailable toast when the result is null. The AIDoctorVideoDetail
 * debounce flag is cleared on every path except a destroyed Activity.
 */
package com.daltalix.fhrinstruments.main.utils

import android.app.Activity
import android.content.Context
import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.VideoVPListActivity

internal class JumpUtilsJumpDoctorHandler(
    private val context: Context?,
    private val isGlobalSearchJump: Boolean,
    private val orgnationId: String?,
    private val code: String?
) {
    operator fun invoke(data: AngelDoctorDetailVideoResult?, code: Int, status: Boolean) {
        if (context != null) {
            // Returning here skips the debounce reset below, so the flag stays set for a destroyed
            // Activity. A null context skips navigation but still resets the flag.
            if (context is Activity && context.isDestroyed) {
                return
            }
            if (data != null) {
                // This mutates the response object, so the activity receives the name in
                // description.
                if (isGlobalSearchJump) {
                    data.description = data.name
                }
                // this.code is the constructor's String code, not the Int parameter with the same
                // name.
                VideoVPListActivity.start(
                    context,
                    bean = data,
                    categoryId = null,
                    searchKey = null,
                    orgnationId = orgnationId,
                    code = this.code
                )
            } else {
                toast("内容已下架或不存在")
            }
        }
        JumpUtils.setDebounce("AIDoctorVideoDetail", false)
    }
}
