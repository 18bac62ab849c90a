/*
 * Describes an update check; only isForceInstall must be given, and the other fields default to
 * null.
 */
package com.daltalix.fhrinstruments.main.bean

data class UpdateInfo(val isUpdate: Boolean? = null, val version: Version? = null, val isForceInstall: Boolean)
