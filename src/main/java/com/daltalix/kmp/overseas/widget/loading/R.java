package com.daltalix.kmp.overseas.widget.loading;

public final class R {
    private R() {
    }
}
