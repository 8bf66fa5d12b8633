/*
 * Keyed filter carrying an Int value; unlike its parent it defaults to multi select, and its
 * underscore fields are passed up to the parent's constructor.
 */
package pl.tallatix.ui.features.offer.listing.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingKeyFilterInt(
    val _key: String,
    override val value: Int,
    override val _label: String,
    val _isSingleSelect: Boolean = false,
    val _starContent: StarContent? = null,
    val _isDefault: Boolean = false,
    override val _parentValue: Int? = null,
) : ListingKeyFilter(
    _key, _label, _parentValue, _isSingleSelect, _starContent, _isDefault
)
