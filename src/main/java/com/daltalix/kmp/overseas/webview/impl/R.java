package com.daltalix.kmp.overseas.webview.impl;

public final class R {
    private R() {
    }
}
