package com.daltalix.kmp.mod_blood_sugar;

public final class R {
    private R() {
    }
}
