/*
 * Takes the same message, code and flag parameters as onSugarHomePageDataError.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

suspend fun onTemperatureHomePageDataError(message: String, code: Int, flag: Boolean) { }
