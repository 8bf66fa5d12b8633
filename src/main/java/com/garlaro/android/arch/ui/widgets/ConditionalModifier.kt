/*
 * Chains one of two modifier builders depending on a flag, defaulting to no change.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Each builder runs on an empty Modifier, and its result is appended to this chain with then.
 */
@Composable
fun Modifier.`if`(
    predicate: Boolean,
    ifTrue: @Composable Modifier.() -> Modifier = { this },
    ifFalse: @Composable Modifier.() -> Modifier = { this },
): Modifier = if (predicate) then(ifTrue(Modifier)) else then(ifFalse(Modifier))
