package com.daltalix.kmp.mod_course;

public final class R {
    private R() {
    }
}
