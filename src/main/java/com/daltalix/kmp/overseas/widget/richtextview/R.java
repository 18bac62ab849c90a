package com.daltalix.kmp.overseas.widget.richtextview;

public final class R {
    private R() {
    }
}
