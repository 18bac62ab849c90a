/*
 * Holds three nullable integers, a date type plus paging values, each defaulting to null.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

data class FetalMoveBean(var dateType: Int? = null,var pageNum: Int? = null,var pageSize: Int? = null)
