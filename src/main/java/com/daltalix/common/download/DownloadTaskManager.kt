package com.daltalix.common.download

const val DATABASE_NAME = "Downloader_DB"
