/*
 * Renders a full-screen search sheet with three views chosen by the query. An empty query shows
 * recent history, one or two characters show a hint, and three or more show sectioned autocomplete
 * results. The caller's SnapshotStateList of filters is the only selection state.
 * AutocompleteResults reads it to set each row's tri-state checkbox, and handleItemClick changes
 * it, replacing a held parent with its remaining children or dropping children when their parent
 * is added. Loading regions and cities is left to the caller's callbacks, and a save is reported
 * through onSaveClick followed by onClose.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKTriStateCheckbox
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextField

/**
 * The query lives in the caller's search state, so the caller can read or reset it. Each edit
 * writes that state first and then passes the plain text to onTextInputChanged. Focus can be
 * requested from outside through focusRequester.
 */
@Composable
fun SearchNameBottomSheet(
    autocomplete: SearchAutocompleteUI?,
    countries: SearchCountriesUI?,
    destinations: SnapshotStateList<Filter>,
    historyDataStore: List<SearchAutocompleteUI.ItemUI?>,
    loadRegions: (Int) -> Unit,
    loadCities: (Int, Int) -> Unit,
    onTextInputChanged: (String) -> Unit,
    onClose: () -> Unit,
    saveToHistory: (SearchAutocompleteUI.ItemUI) -> Unit,
    search: MutableState<TextFieldValue>,
    focusRequester: FocusRequester,
    onSaveClick: () -> Unit,
) {
    // This is null when no software keyboard controller is available, hence the safe calls below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val isSearchFocused = remember { mutableStateOf(false) }

    // imePadding lifts the whole column, including the save button, above the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp)
            .imePadding()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Paddings.content, end = Paddings.content)
        ) {
            // The back arrow calls onClose directly, without clearing the query or calling
            // onSaveClick.
            WAKIconButton(
                icon = painterResource(id = R.drawable.ic_arrow_back),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Normal,
                onClick = onClose,
            )

            Spacer(modifier = Modifier.width(Paddings.content))

            // The trailing close icon appears only while the query has text, so an empty field
            // shows only the leading search icon.
            WAKTextField(
                value = search.value,
                onValueChange = {
                    search.value = it
                    onTextInputChanged(it.text)
                },
                modifier = Modifier
                    .padding(horizontal = Paddings.itemSpacing)
                    .background(WAKColors.searchFieldBackground(), RoundedCornerShape(24.dp))
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        isSearchFocused.value = it.isFocused
                        // Focusing the field opens the keyboard, whether it was tapped or focused
                        // through the caller's focusRequester. Done only hides the keyboard and
                        // submits nothing.
                        if (it.isFocused) {
                            keyboardController?.show()
                        }
                    },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                placeholder = stringResource(id = R.string.search_keyword),
                cornerRadius = 24.dp,
                leadingIcon = painterResource(id = R.drawable.ic_search),
                trailingIcon = if (search.value.text.isNotEmpty()) painterResource(id = R.drawable.ic_close) else null,
                trailingIconClick = SearchClearQuery(search),
            )
        }

        Spacer(modifier = Modifier.height(Paddings.content))

        // weight(1f) gives the scrolling list all the height left after the header, divider and
        // button, so the button stays pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = Paddings.content, end = Paddings.content)
                .verticalScroll(rememberScrollState())
        ) {
            // Text length picks the view: "" shows history, "ab" shows the hint, and "abc" or
            // longer shows autocomplete. Text of only spaces counts as non-empty.
            if (search.value.text.isEmpty()) {
                RecentSearchHistory(
                    historyDataStore = historyDataStore,
                    destinations = destinations,
                    countries = countries,
                    loadRegions = loadRegions,
                    loadCities = loadCities,
                    saveToHistory = saveToHistory,
                    onSaveAndClose = {
                        onSaveClick()
                        onClose()
                    },
                )
            } else if (search.value.text.length >= 3) {
                AutocompleteResults(
                    autocomplete = autocomplete,
                    countries = countries,
                    destinations = destinations,
                    loadRegions = loadRegions,
                    loadCities = loadCities,
                    saveToHistory = saveToHistory,
                )
            } else {
                WAKText(
                    text = stringResource(id = R.string.search_bar_hint),
                    style = WAKTypography.hint(),
                )
            }
        }

        Spacer(modifier = Modifier.height(Paddings.content))

        WAKDivider()

        Spacer(modifier = Modifier.height(Paddings.content))

        // Clears the query before reporting the save, so the sheet reopens empty. The history
        // path's onSaveAndClose has no reset because history only shows while the query is already
        // empty.
        WAKButton(
            text = RemoteConfigKeys.searchSaveButtonText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Paddings.content, end = Paddings.content),
            onClick = {
                search.value = TextFieldValue()
                onSaveClick()
                onClose()
            }
        )

        Spacer(modifier = Modifier.height(Paddings.content))
    }
}

/**
 * Lists stored history entries with a clock icon. The section header appears only when there is at
 * least one entry, and a null entry gets a row whose text is null.
 */
@Composable
private fun RecentSearchHistory(
    historyDataStore: List<SearchAutocompleteUI.ItemUI?>,
    destinations: SnapshotStateList<Filter>,
    countries: SearchCountriesUI?,
    loadRegions: (Int) -> Unit,
    loadCities: (Int, Int) -> Unit,
    saveToHistory: (SearchAutocompleteUI.ItemUI) -> Unit,
    onSaveAndClose: () -> Unit,
) {
    if (historyDataStore.isNotEmpty()) {
        WAKText(
            text = stringResource(id = R.string.recent_history),
            color = WAKColors.headerText(),
            style = WAKTypography.sectionHeader()
        )
    }

    historyDataStore.forEachIndexed { index, item ->
        Spacer(modifier = Modifier.height(12.dp))

        // These lambdas adapt the non-null callbacks to nullable arguments. saveToHistory and
        // loadRegions run only for a non-null value, and loadCities runs only when both the
        // country id and the region id are present.
        Row(verticalAlignment = Alignment.CenterVertically, modifier =
        Modifier
            .fillMaxWidth()
            .clickable(
                // An entry already chosen is left as it is; any tap on a history row saves and
                // closes the sheet.
                onClick = RecentSearchHistoryItemClick(
                    item, destinations, countries, { it?.let(saveToHistory) }, { it?.let(loadRegions) },
                    { countryId, regionId -> if (countryId != null && regionId != null) loadCities(countryId, regionId) },
                    onSaveAndClose,
                )
            )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            Spacer(modifier = Modifier.width(Paddings.itemSpacing))

            WAKText(
                text = item?.name,
                style = WAKTypography.listItem()
            )
        }

        // A divider separates the rows but is left out after the last one.
        if (index != historyDataStore.lastIndex) {
            WAKDivider(modifier = Modifier.padding(start = Paddings.dividerStart, top = 12.dp))
        }
    }
}

/**
 * Shows every section title followed by its rows. Nothing is drawn when autocomplete or its list
 * is null. Each row's state is computed once and passed to both click builders with the same
 * arguments.
 */
@Composable
internal fun AutocompleteResults(
    autocomplete: SearchAutocompleteUI?,
    countries: SearchCountriesUI?,
    destinations: SnapshotStateList<Filter>,
    loadRegions: (Int) -> Unit,
    loadCities: (Int, Int) -> Unit,
    saveToHistory: (SearchAutocompleteUI.ItemUI) -> Unit,
) {
    autocomplete?.autocompletes?.forEach { section ->
        WAKText(
            text = section.title,
            color = WAKColors.headerText(),
            style = WAKTypography.sectionHeader()
        )

        section.items.forEachIndexed { index, item ->
            // On when the item or one of its parents is selected, Indeterminate when only some of its children are
            val state = when (item.type) {
                SearchAutocompleteUI.Type.Country -> {
                    if (destinations.any { it.value == item.id }) {
                        ToggleableState.On
                    } else if (countries != null && countries.getRegions(item.id)?.any { region ->
                            destinations.any { it.value == region.id && it.parent == item.id } ||
                                countries.getCities(item.id, region.id)?.any { city ->
                                    destinations.any {
                                        it.value == city.id && it.parent == region.id &&
                                            (it as? ListingFilter)?.grandParentId == item.id
                                    }
                                } == true
                        } == true
                    ) {
                        ToggleableState.Indeterminate
                    } else {
                        ToggleableState.Off
                    }
                }

                // For a region, item.parentId is its country. The region is On when it is held
                // under that country or when the whole country is held. The Indeterminate check
                // compares city values only, not their parent ids.
                SearchAutocompleteUI.Type.Region -> {
                    if (destinations.any { (it.value == item.id && it.parent == item.parentId) || it.value == item.parentId }) {
                        ToggleableState.On
                    } else if (countries != null && countries.getCities(item.parentId, item.id)?.any { city ->
                            destinations.any { it.value == city.id }
                        } == true
                    ) {
                        ToggleableState.Indeterminate
                    } else {
                        ToggleableState.Off
                    }
                }

                // For a city, item.parentId is the country and item.grandParentId is the region. A
                // stored city filter keeps the region as parent and the country as grandParentId.
                // Example: city 100 in region 10 of country 1 is On for filter (100, parent 10,
                // grandparent 1), for region filter (10, parent 1), or for country filter 1.
                // Cities never become Indeterminate.
                SearchAutocompleteUI.Type.City -> {
                    if (destinations.any {
                            (it.value == item.id && it.parent == item.grandParentId &&
                                (it as? ListingFilter)?.grandParentId == item.parentId) ||
                                (it.value == item.grandParentId && it.parent == item.parentId) ||
                                it.value == item.parentId
                        }) {
                        ToggleableState.On
                    } else {
                        ToggleableState.Off
                    }
                }

                else -> {
                    // Other types are matched as key filters keyed by the type's string form, so
                    // the same id under two different types counts separately.
                    if (destinations.filterIsInstance<ListingKeyFilter>().any {
                            it.value == item.id && it.filterKey == item.type.toString()
                        }) {
                        ToggleableState.On
                    } else {
                        ToggleableState.Off
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = AutocompleteItemClickFirst(item, state, destinations, countries, saveToHistory, loadRegions, loadCities)
                    )
            ) {

                // The checkbox and the row get separate click builders with identical arguments.
                WAKTriStateCheckbox(
                    state = state,
                    onClick = AutocompleteItemClickSecond(item, state, destinations, countries, saveToHistory, loadRegions, loadCities)
                )

                WAKText(
                    text = item.name,
                    style = WAKTypography.listItem()
                )
            }

            // Same divider rule as the history list: none after the last item of a section.
            if (index != section.items.lastIndex) {
                WAKDivider(modifier = Modifier.padding(start = Paddings.dividerStart, top = 12.dp))
            }
        }
    }
}

/**
 * Applies one tap to the filter list, using the state the row showed when it was built. Ids follow
 * the checkbox convention: a region's parentId is its country, and a city's parentId is its
 * country with grandParentId as its region. onItemSelected is called after adding in the Off
 * branches and in the key-filter else branch. It is never called after a removal, and not in the
 * region Indeterminate branch.
 */
internal fun handleItemClick(
    item: SearchAutocompleteUI.ItemUI,
    state: ToggleableState,
    list: SnapshotStateList<Filter>,
    countries: SearchCountriesUI?,
    onItemSelected: (SearchAutocompleteUI.ItemUI) -> Unit,
    onCountrySelected: (Int) -> Unit,
    onRegionSelected: (Int, Int) -> Unit,
) {
    val id = item.id
    val name = item.name

    when (item.type) {
        SearchAutocompleteUI.Type.Country -> {
            when (state) {
                ToggleableState.On -> {
                    // Removes every filter whose value equals the country id, whatever its parent,
                    // matching how the On state was detected.
                    list.removeIf { it.value == id }
                }

                ToggleableState.Off -> {
                    // onCountrySelected runs before the country is added. The country filter has
                    // no parent, and that is how the region and city checks spot a whole-country
                    // selection through value == parentId.
                    onCountrySelected(id)

                    list.add(
                        ListingFilter(
                            value = id,
                            _label = name,
                        ),
                    )

                    onItemSelected(item)
                }

                // This branch ends with no entry for the country, so tapping a partly selected
                // country clears it to Off rather than selecting all of it.
                ToggleableState.Indeterminate -> {
                    // Drops the partial selection made inside the country
                    if (countries != null) {
                        // Only regions and cities that countries returns are removed here. Entries
                        // under regions it does not return stay in the list.
                        countries.getRegions(id)?.forEach { region ->
                            list.removeIf { it.value == region.id && it.parent == id }

                            countries.getCities(id, region.id)?.forEach { city ->
                                list.removeIf {
                                    it.value == city.id && it.parent == region.id &&
                                        (it as? ListingFilter)?.grandParentId == id
                                }
                            }
                        }
                    }
                }
            }
        }

        SearchAutocompleteUI.Type.Region -> {
            when (state) {
                ToggleableState.On -> {
                    // Selected through its country: the country is replaced by the remaining regions
                    if (!list.removeIf { it.value == id && it.parent == item.parentId }) {
                        list.removeIf { it.value == item.parentId }

                        countries?.getRegions(item.parentId)
                            ?.filter { it.id != id }
                            ?.forEach { region ->
                                list.add(
                                    ListingFilter(
                                        value = region.id,
                                        _label = region.label,
                                        _parentValue = item.parentId,
                                    )
                                )
                            }
                    }
                }

                ToggleableState.Off -> {
                    // Both callbacks run before the list changes: first with the country, then
                    // with the country and region pair.
                    onCountrySelected(item.parentId)

                    onRegionSelected(item.parentId, id)

                    list.add(
                        ListingFilter(
                            value = id,
                            _label = name,
                            _parentValue = item.parentId,
                        )
                    )

                    // Drops this region's city filters, matched by parent region and grandparent
                    // country, so the region takes their place.
                    list.removeIf { it.parent == id && (it as? ListingFilter)?.grandParentId == item.parentId }

                    onItemSelected(item)
                }

                ToggleableState.Indeterminate -> {
                    // Unlike the Off branch, only onRegionSelected is called here, not
                    // onCountrySelected.
                    onRegionSelected(item.parentId, id)

                    list.add(
                        ListingFilter(
                            value = id,
                            _label = name,
                            _parentValue = item.parentId,
                        ),
                    )

                    list.removeIf { it.parent == id && (it as? ListingFilter)?.grandParentId == item.parentId }

                    if (countries != null) {
                        // A second pass gathers every loaded city of every region in the country
                        // and removes those stored with this region as parent. This also catches
                        // entries that are not ListingFilter, which fail the grandparent check
                        // above. Regions with no loaded cities add an empty list.
                        val cities = countries.getRegions(item.parentId)
                            ?.map { region ->
                                region.cities.value?.citiesList?.map { it.cities }?.flatten() ?: emptyList()
                            }
                            ?.flatten()

                        cities?.forEach { city ->
                            list.removeIf { it.value == city.id && it.parent == id }
                        }
                    }
                }
            }
        }

        SearchAutocompleteUI.Type.City -> {
            when (state) {
                ToggleableState.On -> {
                    // Selected through its region or country: the parent is replaced by the remaining regions and cities
                    if (!list.removeIf { it.value == id && it.parent == item.grandParentId }) {
                        list.removeIf { it.value == item.grandParentId && it.parent == item.parentId }

                        // Records whether the whole country was held, because only then must the
                        // sibling regions be restored. A held region needs just its sibling
                        // cities.
                        val countryRemoved = list.removeIf { it.value == item.parentId }

                        if (countries != null) {
                            if (countryRemoved) {
                                countries.getRegions(item.parentId)
                                    ?.filter { it.id != item.grandParentId }
                                    ?.forEach { region ->
                                        list.add(
                                            ListingFilter(
                                                value = region.id,
                                                _label = region.label,
                                                _parentValue = item.parentId,
                                            )
                                        )
                                    }
                            }
                            // Sibling cities are added in both cases, each with the region as
                            // parent and the country as grandparent.
                            countries.getCities(item.parentId, item.grandParentId)
                                ?.filter { it.id != id }
                                ?.forEach { city ->
                                    list.add(
                                        ListingFilter(
                                            value = city.id,
                                            _label = city.label,
                                            _parentValue = item.grandParentId,
                                            grandParentValue = item.parentId,
                                        )
                                    )
                                }
                        }
                    }
                }

                else -> {
                    // Reached for Off, and also for Indeterminate although the checkbox never
                    // gives a city that state. The pair passed is (country, region), in that
                    // order.
                    onRegionSelected(item.parentId, item.grandParentId)

                    list.add(
                        ListingFilter(
                            value = id,
                            _label = name,
                            _parentValue = item.grandParentId,
                            grandParentValue = item.parentId,
                        ),
                    )

                    // Removes any entry for this city's region or its country, so the city is held
                    // on its own.
                    list.removeIf { it.value == item.grandParentId && it.parent == item.parentId }

                    list.removeIf { it.value == item.parentId }

                    onItemSelected(item)
                }
            }
        }

        else -> {
            // Removal matches both id and key, so a key filter with the same id under another key
            // stays.
            if (state == ToggleableState.On) {
                list.removeIf { it is ListingKeyFilter && it.value == id && it.filterKey == item.type.toString() }
            } else {
                // A new key filter uses the type's string form as its key, the same key the
                // checkbox compares against, and takes the item's parentId as its parent value.
                list.add(
                    ListingKeyFilterInt(
                        _key = item.type.toString(),
                        value = id,
                        _label = name,
                        _parentValue = item.parentId,
                    ),
                )

                onItemSelected(item)
            }
        }
    }
}
