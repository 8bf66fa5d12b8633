/*
 * Keyed filter that defaults to single select with no star content, and whose value stays null
 * unless a subclass overrides it.
 */
package pl.tallatix.ui.features.offer.listing.model

import kotlinx.parcelize.Parcelize

@Parcelize
open class ListingKeyFilter(
    val key: String,
    open val _label: String,
    open val _parentValue: Int?,
    open val isSingleSelect: Boolean = true,
    open val starContent: StarContent? = null,
    open val isDefault: Boolean = false,
) : Filter(_label, _parentValue)
