/*
 * Sorts AssessmentList items in ascending order of type.
 */
package com.daltalix.postpartum.home

import com.daltalix.postpartum.home.bean.AssessmentList

// 按 type 升序排列评估列表
class AssessmentTypeComparator : Comparator<AssessmentList> {
    override fun compare(o1: AssessmentList, o2: AssessmentList): Int {
        // compareValues puts a null type before any non-null one.
        return compareValues(o1.type, o2.type)
    }
}
