package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.common.model.ErrorWithRetryFunction

private object ListingKeyPrefixMatcher : (ErrorWithRetryFunction) -> Boolean {

    /**
     * Matches every listing retry entry whatever its listingId, since OffersErrorHandler keys all
     * start with "Listing".
     */
    override fun invoke(errorWithRetryFunction: ErrorWithRetryFunction): Boolean =
        errorWithRetryFunction.key.startsWith("Listing")
}
