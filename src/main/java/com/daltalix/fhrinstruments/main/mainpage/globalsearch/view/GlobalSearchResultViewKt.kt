package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.GlobalSearchViewModel
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultDeviceReportData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultKnowledgeData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultSkillData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultSugarControlData

// Fills the all-results list with one block per non-empty result group;
// sugar-control results are shown together in one card.
private fun allResultViewLazyContent(
    deviceReport: List<GlobalSearchResultDeviceReportData>,
    skillResults: List<GlobalSearchResultSkillData>,
    collectSkillList: List<GlobalSearchResultSkillData>,
    sugarResults: List<GlobalSearchResultSugarControlData>,
    knowledgeResults: List<GlobalSearchResultKnowledgeData>,
    collectKnowledgeList: List<GlobalSearchResultKnowledgeData>,
    collectedSugarResults: List<GlobalSearchResultSugarControlData>,
    collectedReportList: List<GlobalSearchResultDeviceReportData>,
    model: GlobalSearchViewModel,
    context: Context,
    scope: LazyListScope
) {
    // Blocks are added in this order, which fixes the on-screen order of groups. The report and
    // skill groups get no trailing button, while every later group does.
    if (deviceReport.isNotEmpty()) {
        scope.itemsIndexed(deviceReport) { index, item ->
            AllResultViewItemContent(reportData = item, index = index)
        }
    }
    if (skillResults.isNotEmpty()) {
        scope.itemsIndexed(skillResults) { index, item ->
            AllResultViewItemContent(skillData = item, model = model, context = context, index = index)
        }
    }
    if (collectSkillList.isNotEmpty()) {
        scope.itemsIndexed(collectSkillList) { index, item ->
            AllResultViewItemContent(skillData = item, model = model, context = context, index = index)
        }
    }
    if (sugarResults.isNotEmpty()) {
        // The whole sugar group is one lazy item, so every entry in it composes together inside
        // one shared shadowed card rather than one item per row.
        scope.item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 3.dp,
                        shape = RoundedCornerShape(15.dp),
                        ambientColor = Color(0xFF696969),
                        spotColor = Color(0xFF696969)
                    )
                    .background(Color.White, RoundedCornerShape(15.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                sugarResults.forEachIndexed { index, item ->
                    if (index == 0) {
                        // Only the first entry carries the group title, and the third argument is
                        // true only when the group has one entry. A one-entry group therefore
                        // takes this branch and gets the 10dp spacer, never the 12dp one.
                        ItemCommonTitleView("控糖专场", "知识文章", sugarResults.size == 1, false) {
                            KnowledgeSugarItemView(item)
                            Spacer(Modifier.height(10.dp))
                        }
                    } else if (index == sugarResults.lastIndex) {
                        // The last entry of a group with two or more entries gets 12dp instead of
                        // 10dp before the card's bottom edge.
                        KnowledgeSugarItemView(item)
                        Spacer(Modifier.height(12.dp))
                    } else {
                        KnowledgeSugarItemView(item)
                        Spacer(Modifier.height(10.dp))
                    }
                }
            }
        }
        // The trailing button is a separate lazy item, outside the card.
        scope.item { KnowledgeSectionRightButton() }
    }
    if (knowledgeResults.isNotEmpty()) {
        // The row ignores its element and receives the whole list with its index, so the row
        // content is looked up by position in that list.
        scope.itemsIndexed(knowledgeResults) { index, _ ->
            AllResultViewItemContent(knowledgeResults = knowledgeResults, index = index)
        }
        scope.item {
            KnowledgeSectionRightButton()
        }
    }
    if (collectKnowledgeList.isNotEmpty()) {
        scope.itemsIndexed(collectKnowledgeList) { index, _ ->
            AllResultViewItemContent(knowledgeResults = collectKnowledgeList, index = index)
        }
        scope.item {
            KnowledgeSectionRightButton()
        }
    }
    if (collectedSugarResults.isNotEmpty()) {
        scope.item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 3.dp,
                        shape = RoundedCornerShape(15.dp),
                        ambientColor = Color(0xFF696969),
                        spotColor = Color(0xFF696969)
                    )
                    .background(Color.White, RoundedCornerShape(15.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                collectedSugarResults.forEachIndexed { index, item ->
                    if (index == 0) {
                        // This mirrors the sugar card above, so layout changes must be made in
                        // both places.
                        ItemCommonTitleView("控糖专场", "知识文章", collectedSugarResults.size == 1, false) {
                            KnowledgeSugarItemView(item)
                            Spacer(Modifier.height(10.dp))
                        }
                    } else if (index == collectedSugarResults.lastIndex) {
                        KnowledgeSugarItemView(item)
                        Spacer(Modifier.height(12.dp))
                    } else {
                        KnowledgeSugarItemView(item)
                        Spacer(Modifier.height(10.dp))
                    }
                }
            }
        }
        scope.item { KnowledgeSectionRightButton() }
    }
    if (collectedReportList.isNotEmpty()) {
        // Like the knowledge rows, each row here receives the full list and its index rather than
        // its own element.
        scope.itemsIndexed(collectedReportList) { index, _ ->
            AllResultViewItemContent(reportResults = collectedReportList, index = index)
        }
        scope.item {
            KnowledgeSectionRightButton()
        }
    }
}
