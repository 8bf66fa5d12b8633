/*
 * Converts a domain offer listing page, and each item in it, into UI models. Every nested domain
 * object is rebuilt as its UI counterpart, and each list is turned into an immutable list. A
 * missing banner stays null, while an explainer is always built. Items, their labels and their
 * promotions keep their source order because each is mapped one to one.
 */
package pl.tallatix.ui.features.offer.listing.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.listing.model.OfferListing
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI.OfferListingItemUI

/**
 * Copies the page field by field; items keep the server's order.
 */
fun OfferListing.toOfferListingUI(): OfferListingUI = OfferListingUI(
    items = items.map { it.toOfferListingItemUI() }.toImmutableList(),
    count = count,
    total = total,
    nextPageKey = nextPageKey,
    title = title,
    icon = icon,
    label = label.toFormattedTextUI(),
    banner = banner?.let { OfferListingUI.Banner(it.imageUrl, it.position, it.target) },
    explainer = OfferListingUI.Explainer(explainer.header, explainer.label, explainer.button),
    checkPriceLabel = checkPriceLabel,
    formForExclude = formForExclude,
)

/**
 * Builds one item's UI model. Catering, object and transport share the common item mapping, and
 * the optional highlight and each label share the highlight mapping.
 */
fun OfferListingItem.toOfferListingItemUI(): OfferListingItemUI = OfferListingItemUI(
    value = value,
    label = label,
    hash = hash,
    image = OfferListingItemUI.OfferListingImageUI(image.url, image.alternatives),
    highlight = highlight?.toHighlightUI(),
    departure = OfferListingItemUI.OfferListingDepartureUI(departure.id, departure.label, departure.alternatives),
    provider = OfferListingItemUI.Provider(provider.id, provider.label, provider.code),
    catering = catering.toCommonItemUI(),
    `object` = `object`.toCommonItemUI(),
    localization = with(localization) {
        // The arguments are positional, so their order must match the UI constructor's parameter
        // order.
        OfferListingItemUI.OfferListingLocalizationUI(
            countryId, localizationLabel, countryName, regionId, regionName, cityId, cityName
        )
    },
    transport = transport.toCommonItemUI(),
    price = OfferListingItemUI.OfferListingPriceUI(
        value = price.value,
        currency = price.currency,
        oldLabel = price.oldLabel,
        oldToolTip = price.oldToolTip,
        toolTip = price.toolTip,
        type = when (price.type) {
            // This when has no else branch, so adding a domain price type stops compilation until
            // it gets a UI case here.
            OfferListingItem.OfferListingPrice.OfferListingPriceType.Person -> OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType.Person
            OfferListingItem.OfferListingPrice.OfferListingPriceType.Total -> OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType.Total
        },
    ),
    labels = labels.map { it.toHighlightUI() }.toImmutableList(),
    rating = OfferListingItemUI.OfferListingRatingUI(rating.ratingLabel, rating.valueLabel, rating.opinionsLabel, rating.value),
    promotions = promotions.map {
        // Promotion texts go through the same formatted text conversion as the page label.
        OfferListingItemUI.OfferListingPromotionUI(it.color, it.icon, it.texts.toFormattedTextUI())
    }.toImmutableList(),
    flags = OfferListingItemUI.Flags(flags.isLastMinute, flags.isFirstMinute, flags.isDedicated),
)

/**
 * Positional copy of six fields, and it is private, so only this file's item mapping calls it.
 */
private fun OfferListingItem.OfferListingHighlight.toHighlightUI() =
    OfferListingItemUI.OfferListingHighlightUI(value, icon, textColor, backgroundColor, topColor, iconOnRight)

/**
 * Positional copy that keeps the id, label, category, nights, dates and duration together.
 */
private fun OfferListingItem.OfferListingCommonItem.toCommonItemUI() =
    OfferListingItemUI.OfferListingCommonItemUI(id, label, category, nights, startDate, endDate, duration)
