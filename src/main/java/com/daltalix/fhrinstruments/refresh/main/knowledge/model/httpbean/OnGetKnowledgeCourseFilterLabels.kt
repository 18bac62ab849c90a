/*
 * Holds course filter labels for the psychology and sport groups. Each map links a string key to a
 * category with its dimension name, type and options.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean

data class OnGetKnowledgeCourseFilterLabels(val psychology: Map<String, FilterCategory>?, val sport: Map<String, FilterCategory>?) {

    data class FilterCategory(val filterDimensionName: String?, val filterType: Int?, val filterOptions: List<FilterOption>?)

    data class FilterOption(val id: String?, val value: String?, val name: String?)

}
