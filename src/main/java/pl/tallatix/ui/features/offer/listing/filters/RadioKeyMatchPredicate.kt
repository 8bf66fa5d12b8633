package pl.tallatix.ui.features.offer.listing.filters

import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/** Matches filters whose key equals the filter's type. */
internal class RadioKeyMatchPredicate(
    private val filterUi: FilterUI,
) : (ListingKeyFilter) -> kotlin.Boolean {
    /**
     * Only the key is compared, so every entry for this filter type matches, whatever option value
     * it holds.
     */
    override fun invoke(it: ListingKeyFilter): kotlin.Boolean = it.key == filterUi.type
}
