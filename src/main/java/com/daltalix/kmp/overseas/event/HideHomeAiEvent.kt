/*
 * Singleton AppEvent with no fields, so its type alone is the signal.
 */
package com.daltalix.kmp.overseas.event

object HideHomeAiEvent : AppEvent
