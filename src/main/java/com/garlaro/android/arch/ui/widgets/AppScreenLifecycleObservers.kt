package com.garlaro.android.arch.ui.widgets

/**
 * Both callbacks are optional; null means no handler for that event.
 */
data class AppScreenLifecycleObservers(
    val onStop: OnLifecycleEvent? = null,
    val onStart: OnLifecycleEvent? = null
)
