package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * Joins the label, a hyphen, the key with its first character lowercased, and the value. For
 * example, label A, key Type and value 5 give "A-type5".
 */
private object KeyFilterLabelMapper : (ListingKeyFilter) -> String {

    override fun invoke(filter: ListingKeyFilter): String =
        "${filter.label}-${filter.key.replaceFirstChar {
            it.lowercase()
        }}${filter.value}"
}
