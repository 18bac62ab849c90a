/*
 * A suspend handler of the shared (String, Int, Boolean) shape that does nothing.
 */
package com.daltalix.fhrinstruments.main

internal val saveUserTrainingRecordNoOp: suspend (String, Int, Boolean) -> Unit =
    { _: String, _: Int, _: Boolean -> }
