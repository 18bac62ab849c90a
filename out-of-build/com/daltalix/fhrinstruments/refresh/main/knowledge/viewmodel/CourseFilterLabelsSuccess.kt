/*
 * Maps the filter label response into display beans for the psychology and sport groups, publishes
 * both on courseFilterLabelData, then reports true to the callback. Both groups share identical
 * mapping logic, so keep them in step.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.OnGetKnowledgeCourseFilterLabels
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.LabelItemBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.LabelsBean
import kotlinx.coroutines.flow.update

internal fun courseFilterLabelsSuccess(
    model: KnowledgeViewModel,
    labels: OnGetKnowledgeCourseFilterLabels?,
    callback: ((Boolean) -> Unit)?
) {
    // Each map entry becomes one LabelsBean keyed by the entry key. Entries with a blank dimension
    // name are dropped, and a null response gives an empty list.
    val psychology = labels?.psychology?.mapNotNull { (key, value) ->
        if (value?.filterDimensionName.isNullOrBlank()) null else {
            LabelsBean(
                value?.filterDimensionName.orEmpty(),
                key,
                value?.filterType == 2,
                value?.filterOptions?.mapNotNull {
                    // Options missing a value or name are skipped. A null option list stays null,
                    // not empty.
                    if (it == null || it.value.isNullOrBlank() || it.name.isNullOrBlank()) null else LabelItemBean(
                        it.value,
                        it.name,
                    )
                }
            )
        }

    }.orEmpty()
    val sport = labels?.sport?.mapNotNull { (key, value) ->
        if (value?.filterDimensionName.isNullOrBlank()) null else {
            LabelsBean(
                value?.filterDimensionName.orEmpty(),
                key,
                value?.filterType == 2,
                value?.filterOptions?.mapNotNull {
                    if (it == null || it.value.isNullOrBlank() || it.name.isNullOrBlank()) null else LabelItemBean(
                        it.value,
                        it.name,
                    )
                }
            )
        }
    }.orEmpty()
    // The whole map is replaced, so both keys exist even when a group is empty.
    model.courseFilterLabelData.update {
        mapOf(
            ("psychology" to psychology),
            ("sport" to sport)
        )
    }
    callback?.invoke(true)
}
