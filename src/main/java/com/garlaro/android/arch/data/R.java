package com.garlaro.android.arch.data;

public final class R {
    public static final class raw {
    }
}
