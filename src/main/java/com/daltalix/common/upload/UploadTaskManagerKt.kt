/*
 * Sets the file name Room uses for the monitor database that UploadTaskManager builds.
 */
@file:JvmName("UploadTaskManagerKt")

package com.daltalix.common.upload

const val DATABASE_NAME = "monitorData-info"
