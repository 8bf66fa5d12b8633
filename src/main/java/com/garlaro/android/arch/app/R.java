package com.garlaro.android.arch.app;

public final class R {

    public static final class raw {
    }
}
