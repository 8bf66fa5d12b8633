/*
 * Maps a ListingFilter to its label, which may be null.
 */
package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.features.offer.listing.model.ListingFilter

internal object FromLabelSelector : Function1<ListingFilter, String?> {
    override operator fun invoke(filter: ListingFilter): String? {
        return filter.label
    }
}
