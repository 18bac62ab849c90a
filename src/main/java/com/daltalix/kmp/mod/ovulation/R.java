package com.daltalix.kmp.mod.ovulation;

public final class R {
    private R() {
    }
}
