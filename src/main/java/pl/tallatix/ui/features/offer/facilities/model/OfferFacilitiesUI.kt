/*
 * Parcelable UI model for a facilities section: a title, a show-more label, a flat facility list
 * and labelled facility groups.
 */
package pl.tallatix.ui.features.offer.facilities.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferFacilitiesUI(
    val title: String,
    val showMoreLabel: String,
    val topFacilities: List<OfferFacilityUI>,
    val allFacilities: List<OfferFacilitiesGroupUI>,
) : Parcelable
