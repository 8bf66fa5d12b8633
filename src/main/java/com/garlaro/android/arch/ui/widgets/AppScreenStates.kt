/*
 * Pairs a required ScaffoldState with a nullable ModalBottomSheetState so both travel as one
 * value.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState

data class AppScreenStates(
    val scaffoldState: ScaffoldState,
    val modalBottomSheetState: ModalBottomSheetState?
)
