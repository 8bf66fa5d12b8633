/*
 * Each invocation creates a new observable Compose Boolean state whose starting value is true.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal data object OfferListingScreenIsScrollUpInitial : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
