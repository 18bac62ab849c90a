package com.daltalix.kmp.overseas.widget.empty;

public final class R {
    private R() {
    }
}
