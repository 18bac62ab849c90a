package com.daltalix.fhrinstruments.main.bean

/** The year report's page content; nothing here reads its fields, so it holds none. */
class ContentPage
