/*
 * Creates the dropdown's expanded state as a fresh MutableState on each call, starting collapsed.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SortingDropDownExpandedInit : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
