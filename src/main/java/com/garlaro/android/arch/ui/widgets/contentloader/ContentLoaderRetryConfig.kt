/*
 * Holds the label, text style and click callback for the error panel's retry button.
 */
package com.garlaro.android.arch.ui.widgets.contentloader

import androidx.compose.ui.text.TextStyle

data class ContentLoaderRetryConfig(
    val retryLabel: String,
    val retryTextStyle: TextStyle,
    val onRetryLoad: () -> Unit
)
