package com.daltalix.kmp.ai;

public final class R {
    private R() {
    }
}
