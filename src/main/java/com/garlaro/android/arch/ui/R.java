package com.garlaro.android.arch.ui;

public final class R {
    public static final class raw {
    }
}
