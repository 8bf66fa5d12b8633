package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

/**
 * Forwards the banner's target link to the click callback.
 */
internal class OfferItemBannerClick(
    private val onBannerClick: (String) -> Unit,
    private val banner: OfferListingUI.Banner,
) : Function0<Unit> {
    /**
     * The banner target must be non-null when this runs, or the non-null assertion throws.
     */
    override fun invoke() {
        onBannerClick(banner.target!!)
    }
}
