/*
 * Contract for reading returned results from a SavedStateHandle supplied by the caller.
 */
package com.garlaro.android.arch.ui.navigation

import androidx.lifecycle.SavedStateHandle

interface FragmentNavigationReturnResultObserver {
    fun handleResult(savedStateHandle: SavedStateHandle)
}
