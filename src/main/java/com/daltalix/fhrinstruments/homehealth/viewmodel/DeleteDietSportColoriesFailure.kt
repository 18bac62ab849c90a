/*
 * Reports failure by invoking the callback with false and the given message.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

fun deleteDietSportColoriesFailure(callback: (Boolean, String?) -> Unit, msg: String?) { callback(false, msg) }
