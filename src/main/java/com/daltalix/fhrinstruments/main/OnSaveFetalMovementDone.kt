package com.daltalix.fhrinstruments.main

/** Hook invoked when a fetal-movement save finishes; does nothing. */
internal fun onSaveFetalMovementDone(response: String?, code: Int, success: Boolean) {
    // no-op
}
