/*
 * Parcelable model of one facility: a label and an icon string that may be null.
 */
package pl.tallatix.ui.features.offer.facilities.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferFacilityUI(
    val label: String,
    val icon: String?
) : Parcelable
