package com.daltalix.kmp.overseas.event

/**
 * No payload, so one shared instance serves every emit.
 */
object RefreshHomeDataEvent : AppEvent
