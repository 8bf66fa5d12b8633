package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

/**
 * Matches the retry entry whose key is "Listing" plus the state's nextPageKey. When the state or
 * its key is null, it matches plain "Listing".
 */
internal class ListingKeyMatcher(private val uiState: OfferListingUI?) : (ErrorWithRetryFunction) -> Boolean {

    override fun invoke(errorWithRetryFunction: ErrorWithRetryFunction): Boolean =
        errorWithRetryFunction.key == "Listing${uiState?.nextPageKey.orEmpty()}"
}
