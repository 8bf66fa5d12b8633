package com.garlaro.android.arch.ui.widgets.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * This many sp, undoing the user's font scale, for text that must keep its size in a fixed layout.
 */
@Composable
fun Int.nonScaledSp(): TextUnit = (this / LocalDensity.current.fontScale).sp

/**
 * The letter spacing of the app's styles (none), kept free of the font scale like nonScaledSp.
 */
@Composable
fun nonScaledLetterSpacing(): TextUnit = 0.nonScaledSp()

/**
 * The same, called with the size as an argument.
 */
@Composable
@JvmName("nonScaledSpOf")
fun nonScaledSp(value: Int): TextUnit = value.nonScaledSp()
