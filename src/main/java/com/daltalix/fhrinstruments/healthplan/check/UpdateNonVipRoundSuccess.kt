/*
 * Passes (true, "") to the optional callback and ignores the response body; a null callback does
 * nothing.
 */
package com.daltalix.fhrinstruments.healthplan.check

internal class UpdateNonVipRoundSuccess(
    private val callback: ((Boolean, String) -> Unit)?
) : suspend (Any?, Int, Boolean) -> Unit {

    override suspend fun invoke(value: Any?, code: Int, isSuccess: Boolean) {
        callback?.invoke(true, "")
    }
}
