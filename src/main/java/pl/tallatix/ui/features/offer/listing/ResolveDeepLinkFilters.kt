package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.domain.features.deeplink.model.ListingDeepLinkFilters
import pl.tallatix.ui.features.offer.listing.filters.model.toAvailableFiltersUI
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterPairInt
import pl.tallatix.ui.features.offer.listing.model.StarContent

/**
 * Merges the deep link's filters into the current selections, then reloads offers from scratch.
 * Returns the fetched filters unchanged.
 */
internal suspend fun OfferListingViewModel.resolveDeepLinkFilters(primaryCategory: String?, secondaryCategory: String?, locationId: String, dateRange: String?): ListingDeepLinkFilters {
    // Join both category IDs with a comma
    val categoryId = listOfNotNull(primaryCategory, secondaryCategory)
        .joinToString(",")
        .ifEmpty { null }
    val deepLinkFilters = getListingDeepLinkFiltersUseCase.searchRepository.getListingDeepLinkFilters(categoryId, locationId.ifEmpty { null }, dateRange)

    // Load the available filters for the deep link's offer type
    val offerTypeFilter = deepLinkFilters.filters.find { it.key == "offerTypeList" }
    if (offerTypeFilter != null) {
        // This must run before availableFiltersState is read below, because star, price type and
        // duration labels are resolved from it. Without an offerTypeList entry, the previously
        // loaded available filters are used, or none if none were loaded.
        availableFiltersState.emit(OperationState.Success(getAvailableFiltersUseCase.searchRepository.getAvailableFilters(listOf(offerTypeFilter.value as Int)).toAvailableFiltersUI()))
    }

    // Apply adults and kids ages
    deepLinkFilters.adults?.let { adults.emit(it) }
    if (deepLinkFilters.kidsAges.isNotEmpty()) childAges.emit(deepLinkFilters.kidsAges)

    // Appends to the current selections rather than replacing them.
    guestFilters.value.addAll(deepLinkFilters.countries.map { ListingFilter(it.id, it.label) })
    tripFilters.value.addAll(deepLinkFilters.regions.map { ListingFilter(it.id, it.label, it.parentId) })
    roomFilters.value.addAll(deepLinkFilters.cities.map { ListingFilter(it.id, it.label, it.parentId, it.grandParentId) })
    keyFilterOptions.value.addAll(deepLinkFilters.hotels.map { ListingKeyFilterInt(it.key, it.value, it.label, _parentValue = it.parentId) })
    keyFilterOptions.value.addAll(deepLinkFilters.trips.map { ListingKeyFilterInt(it.key, it.value, it.label, _parentValue = it.parentId) })

    if (deepLinkFilters.tripDates.isNotEmpty()) {
        dates.emit(deepLinkFilters.tripDates)
    }

    // Reset the transport filter and departure places when the deep link sets a transport type or departure places
    val deepLinkHasTransportType = deepLinkFilters.filters.any { it.key == "transportType" }
    val deepLinkHasDepartures = deepLinkFilters.departurePlaces.isNotEmpty()

    // Existing transport and departure selections are cleared only when the deep link brings its
    // own replacement. Otherwise the selections already made are kept.
    if (deepLinkHasTransportType || deepLinkHasDepartures) {
        selectedKeyFilters.value.removeIf { it.key == "transportType" }
        childFilters.value.clear()
    }

    childFilters.value.addAll(deepLinkFilters.departurePlaces.map { ListingFilter(it.id, it.label) })
    val availableFilters = availableFiltersState.value.valueIfAvailable?.filters

    selectedKeyFilters.value.addAll(
        deepLinkFilters.filters
            .filter { it.label.isNotEmpty() }
            .map { filter ->
                val intVal = filter.value as Int
                // For example, "excludeCountry" with label "Egipt" gives "bez Egipt".
                val label = if (filter.key == "excludeCountry") "bez ${filter.label}" else filter.label
                val starContent = if (filter.key == "objectCategoryList") {
                    availableFilters
                        ?.find { it.type == "objectCategoryList" }
                        ?.options
                        ?.find { it.value == intVal }
                        ?.let { StarContent(it.titleStart!!, it.titleEnd!!) }
                } else null
                ListingKeyFilterInt(
                    _key = filter.key,
                    value = intVal,
                    _label = label,
                    _isSingleSelect = filter.key == "order" || filter.key == "distanceFromSlopeList",
                    _starContent = starContent,
                )
            }
            + deepLinkFilters.filters
            .filter { it.label.isEmpty() }
            .mapNotNull { filter ->
                when (filter.key) {
                    "priceRange" -> {
                        val range = filter.value as Pair<*, *>
                        // A missing or non-Int bound means it is open. For example, (500, null)
                        // gives 500 to Int.MAX_VALUE and the label "od 500 zł".
                        val min = range.first as? Int ?: 0
                        val max = range.second as? Int ?: Int.MAX_VALUE
                        val label = when {
                            min > 0 && max < Int.MAX_VALUE -> "$min - $max zł"
                            min > 0 -> "od $min zł"
                            max < Int.MAX_VALUE -> "do $max zł"
                            else -> ""
                        }
                        ListingKeyFilterPairInt(
                            _key = filter.key,
                            value = min to max,
                            _label = label,
                            _isDefault = min == 0 && (max == Int.MAX_VALUE || max == 0),
                        )
                    }

                    "priceType" -> {
                        val filterUI = availableFilters?.find { it.type == filter.key }
                        val defaultValuesIds = filterUI?.defaultValuesIds
                        // First option that is not the default one
                        val option = filterUI?.options?.find { it.id != defaultValuesIds?.firstOrNull() }
                        if (option != null) {
                            ListingKeyFilterInt(
                                _key = filter.key,
                                value = option.value as Int,
                                _label = option.titleStart ?: "",
                                _isSingleSelect = true,
                                _isDefault = defaultValuesIds != null && defaultValuesIds.isNotEmpty() && defaultValuesIds[0] == option.id
                            )
                        } else {
                            null
                        }
                    }

                    "durationList" -> {
                        when (val dur = filter.value) {
                            is Int -> {
                                val option = availableFilters?.find { it.type == filter.key }
                                    ?.options?.find { it.value == dur }
                                if (option != null) {
                                    val v = option.value as Int
                                    // For example, 1 gives "1 dzień" and 7 gives "7 dni".
                                    val label = if (v == 1) "$v dzień" else "$v dni"
                                    ListingKeyFilterPairInt(_key = filter.key, value = v to v, _label = label)
                                } else null
                            }
                            is Pair<*, *> -> {
                                val from = availableFilters?.find { it.type == filter.key }
                                    ?.options?.find { it.value == dur.first }
                                val to = availableFilters?.find { it.type == filter.key }
                                    ?.options?.find { it.value == dur.second }
                                // The range is dropped unless both ends match an available option.
                                if (from != null && to != null) {
                                    ListingKeyFilterPairInt(
                                        _key = filter.key,
                                        value = (from.value as Int) to (to.value as Int),
                                        _label = "od ${from.value} do ${to.value} dni",
                                    )
                                } else null
                            }
                            else -> null
                        }
                    }

                    else -> null
                }
            }
    )
    pendingFilters.value.clear()
    // This snapshot is taken only after every selection above has been updated, so the filter
    // sheet starts from what is loaded.
    pendingFilters.value.addAll(selectedKeyFilters.value)
    // When there is no listing result yet, "excludeCountry" is used as the key.
    val objectId = offerState.value.valueIfAvailable?.formForExclude ?: "excludeCountry"
    loadOffers(loadOfferType.value, objectId, refresh = true)

    return deepLinkFilters
}
