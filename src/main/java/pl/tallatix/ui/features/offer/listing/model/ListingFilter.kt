/*
 * Parcelable filter holding an Int value, its label, and optional parent and grandparent values.
 */
package pl.tallatix.ui.features.offer.listing.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingFilter (
    override val value: Int,
    val _label: String,
    val _parentValue: Int? = null,
    val grandParentValue: Int? = null
) : Filter(_label, _parentValue)
