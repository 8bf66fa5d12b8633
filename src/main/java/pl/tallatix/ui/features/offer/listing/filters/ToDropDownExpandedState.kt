/*
 * Each call creates a new Compose Boolean state, starting false, so instances never share it.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ToDropDownExpandedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
