package com.daltalix.kmp.overseas.webview.api;

public final class R {
    private R() {
    }
}
