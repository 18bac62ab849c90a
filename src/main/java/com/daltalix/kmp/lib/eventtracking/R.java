package com.daltalix.kmp.lib.eventtracking;

public final class R {
    private R() {
    }
}
