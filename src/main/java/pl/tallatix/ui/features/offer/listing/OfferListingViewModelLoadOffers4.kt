/*
 * Fetches one page of offers and merges it into the listing model, reading the date, guest and
 * filter state held on OfferListingViewModel. The filter lists are narrowed by dropping entries
 * that match a filter under filterKey, then sent with dates and guest counts to
 * offerListingUseCase. An empty result is reported as an analytics page view. A fresh load (null
 * currentModel) resets the page-key history, reports its items from index 0 and sends a search
 * event whose virtual screen name encodes title, filters, dates and guests. A later load appends
 * the page once per page key, tracked in the shared loadedKeys.
 */
package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.features.offer.listing.model.toOfferListingUI
import pl.tallatix.ui.utils.formatIsoDate
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * A null currentModel means a fresh load, which returns a new model. Otherwise the fetched page is
 * appended to a copy of currentModel, which is returned.
 */
internal suspend fun OfferListingViewModel.loadOffers4(
    currentModel: OfferListingUI?,
    loadType: OfferListingViewModel.LoadOfferType,
    filterKey: String,
): OfferListingUI {
    // A fresh load clears the page-key history, so page keys can be appended again.
    if (currentModel == null) {
        loadedKeys.clear()
        // offerState is reset to a new OperationState before the fetch starts.
        offerState.emit(OperationState.New())
    }


    // A single departure date is paired with an open-ended return date.
    val dates = this.dates.value.toMutableList()
        .let { list ->
            (if (list.size == 1) list + "2099-12-31" else list)
        }
    // Null on a fresh load, so the use case fetches the first page.
    val pageKey = currentModel?.nextPageKey
    val guestFilters = guestFilters.value
    // Selected and option key filters combined; only entries whose key equals filterKey affect the
    // three exclusions below.
    val allFilters = (selectedKeyFilters.value + keyFilterOptions.value).toList()
    // A guest filter is dropped when a filterKey entry has the same value; with filterKey "k" and
    // an entry k=2, a guest filter of value 2 is left out.
    val guests = guestFilters
        .filterNot {
            allFilters.any { i ->
                i.key == filterKey && i.value == it.value
            }
        }
        .map { it.value }
    // Same exclusion, but matched against the trip filter's parentValue.
    val tripType = tripFilters.value
        .filterNot {
            allFilters.any { i ->
                i.key == filterKey && i.value == it.parentValue
            }
        }
        .map { it.value }
    // Same exclusion, but matched against the room filter's grandParentValue.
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
    // Selected filters not among the options and not default are grouped by key. A group with any
    // single-select entry sends only its first value, which must be non-null; otherwise it sends a
    // list, so multi-select key "a" with values 1 and 2 gives "a" to [1, 2]. Option filters follow
    // as lists, minus those whose parentValue matches a selected filterKey entry. A key found in
    // both parts appears twice in the resulting list of pairs.
    val additionalFilters = ((selectedKeyFilters.value.asSequence() - keyFilterOptions.value)
        .filter { !it.isDefault }
        .groupBy { it.key }
        .map {
            it.key to
                if (it.value.any { i -> i.isSingleSelect }) it.value.first().value!!
                else it.value.map { i -> i.value }
        } + keyFilterOptions.value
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

    var offerListingUIModel = offerListingModel.toOfferListingUI()

    // A zero total is reported as a "no_offers" page view for the load type.
    if (offerListingUIModel.total == 0) {
        // The value is the total number of days from today to the first date. A date
        // string that is not ISO makes LocalDate.parse throw.
        val dayDifference = dates.firstOrNull()?.let {
            // First date ten days ahead gives 10, and a past date gives a negative count; the
            // padded return date is never first, so it has no effect here.
            LocalDate.now().until(LocalDate.parse(it), ChronoUnit.DAYS).toInt()
        }

        // Participants are adults plus the number of child ages. The filter count covers selected
        // and option filters that are non-default and have a non-null value, so an entry in both
        // lists counts twice.
        analytics.trackPageView(
            eventName = "plp_error",
            errorType = when (loadType) {
                OfferListingViewModel.LoadOfferType.Direct -> "direct"
                OfferListingViewModel.LoadOfferType.Search -> "search"
                OfferListingViewModel.LoadOfferType.Filters -> "filters"
            },
            errorName = "no_offers",
            days = dayDifference,
            participantsValue = this@loadOffers4.adults.value.toInt() + childAges.value.size,
            numberOfFiltersValue = (selectedKeyFilters.value + keyFilterOptions.value).filterNot { it.isDefault }.filter { it.value != null }.size,
            pageTypeValue = "search",
        )
    }

    // The first page reports its items from index 0.
    if (currentModel == null) {
        // The first page's items are reported starting at index 0.
        onPageChanged(
            offerListingUIModel.items,
            0,
        )

        analytics.trackEvent(
            screenName = "search",
            virtualScreenName = buildString {
                append(offerListingUIModel.title.toAnalyticsSlug())

                // Slug parts come from guest, trip and room labels, plus each key option as its
                // label, capitalised key and value.
                val filtersString = listOfNotNull(
                    this@loadOffers4.guestFilters.value.map { it.label.toAnalyticsSlug() },
                    tripFilters.value.map { it.label.toAnalyticsSlug() },
                    roomFilters.value.map { it.label.toAnalyticsSlug() },
                    keyFilterOptions.value.map { "${it.label}-${it.key.replaceFirstChar { c -> c.uppercase() }}${it.value}".toAnalyticsSlug() },
                ).flatten()

                // With no parts, the title is followed directly by "/" and the date segment.
                if (filtersString.isNotEmpty()) {
                    append("/")
                    append(filtersString.joinToString(", "))
                }

                if (keyFilterOptions.value.isNotEmpty()) {
                    keyFilterOptions.value.joinToString(separator = ",") { "${it.key.replace("_", "")}${it.value}" }
                }

                append("/")

                // The departure segment uses the first chosen date from dates.value, not the
                // padded list, and falls back to today's date in ISO form when none is chosen.
                append(
                    this@loadOffers4.dates.value
                        .takeIf {
                            it.isNotEmpty()
                        }
                        ?.let {
                            "?od-${it.first()}"
                        } ?: LocalDate.now()
                        .formatIsoDate().let { "?od-$it" }
                )

                // A return segment is added only when more than one date was chosen, so the padded
                // return date never appears in the name.
                this@loadOffers4.dates.value
                    .toMutableList().takeIf { it.size > 1 }
                    ?.let {
                        append(",do-${it.last()}")
                    }

                // The transportType value selects a fixed suffix; any other value, or no such
                // filter, adds nothing.
                append(
                    when (selectedKeyFilters.value.find { it.key == "transportType" }?.value) {
                        1 -> ",samolotem"
                        3 -> ",samochodem"
                        4 -> ",autokarem"
                        else -> ""
                    }
                )

                // Once any selected filter has a key other than transportType, the labels of all
                // selected filters, transportType included, are appended with spaces replaced by
                // underscores.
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

                // Each child filter value becomes an age word; values from 18 up share one word,
                // and negative values give an empty segment.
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

                        // The adult count is always appended, even when no child filters are
                        // present.
                        append(",${this@loadOffers4.adults.value.toInt()}dorosle")

                this@loadOffers4.childAges.value
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // One child gives "-1dziecko" followed by the age with hyphens removed;
                        // several give the count, then each age stripped of hyphens and joined by
                        // hyphens.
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

    // A page is appended only the first time its key is seen; a repeated key returns currentModel
    // unchanged, so the same page is not added twice.
    if (loadedKeys.none { it == currentModel.nextPageKey }) {
        loadedKeys.add(currentModel.nextPageKey)
        // The next page key comes from the new response, so the following call continues from
        // there.
        return currentModel.copy(
            items = (currentModel.items + offerListingUIModel.items).toImmutableList(),
            nextPageKey = offerListingUIModel.nextPageKey,
        )
    }

    return currentModel
}
