package pl.tallatix.ui.features.offer.listing

import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt
import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.listing.model.OfferListing
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.utils.toYearMonthDay
import java.time.LocalDate

/**
 * A null currentModel means a fresh load, which returns a new model. Otherwise the fetched page is
 * merged into currentModel in place and currentModel is returned.
 */
private suspend fun OfferListingViewModel.loadOffers4(
    currentModel: OfferListingUI?,
    loadType: OfferListingViewModel.LoadOfferType,
    filterKey: String,
): OfferListingUI {
    // Favorite offers survive a fresh load. Everything else is dropped, and the page-key history
    // is cleared so page keys can be appended again.
    if (currentModel == null) {
        offers.value.removeIf { !it.isFavorite }
        loadedKeys.clear()
        loadState.emit(OperationState.New())
    }


    // A single departure date is paired with an open-ended return date.
    val dates = this.dates.value.toMutableList()
        .let { list ->
            (if (list.size == 1) list + "2099-12-31" else list)
        }
    // This is null on a fresh load, so the first page is requested.
    val pageKey = currentModel?.nextPageKey
    val guestFilters = guestFilters.value
    val allFilters = (selectedKeyFilters.value + keyFilterOptions.value).toList()
    // A guest filter is left out when some selected or option filter under filterKey has the same
    // value. Trip filters match on parentValue and room filters on grandParentValue.
    val guests = guestFilters
        .filterNot {
            allFilters.any { i ->
                i.key == filterKey && i.value == it.value
            }
        }
        .map { it.value }
    val tripType = tripFilters.value
        .filterNot {
            allFilters.any { i ->
                i.key == filterKey && i.value == it.parentValue
            }
        }
        .map { it.value }
    val boardType = roomFilters.value
        .filterNot {
            allFilters.any { i ->
                i.key == filterKey && i.value == it.grandParentValue
            }
        }
        .map { it.value }
    val adults = adults.value.toInt()
    val children = childAges.value
    val age = childFilters.value.map { it.value }
    // Selected filters that are not options and not defaults are grouped by key. A group with any
    // single-select entry sends only its first value, and that value must be non-null or the !!
    // throws. Summary and option filters are appended as a second group set, so the same key can
    // appear twice in this list.
    val additionalFilters = ((selectedKeyFilters.value.asSequence() - keyFilterOptions.value)
        .filter { !it.isDefault }
        .groupBy { it.key }
        .map {
            it.key to
                if (it.value.any { i -> i.isSingleSelect }) it.value.first().value!!
                else it.value.map { i -> i.value }
        } + (keyFilterSummary.value + keyFilterOptions.value)
        .filterNot { element -> selectedKeyFilters.value.any { i -> i.key == filterKey && i.value == element.parentValue } }
        .groupBy { it.key }
        .map { it.key to it.value.map { i -> i.value } })

    val offerListingModel = offerListingUseCase.getOfferListing(
        nextKey = pageKey,
        guestFilterIds = guests,
        tripTypeFilterIds = tripType,
        boardTypeFilterIds = boardType,
        adults = adults,
        childrenAges = children,
        departureDates = dates,
        childAgeFilterIds = age,
        additionalFilters = additionalFilters,
    )

    var offerListingUIModel = with(offerListingModel) {
        OfferListingUI(
            items = items.map {
                OfferListingUI.OfferListingItemUI(
                    id = it.id,
                    isPremium = it.isPremium,
                    creationDate = it.creationDate,
                    image = OfferListingUI.OfferListingItemUI.OfferListingImageUI(
                        imageId = it.image.imageId,
                        title = it.image.title
                    ),
                    highlight = it.highlight?.let {
                        // toColorInt throws IllegalArgumentException on an unparseable color
                        // string, which fails the whole load.
                        OfferListingUI.OfferListingItemUI.OfferListingHighlightUI(
                            title = it.title,
                            subtitle = it.subtitle,
                            image = Color(it.color.toColorInt()),
                            backgroundStart = Color(it.backgroundColorStart.toColorInt()),
                            backgroundEnd = Color(it.backgroundColorEnd.toColorInt()),
                            startDate = it.startDate,
                        )
                    },
                    departure = OfferListingUI.OfferListingItemUI.OfferListingDepartureUI(
                        code = it.departure.code,
                        name = it.departure.name,
                        accessType = it.departure.accessType,
                    ),
                    provider = OfferListingUI.OfferListingItemUI.Provider(
                        code = it.provider.code,
                        missingOffer = it.provider.missingOffer,
                        logoUrl = it.provider.logoUrl,
                    ),
                    district = OfferListingUI.OfferListingItemUI.OfferListingCommonItemUI(
                        id = it.district.id,
                        name = it.district.name,
                    ),
                    country = OfferListingUI.OfferListingItemUI.OfferListingCommonItemUI(
                        id = it.country.id,
                        value = it.country.value,
                    ),
                    localization = OfferListingUI.OfferListingItemUI.OfferListingLocalizationUI(
                        country = it.localization.country,
                        countryCode = it.localization.countryCode,
                        destination = it.localization.destination,
                        hotelName = it.localization.hotelName,
                        hotelStar = it.localization.hotelStar,
                        hotelStarSign = it.localization.hotelStarSign,
                        destinationSlug = it.localization.destinationSlug,
                    ),
                    resort = OfferListingUI.OfferListingItemUI.OfferListingCommonItemUI(
                        id = it.resort.id,
                        name = it.resort.name,
                        slug = it.resort.slug,
                        url = it.resort.url,
                        parentId = it.resort.parentId,
                        count = it.resort.count,
                    ),
                    price = it.price.let { price ->
                        OfferListingUI.OfferListingItemUI.OfferListingPriceUI(
                            price = price.price,
                            forecast = price.forecast,
                            originalPrice = price.originalPrice,
                            currency = price.currency,
                            currencySign = price.currencySign,
                            type = when (price.type) {
                                // This when has no else branch, so a new price type breaks
                                // compilation until it is mapped here.
                                OfferListing.OfferListingItem.OfferListingPrice.OfferListingPriceType.PER_PERSON -> OfferListingUI.OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType.Person
                                OfferListing.OfferListingItem.OfferListingPrice.OfferListingPriceType.TOTAL -> OfferListingUI.OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType.Total
                            },
                        )
                    },
                    highlights = it.highlights.map { highlight ->
                        OfferListingUI.OfferListingItemUI.OfferListingHighlightUI(
                            title = highlight.title,
                            subtitle = null,
                            image = Color(highlight.color.toColorInt()),
                            backgroundStart = null,
                            backgroundEnd = null,
                            startDate = null,
                        )
                    }.toImmutableList(),
                    rating = OfferListingUI.OfferListingItemUI.OfferListingRatingUI(
                        propertyRating = it.rating.propertyRating,
                        averageRating = it.rating.averageRating,
                        totalReviews = it.rating.totalReviews,
                        reviewPositiveMessage = it.rating.reviewPositiveMessage,
                    ),
                    badges = it.badges.map { badge ->
                        OfferListingUI.OfferListingItemUI.OfferListingPromotionUI(
                            title = badge.title,
                            icon = badge.icon,
                            description = badge.description.toFormattedTextUI(),
                        )
                    }.toImmutableList(),
                    impressionsData = it.impressionsData.let { impressionData ->
                        OfferListingUI.OfferListingItemUI.Flags(
                            isTop = impressionData.isTop,
                            isBest = impressionData.isBest,
                            showFood = impressionData.showFood,
                        )
                    },
                )
            }
                .toImmutableList(),
            totalOffersNumber = totalOffersNumber,
            totalPagesNumber = totalPagesNumber,
            nextPageKey = nextPageKey,
            breadcrumb = breadcrumb,
            header = header,
            verticalSeo = verticalSeo.toFormattedTextUI(),
            banner = banner?.let {
                OfferListingUI.Banner(
                    title = it.title,
                    description = it.description,
                    badgeText = it.badgeText,
                )
            },
            explainer = OfferListingUI.Explainer(
                title = explainer.title,
                subtitle = explainer.subtitle,
                icon = explainer.icon,
            ),
            seoSlug = seoSlug,
            redirectDestinationSlug = redirectDestinationSlug,
        )
    }

    // The refresh is started only when one is not already running, so it is never started twice.
    if (!pullState.isRefreshing) {
        pullState.startRefresh()
    }

    // An empty result, meaning zero pages, is reported as a no-offers page view.
    if (offerListingUIModel.totalPagesNumber == 0) {
        // Period.days is only the day component, not the total span. For example, the 10th of one
        // month to the 15th two months later is 2 months and 5 days, so the value is 5. A date
        // string that is not ISO makes LocalDate.parse throw.
        val dayDifference = dates.firstOrNull()?.let {
            LocalDate.now().until(LocalDate.parse(it)).days
        }

        analytics.trackPageView(
            errorCategory = "plp_error",
            category = when (loadType) {
                OfferListingViewModel.LoadOfferType.Direct -> "direct"
                OfferListingViewModel.LoadOfferType.Search -> "search"
                OfferListingViewModel.LoadOfferType.Filter -> "filters"
            },
            subcategory = "no_offers",
            dateDiff = dayDifference,
            adults = this@loadOffers4.adults.value.toInt() + childAges.value.size,
            selectedFilters = (selectedKeyFilters.value + keyFilterOptions.value).filterNot { it.isDefault }.filter { it.value != null }.size,
            pageType = "search",
        )
    }

    // Loading placeholder pages are removed before the real items are inserted.
    offers.value.removeIf { it is OfferListingUI.OfferPage && it.isLoading }

    // The first page resets paging and fills items from index 0.
    if (currentModel == null) {
        page = 0

        updateItems(
            offerListingUIModel.items,
            0,
        )

        analytics.trackVirtualPage(
            category = "search",
            virtualPageUrl = buildString {
                // The URL has the form: breadcrumb, then "/" and filter labels when there are any,
                // then "/", then "?od-" with a departure date, then optional ",do-", transport,
                // filter, children and adults parts.
                append(offerListingUIModel.breadcrumb.toAnalyticsSlug())

                val filtersString = listOfNotNull(
                    this@loadOffers4.guestFilters.value.map { it.label.toAnalyticsSlug() },
                    tripFilters.value.map { it.label.toAnalyticsSlug() },
                    roomFilters.value.map { it.label.toAnalyticsSlug() },
                    keyFilterSummary.value.map { "${it.label}-${it.key.capitalize()}${it.value}".toAnalyticsSlug() },
                ).flatten()

                if (filtersString.isNotEmpty()) {
                    append("/")
                    append(filtersString.joinToString(", "))
                }

                if (keyFilterSummary.value.isNotEmpty()) {
                    keyFilterSummary.value.joinToString(separator = ",") { "${it.key.replace("_", "")}${it.value}" }
                }

                append("/")

                // This reads the raw dates, not the padded copy, so a single date still falls back
                // to nothing after it. If there are no dates, today is used.
                append(
                    this@loadOffers4.dates.value
                        .takeIf {
                            it.isNotEmpty()
                        }
                        ?.let {
                            "?od-${it.first()}"
                        } ?: LocalDate.now()
                        .toYearMonthDay().let { "?od-$it" }
                )

                // The end date is added only when at least two dates exist, and the last one is
                // used.
                this@loadOffers4.dates.value
                    .toMutableList().takeIf { it.size > 1 }
                    ?.let {
                        append(",do-${it.last()}")
                    }

                // Only transport codes 1, 3 and 4 add a suffix. Any other code, or no transport
                // filter, adds nothing.
                append(
                    when (selectedKeyFilters.value.find { it.key == "transportType" }?.value) {
                        1 -> ",samolotem"
                        3 -> ",samochodem"
                        4 -> ",autokarem"
                        else -> ""
                    }
                )

                if (this@loadOffers4.selectedKeyFilters.value.any { it.key != "transportType" }) {
                    append(
                        ",${
                            this@loadOffers4.selectedKeyFilters.value.joinToString(", ") {
                                it.label.replace(
                                    " ",
                                    "_"
                                )
                            }
                        }"
                    )
                }

                // Each child filter value becomes an age label. Any value of 18 or more gives the
                // same label, and negative values give an empty string.
                this@loadOffers4.childFilters.value
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        append(
                            ",z-${
                                it.joinToString(",") {
                                    when (it.value) {
                                        0 -> "0ków"
                                        1 -> "1roku"
                                        2, 3, 4 -> "${it.value}lata"
                                        5 -> "5lat"
                                        6 -> "6lat"
                                        7 -> "7lat"
                                        8 -> "8lat"
                                        9,
                                        12,
                                        13,
                                        14,
                                        17,
                                        -> "${it.value}l"

                                        10 -> "10lat"
                                        11 -> "11lat"
                                        15 -> "15lat"
                                        16 -> "16lat"
                                        in 18..Int.MAX_VALUE -> "adultów"
                                        else -> ""
                                    }
                                }
                            }"
                        )
                    }

                        // The adults part is appended even when there are no children.
                        append(",${this@loadOffers4.adults.value.toInt()}dorosle")

                this@loadOffers4.childAges.value
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // One child and several children use different formats. Dashes are
                        // stripped from each age string before joining.
                        if (it.size == 1) {
                            append("-${it.size}dziecko${it.first().replace("-", "")}")
                        } else {
                            append("-${it.size}dzieci-${it.joinToString("-") { childAge -> childAge.replace("-", "") }}")
                        }
                    }
            },
        )

        return offerListingUIModel
    }

    // A page is merged only once per key. If the same key loads again, the fetched items are
    // discarded and currentModel is returned unchanged.
    if (loadedKeys.none { it == currentModel.nextPageKey }) {
        loadedKeys.add(currentModel.nextPageKey)
        currentModel.items =
            (currentModel.items + offerListingUIModel.items).toImmutableList()
        currentModel.nextPageKey = offerListingUIModel.nextPageKey
    }

    return currentModel
}
