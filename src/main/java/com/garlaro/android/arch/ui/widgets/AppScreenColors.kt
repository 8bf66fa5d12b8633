/*
 * Bundles a Material Colors palette with snackbar background and content colors and a flag for
 * dark status bar icons.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

data class AppScreenColors(
    val materialThemeColors: Colors,
    val snackBarBackgroundColor: Color,
    val snackBarContentColor: Color,
    val statusBarDarkIcons: Boolean,
)
