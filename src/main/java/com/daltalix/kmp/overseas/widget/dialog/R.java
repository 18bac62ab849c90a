package com.daltalix.kmp.overseas.widget.dialog;

public final class R {
    private R() {
    }
}
