/*
 * Holds optional no-argument callbacks for stop and start events, and either may be null.
 */
package com.garlaro.android.arch.ui.widgets

typealias OnLifecycleEvent = () -> Unit

data class AppScreenLifecycleObservers(
    val onStop: OnLifecycleEvent? = null,
    val onStart: OnLifecycleEvent? = null
)
