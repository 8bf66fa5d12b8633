package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.common.model.ErrorWithRetryFunction

internal object ListingKeyPrefixMatcher : (ErrorWithRetryFunction) -> Boolean {

    /**
     * Matches every listing retry entry whatever its page cursor, since OffersErrorHandler keys all
     * start with "Listing".
     */
    override fun invoke(errorWithRetryFunction: ErrorWithRetryFunction): Boolean =
        errorWithRetryFunction.key.startsWith("Listing")
}
