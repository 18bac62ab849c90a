/*
 * Takes an error's value, code and flag and does nothing with them.
 */
package com.daltalix.fhrinstruments.main.mainpage

internal suspend fun ignoreUpdateTopicStudentNumError(value: Any?, code: Int, flag: Boolean) {
    // Ignore UpdateTopicStudentNumError Error
}
