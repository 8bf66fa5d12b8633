/*
 * Keyed filter whose value is a reassignable pair with a nullable second Int; because value is a
 * constructor property, reassigning it changes the data class's equality and hash.
 */
package pl.tallatix.ui.features.offer.listing.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingKeyFilterPairInt(
    val _key: String,
    override var value: Pair<Int, Int?>,
    override val _label: String,
    val _isSingleSelect: Boolean = false,
    val _starContent: StarContent? = null,
    val _isDefault: Boolean = false,
    override val _parentValue: Int? = null
) : ListingKeyFilter(
    _key, _label, _parentValue, _isSingleSelect, _starContent, _isDefault
)
