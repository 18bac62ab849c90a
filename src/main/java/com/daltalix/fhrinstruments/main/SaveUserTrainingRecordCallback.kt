/*
 * Builds a suspend handler that discards its three arguments and calls callback with the captured
 * bean and file.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.postpartum.bean.SaveTrainingRequest
import java.io.File

internal fun saveUserTrainingRecordCallback(
    callback: (SaveTrainingRequest, File) -> Unit,
    bean: SaveTrainingRequest,
    file: File
): suspend (String, Int, Boolean) -> Unit =
    { _: String, _: Int, _: Boolean -> callback(bean, file) }
