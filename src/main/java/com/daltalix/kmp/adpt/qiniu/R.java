package com.daltalix.kmp.adpt.qiniu;

public final class R {
    private R() {
    }
}
