/*
 * Two listening modes, adult and fetus, passed to Fhr.
 */
package com.daltalix.processing;

/**
 * Whose heart Fhr listens to. In adult mode readings above 117 are halved.
 */
public enum Mode {
    ADULT_MODE,
    FETUS_MODE
}
