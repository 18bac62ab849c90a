/*
 * Two configurations, one for each Mode value, for Fhr to choose from.
 */
package com.daltalix.processing;

/**
 * The configuration Fhr picks for each Mode.
 */
public enum FhrModeConfig {
    FhrAdultConfig,
    FhrFetusConfig
}
