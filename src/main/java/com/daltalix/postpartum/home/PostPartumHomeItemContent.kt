/*
 * Draws one row: the item is cast to AssessmentList, and a null name, icon URL or intro becomes an
 * empty string. When the row's callback fires, the activity starts that assessment.
 */
package com.daltalix.postpartum.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.daltalix.postpartum.home.bean.AssessmentList
import com.daltalix.postpartum.home.page.ItemView

@Composable
fun LazyItemScope.PostPartumHomeItemContent(index: Int, item: Any, activity: PostPartumHomeActivity) {

    item.let {
        // A ClassCastException is thrown if any other item type reaches this row.
        val itemBean = item as AssessmentList
        val title = itemBean.name ?: ""
        val icon = itemBean.iconUrl ?: ""
        val desc = itemBean.introInfo ?: ""
        ItemView(title, icon, desc) {
            activity.startAssessement(itemBean)
        }
    }

}
