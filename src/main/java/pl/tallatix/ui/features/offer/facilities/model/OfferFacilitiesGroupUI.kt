/*
 * Parcelable UI model pairing a group label with the facilities listed under it.
 */
package pl.tallatix.ui.features.offer.facilities.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferFacilitiesGroupUI(
    val label: String,
    val facilities: List<OfferFacilityUI>,
) : Parcelable
