package com.daltalix.kmp.overseas.event

/**
 * Marker type for everything sent through GlobalEventBus; subscribers pick events by concrete
 * type.
 */
interface AppEvent
