package pl.tallatix.ui.features.search

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.utils.parseIsoDate

/** Applies the values a fragment returned through the saved state handle to the search state. */
suspend fun SearchViewModel.onFragmentNavigationReturnResult(savedStateHandle: SavedStateHandle) {
		// Each key below is read on its own; a missing key leaves its state unchanged.
		val pageType = savedStateHandle.get<CharSequence>("PAGE_TYPE")
		if (pageType.isNullOrEmpty().not()) {
			pageTypeState.emit(savedStateHandle["PAGE_TYPE"]!!)
		}

		savedStateHandle.get<Int>("ADULTS")?.let { destinationState.emit(it) }

		// A failing read or cast skips only this key, and the keys after it are still applied.
		try {
			savedStateHandle.get<Array<String>>("KIDS_AGES")?.let { kidsAges ->
				selectedStringsState.emit(mutableStateListOf(*kidsAges))
			}
		} catch (_: Exception) {}

		try {
			savedStateHandle.get<Array<ListingFilter>>("COUNTRIES")?.forEach { country ->
				if (filtersFlow.value.contains(country).not()) {
					filtersFlow.value.add(country)
				}
			}
		} catch (_: Exception) {}

		try {
			savedStateHandle.get<Array<ListingFilter>>("REGIONS")?.let { regions ->
				regions.forEach { region ->
					if (filtersFlow.value.contains(region).not()) {
						filtersFlow.value.add(region)
					}
				}
				// Runs after every region is added. Only countries whose regions are still null
				// are loaded, so a loaded country is not fetched again.
				regions.forEach { region ->
					// Regions of the parent country are not loaded yet
					val countryRegions = countriesState.value.successValue?.countriesList?.get(1)?.countries
						?.firstOrNull { it.id == region.parentValue }?.regionsState?.value
					if (countryRegions == null) {
						loadRegionsFilter(region.parentValue!!, false)
					}
				}
			}
		} catch (_: Exception) {}

		try {
			savedStateHandle.get<Array<ListingFilter>>("CITIES")?.let { cities ->
				cities.forEach { city ->
					if (filtersFlow.value.contains(city).not()) {
						filtersFlow.value.add(city)
					}
				}
				// A city needs its country's regions and then its region's cities. Each is loaded
				// only when still null.
				cities.forEach { city ->
					val countryRegions = countriesState.value.successValue?.countriesList?.get(1)?.countries
						?.firstOrNull { it.id == city.grandParentValue }?.regionsState?.value
					if (countryRegions == null) {
						loadRegionsFilter(city.grandParentValue!!, false)
					}
					val regionCities = countriesState.value.successValue?.countriesList?.get(1)?.countries
						?.firstOrNull { it.id == city.grandParentValue }?.regionsState?.value
						?.regionsList?.get(0)?.regions
						?.firstOrNull { it.id == city.parentValue }?.cities?.value
					if (regionCities == null) {
						loadCitiesFilter(city.grandParentValue!!, city.parentValue!!, false)
					}
				}
			}
		} catch (_: Exception) {}


		val tripDates = savedStateHandle.get<Array<String>>("TRIP_DATES")
		// Both dates are set only for exactly two entries; any other size leaves both unchanged.
		if (tripDates != null && tripDates.size == 2) {
			departureDateState.emit(tripDates[0].parseIsoDate())
			returnDateState.emit(tripDates[1].parseIsoDate())
		}

		try {
			savedStateHandle.get<Array<ListingFilter>>("DEPARTURE")?.let { departure ->
				selectedIdsState.emit(mutableStateListOf(*departure.map { it.value }.toTypedArray()))
			}
		} catch (_: Exception) {}

		try {
			val filters = savedStateHandle.get<Array<ListingKeyFilter>>("FILTERS")
			if (filters != null) {
				// The transport type goes to its own state, null if absent or not an Int, and is
				// left out of the key filters.
				val transportType = filters.find { it.key == "transportType" }
				transportTypeState.emit(transportType?.value as? Int)
				keyFiltersState.emit(mutableStateListOf(*filters.filter { it.key != "transportType" }.toTypedArray()))
			}
		} catch (_: Exception) {}

		try {
			savedStateHandle.get<Array<ListingKeyFilter>>("OTHER")?.let { other ->
				other.forEach { item ->
					if (filtersFlow.value.contains(item).not()) {
						filtersFlow.value.add(item)
					}
				}
			}
		} catch (_: Exception) { }

		savedStateHandle.get<Boolean>("SHOULD_CHANGE_TRANSPORT_TYPE")?.let {
			shouldChangeTransportType = it
		}
		// Removed after reading, so the flag is applied once per return.
		savedStateHandle.remove<Boolean>("SHOULD_CHANGE_TRANSPORT_TYPE")

		// Snapshot taken after all merges above, so it holds the same items as filtersFlow here.
		initialFiltersFlow.value.clear()
		initialFiltersFlow.value.addAll(filtersFlow.value)
	}
