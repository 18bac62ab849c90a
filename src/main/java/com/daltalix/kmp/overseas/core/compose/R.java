package com.daltalix.kmp.overseas.core.compose;

public final class R {
    private R() {
    }
}
