package com.daltalix.kmp.overseas.widget.radar;

public final class R {
    private R() {
    }
}
