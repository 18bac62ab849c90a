package com.daltalix.kmp.overseas.widget.refreshloadmore;

public final class R {
    private R() {
    }
}
