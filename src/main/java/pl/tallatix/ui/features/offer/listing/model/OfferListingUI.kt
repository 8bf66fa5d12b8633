/*
 * Holds one listing page and its offer cards as plain data classes for the listing screen and its
 * filters to read. The lists are kotlinx ImmutableList, which the Compose compiler treats as
 * stable, and data class equality is by value, so an unchanged page compares equal. Small nested
 * types are reused: the highlight type serves both a card's highlight and its labels.
 */
package pl.tallatix.ui.features.offer.listing.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI

/**
 * One page of the offer listing, as OfferListing.toOfferListingUI copies it. nextPageKey is the
 * cursor for the next page; count is this page's size and total the number of all matches.
 */
data class OfferListingUI(
    val items: ImmutableList<OfferListingItemUI>,
    val count: Int,
    val total: Int,
    val nextPageKey: String,
    val title: String,
    val icon: String,
    val label: FormattedTextUI,
    val banner: Banner?,
    val explainer: Explainer,
    val checkPriceLabel: String,
    val formForExclude: String,
) {
    /**
     * The banner's target is nullable, so a banner may have none.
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
     * One offer card. `object` is in backticks because object is a Kotlin keyword, and highlight
     * is the card's only nullable part.
     */
    data class OfferListingItemUI(
        val value: Int,
        val label: String,
        val hash: String,
        val image: OfferListingImageUI,
        val highlight: OfferListingHighlightUI?,
        val departure: OfferListingDepartureUI,
        val provider: Provider,
        val catering: OfferListingCommonItemUI,
        val `object`: OfferListingCommonItemUI,
        val localization: OfferListingLocalizationUI,
        val transport: OfferListingCommonItemUI,
        val price: OfferListingPriceUI,
        val labels: ImmutableList<OfferListingHighlightUI>,
        val rating: OfferListingRatingUI,
        val promotions: ImmutableList<OfferListingPromotionUI>,
        val flags: Flags,
    ) {
        data class OfferListingImageUI(
            val url: String,
            val alternatives: ImmutableList<String>,
        )

        /**
         * Colours come as strings. iconOnRight is a nullable Boolean, so null is a third case
         * beside true and false that readers must handle.
         */
        data class OfferListingHighlightUI(
            val value: String,
            val icon: String?,
            val textColor: String,
            val backgroundColor: String?,
            val topColor: String?,
            val iconOnRight: Boolean?,
        )

        data class OfferListingDepartureUI(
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
         * dates, duration).
         */
        data class OfferListingCommonItemUI(
            val id: Int,
            val label: String? = null,
            val category: Double? = null,
            val nights: Int? = null,
            val startDate: String? = null,
            val endDate: String? = null,
            val duration: Int? = null,
        )

        data class OfferListingLocalizationUI(
            val countryId: Int,
            val localizationLabel: String,
            val countryName: String,
            val regionId: Int,
            val regionName: String,
            val cityId: Int,
            val cityName: String,
        )

        /**
         * value is an Int with the currency as a separate string; the old label and both tooltips
         * are optional.
         */
        data class OfferListingPriceUI(
            val value: Int,
            val currency: String,
            val oldLabel: String?,
            val oldToolTip: String?,
            val toolTip: String?,
            val type: OfferListingPriceUIType,
        ) {
            // Marks which of the two price kinds value is, Person or Total.
            enum class OfferListingPriceUIType { Person, Total }
        }

        /**
         * value is a Double, while the rating's labels arrive as ready-made strings.
         */
        data class OfferListingRatingUI(
            val ratingLabel: String,
            val valueLabel: String,
            val opinionsLabel: String,
            val value: Double,
        )

        data class OfferListingPromotionUI(
            val color: String,
            val icon: String,
            val texts: FormattedTextUI,
        )

        /**
         * Three independent booleans; nothing here stops more than one from being true at once.
         */
        data class Flags(
            val isLastMinute: Boolean,
            val isFirstMinute: Boolean,
            val isDedicated: Boolean,
        )
    }
}
