/*
 * Content-type function for the hospital lazy list, usable wherever an (Int) -> Any? is expected.
 */
package com.daltalix.kmp.mod_profile.ui.hospital

import com.daltalix.kmp.mod_profile.bean.HospitalItemBean

internal class HospitalListItemContentType(
    private val items: List<HospitalItemBean>
) : (Int) -> Any? {
    // No content type is used; the lookup only checks that the index exists.
    override fun invoke(index: Int): Any? {
        items[index]
        // Null for every index, so all rows share one content type.
        return null
    }
}
