/*
 * Holds one page of the offer listing as an immutable value. It has the items, paging numbers,
 * header texts, an optional banner, an explainer and a check-price label. Each item gathers its
 * own nested parts: image, highlight, departure, provider, catering, object, localization,
 * transport, price, labels, rating, promotions and flags. Only the banner, the highlight and a few
 * optional texts and colours may be null.
 */
package pl.tallatix.domain.features.search.listing.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText

/**
 * One page of the offer listing. nextPageKey is the cursor to send for the next page; count is
 * this page's size and total the number of all matches.
 */
data class OfferListing(
    val items: ImmutableList<OfferListingItem>,
    val count: Int,
    val total: Int,
    val nextPageKey: String,
    val title: String,
    val icon: String,
    val label: FormattedText,
    val banner: Banner?,
    val explainer: Explainer,
    val checkPriceLabel: String,
    val formForExclude: String,
) {
    /**
     * position is an Int, and target may be null.
     */
    data class Banner(
        val imageUrl: String,
        val position: Int,
        val target: String?,
    )

    data class Explainer(
        val header: String,
        val label: String,
        val button: String,
    )

    /**
     * One result on the page. It has an Int value and a String hash, much as OfferBasic has
     * offerId and hash. object is written in backquotes because it is a Kotlin keyword. The same
     * highlight type serves the single optional highlight and the labels list.
     */
    data class OfferListingItem(
        val value: Int,
        val label: String,
        val hash: String,
        val image: OfferListingImage,
        val highlight: OfferListingHighlight?,
        val departure: OfferListingDeparture,
        val provider: Provider,
        val catering: OfferListingCommonItem,
        val `object`: OfferListingCommonItem,
        val localization: OfferListingLocalization,
        val transport: OfferListingCommonItem,
        val price: OfferListingPrice,
        val labels: ImmutableList<OfferListingHighlight>,
        val rating: OfferListingRating,
        val promotions: ImmutableList<OfferListingPromotion>,
        val flags: Flags,
    ) {
        /**
         * Besides url, the image holds a list of alternative strings.
         */
        data class OfferListingImage(
            val url: String,
            val alternatives: ImmutableList<String>,
        )

        /**
         * Only value and textColor are required; icon, background colour, top colour and
         * iconOnRight may be null, so a reader needs a default for each.
         */
        data class OfferListingHighlight(
            val value: String,
            val icon: String?,
            val textColor: String,
            val backgroundColor: String?,
            val topColor: String?,
            val iconOnRight: Boolean?,
        )

        /**
         * Next to its id and label, a departure holds a list of alternative strings.
         */
        data class OfferListingDeparture(
            val id: Int,
            val label: String,
            val alternatives: ImmutableList<String>,
        )

        data class Provider(
            val id: Int,
            val label: String,
            val code: String,
        )

        /**
         * Shared by catering (id, label), object (id, category) and transport (id, label, nights,
         * dates, duration); what a use leaves out stays null.
         */
        data class OfferListingCommonItem(
            val id: Int,
            val label: String? = null,
            val category: Double? = null,
            val nights: Int? = null,
            val startDate: String? = null,
            val endDate: String? = null,
            val duration: Int? = null,
        )

        /**
         * Ids and names for country, region and city sit side by side, with a ready
         * localizationLabel.
         */
        data class OfferListingLocalization(
            val countryId: Int,
            val localizationLabel: String,
            val countryName: String,
            val regionId: Int,
            val regionName: String,
            val cityId: Int,
            val cityName: String,
        )

        /**
         * type tells whether value is per person or for the total; oldLabel, oldToolTip and
         * toolTip may each be null.
         */
        data class OfferListingPrice(
            val value: Int,
            val currency: String,
            val oldLabel: String?,
            val oldToolTip: String?,
            val toolTip: String?,
            val type: OfferListingPriceType,
        ) {
            // There are two price types: per person and total.
            enum class OfferListingPriceType { Person, Total }
        }

        /**
         * value is a Double here, while OfferBasic.Rating keeps a Float.
         */
        data class OfferListingRating(
            val ratingLabel: String,
            val valueLabel: String,
            val opinionsLabel: String,
            val value: Double,
        )

        /**
         * color and icon are plain strings, and texts is formatted text.
         */
        data class OfferListingPromotion(
            val color: String,
            val icon: String,
            val texts: FormattedText,
        )

        /**
         * These are the same three booleans that OfferBasic names isOfferLastMinute,
         * isOfferFirstMinute and isOfferDedicated.
         */
        data class Flags(
            val isLastMinute: Boolean,
            val isFirstMinute: Boolean,
            val isDedicated: Boolean,
        )
    }
}
