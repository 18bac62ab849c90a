/*
 * Reports success by invoking the callback with true and no message.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

fun deleteDietSportColoriesSuccess(callback: (Boolean, String?) -> Unit) { callback(true, null) }
