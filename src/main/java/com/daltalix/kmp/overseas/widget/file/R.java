package com.daltalix.kmp.overseas.widget.file;

public final class R {
    private R() {
    }
}
