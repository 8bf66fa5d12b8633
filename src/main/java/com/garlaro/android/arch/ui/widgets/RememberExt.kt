/*
 * Gives composables a text-field state that keeps its text and selection across recomposition and,
 * through TextFieldValue.Saver, across saved-instance state; the no-argument variant passes the
 * empty defaults.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The initializer runs only when no state is stored yet, so later changes to text or selection do
 * not reset a field that already exists.
 */
@Composable
fun rememberTextFieldValue(
  text: String = "",
  selection: TextRange = TextRange.Zero,
): MutableState<TextFieldValue> =
  rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(text, selection)) }

/**
 * An empty field's state, as rememberTextFieldValue gives it.
 */
@Composable
fun rememberTextFieldValueState(): MutableState<TextFieldValue> = rememberTextFieldValue()
