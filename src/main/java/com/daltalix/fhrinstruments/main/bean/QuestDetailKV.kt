/*
 * Pairs a nullable title with a nullable value as one read-only entry.
 */
package com.daltalix.fhrinstruments.main.bean

data class QuestDetailKV(val title: String?, val value: String?)
