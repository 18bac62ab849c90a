package com.daltalix.kmp.overseas.widget.font;

public final class R {
    private R() {
    }
}
