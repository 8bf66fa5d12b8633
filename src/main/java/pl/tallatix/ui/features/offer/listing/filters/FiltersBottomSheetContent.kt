/*
 * Renders the body of the filter bottom sheet. It shows a list of filter sections built from the
 * loaded filter definitions, or a loader while they are absent, above a pinned button that submits
 * the choice. The caller owns the shared state: the active-filter list, the pending keys, the two
 * text-field states and the two Ref holders. Composing some sections seeds default entries into
 * the active list or records the range filter's key and limit. The button later reads those values
 * and passes them to onFilterChanged.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.R
import pl.tallatix.domain.features.search.filters.model.FilterInputType
import pl.tallatix.ui.analytics.AnalyticsConsts
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.trackActionEvent
import pl.tallatix.ui.features.offer.listing.filters.model.AvailableFiltersUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKLoader
import kotlin.jvm.internal.Ref

/**
 * The class does not create the shared state it uses; it keeps caller-owned objects and callbacks
 * so that invoke needs only the loading state, and values written here outlive recomposition only
 * as long as the caller keeps these objects.
 */
internal class FiltersBottomSheetContent(
    private val scrollState: ScrollState,
    private val activeFilters: SnapshotStateList<ListingKeyFilter>,
    private val keyboardController: SoftwareKeyboardController?,
    private val pendingFilters: SnapshotStateList<String>,
    private val selectedKey: Ref.ObjectRef<String?>,
    private val selectedIndex: Ref.IntRef,
    private val minValueState: MutableState<TextFieldValue>,
    private val maxValueState: MutableState<TextFieldValue>,
    private val scope: CoroutineScope,
    private val analytics: WAKAnalytics,
    private val onClear: () -> Unit,
    private val onFilterChanged: (String?, Int, TextFieldValue, TextFieldValue) -> Unit,
) {

    /**
     * While successValue is null, no filter rows are composed, the loader shows, and the submit
     * button is disabled and skeleton-styled; once it holds a value, each filter is laid out by
     * its input type.
     */
    @Composable
    operator fun invoke(
        filtersDefinition: OperationState<AvailableFiltersUI?>,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = Paddings.content)
        ) {
            // weight(1f) gives the filter list all the height left after the bottom button column,
            // so the button stays at the bottom of the sheet.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .then(
                        if (filtersDefinition.successValue != null) {
                            // Scrolling is added only once filters exist, because fillMaxSize
                            // inside verticalScroll gets no bounded height; without the scroll,
                            // the loader box below fills the weighted area and can center the
                            // loader.
                            Modifier.verticalScroll(scrollState)
                        } else {
                            Modifier
                        }
                    )
                    .padding(vertical = Paddings.content),
            ) {
                val filters = filtersDefinition.successValue?.filters
                // Each filter is drawn in two steps: an optional title with a collapsible
                // subtitle, then the input widget chosen by inputType. State remembered inside
                // this loop is tied to call position, so it stays with the filter at the same
                // index.
                filters?.forEach { filter ->
                    // Vertical position of the filter title, used to scroll back to it
                    var selectedSubFilter by remember { mutableIntStateOf(0) }
                    // Toggled by tapping the title, but only the ratingList filter with a
                    // non-empty subTitle gets a click handler, so for every other filter this
                    // stays false and the subtitle stays hidden.
                    val openMinimumAgeFilter = remember { mutableStateOf(false) }

                    when (filter.inputType) {
                        // Dropdown filters get no title and render only the sorting bar in the
                        // second step.
                        FilterInputType.SingleSelectDropDown -> Unit

                        else -> {
                            FilterTitle(
                                modifier = Modifier.onGloballyPositioned {
                                    // Updated on every layout pass; the chips list and the range
                                    // inputs animate the scroll back to this y when a chip is
                                    // deselected or a field gains focus.
                                    selectedSubFilter = it.positionInParent().y.toInt()
                                },
                                rStringId = filter.title,
                                onClick = if (filter.id == "ratingList" && !filter.subTitle.isNullOrEmpty()) {
                                    { openMinimumAgeFilter.value = !openMinimumAgeFilter.value }
                                } else {
                                    null
                                },
                            )
                            AnimatedVisibility(visible = openMinimumAgeFilter.value) {
                                BasicText(text = filter.subTitle.orEmpty())
                            }
                        }
                    }

                    when (val inputType = filter.inputType) {
                        FilterInputType.SingleSelectChipsList,
                        FilterInputType.MultiSelectChipsList,
                            -> {
                            // Both chip kinds share one widget, with isSingleSelect true only for
                            // SingleSelectChipsList.
                            FilterInputChipsList(
                                ui = filter,
                                isSingleSelect = inputType == FilterInputType.SingleSelectChipsList,
                                list = activeFilters,
                                controller = keyboardController,
                                selectedKeys = pendingFilters,
                                onDeselect = { scope.launch { scrollState.animateScrollTo(selectedSubFilter) } },
                            )
                        }

                        FilterInputType.TwoInputsNumbers -> {
                            // These are written during composition into plain Refs, not state, so
                            // writing them triggers no recomposition. If several range filters are
                            // composed, the last one's id and maxAllowedValue are what the button
                            // submits.
                            selectedKey.element = filter.id
                            selectedIndex.element = filter.maxAllowedValue
                            // The two text values live in caller-owned states so they survive
                            // recomposition and are read again by the button's onFilterChanged
                            // call.
                            FilterInputTwoInputNumbers(
                                ui = filter,
                                list = activeFilters,
                                value1 = minValueState.value,
                                value2 = maxValueState.value,
                                onFirstChange = { minValueState.value = it },
                                onSecondChange = { maxValueState.value = it },
                                onFocusGained = { scope.launch { scrollState.animateScrollTo(selectedSubFilter) } },
                            )
                        }

                        FilterInputType.TwoInputsNumbersList -> {
                            // This range-list variant takes only the definition and the shared
                            // list, and does not touch the text-field states or the Refs.
                            FilterInputTwoInputNumbersList(filter, activeFilters)
                        }

                        FilterInputType.SingleSelectRadioList -> {
                            val options = filter.options
                            var value = ""
                            val defaultValuesIds = filter.defaultValuesIds
                            // Preselect the default option when the filter has no value yet
                            if ((activeFilters.any { it.key == filter.id }.not()) &&
                                !defaultValuesIds.isNullOrEmpty() && options != null
                            ) {
                                // Only the first default id is used; if no option matches it, or
                                // the match has a null value, nothing is seeded.
                                val selectedOption = options.firstOrNull {
                                    it.id == defaultValuesIds[0]
                                }
                                val optionValue = selectedOption?.value
                                if (selectedOption != null && optionValue != null) {
                                    // The value is kept only if it is an Int and any other type
                                    // becomes 0, so an option value of 5 is stored as 5 but the
                                    // String "5" is stored as 0.
                                    activeFilters.add(
                                        ListingKeyFilterInt(
                                            _key = filter.id,
                                            value = optionValue as? Int ?: 0,
                                            _label = selectedOption.titleStart ?: "",
                                            _isSingleSelect = true,
                                            _isDefault = true,
                                        )
                                    )
                                }
                            }
                            // The radio list is labelled with the title of the filter just before
                            // it in the definitions. For the first filter, index - 1 is -1 and
                            // getOrNull returns null, so value stays empty; a filter that is not
                            // found gives -2 and the same result.
                            val filterAtIndex = filtersDefinition.successValue?.filters
                            filterAtIndex?.let { filtersList ->
                                val index = filtersList.indexOf(filter)
                                filtersList.getOrNull(index - 1)?.title?.let { parentTitle ->
                                    value = parentTitle
                                }
                            }
                            FilterInputRadioButtonList(filter, activeFilters, value)
                        }

                        FilterInputType.SingleSelectDropDown -> {
                            // Preselect the first option when the filter has no value yet
                            if (activeFilters.none { it.key == filter.id }) {
                                // If the filter has no options, an entry with value 0 and an empty
                                // label is still added, so the key counts as present and this
                                // seeding happens only once.
                                val option = filter.options?.firstOrNull()
                                activeFilters.add(
                                    ListingKeyFilterInt(
                                        _key = filter.id,
                                        value = option?.value as? Int ?: 0,
                                        _label = option?.titleStart ?: "",
                                        _isSingleSelect = true,
                                        _isDefault = true,
                                    )
                                )
                            }
                            SortingBar(filter, activeFilters)
                        }

                        else -> Unit
                    }
                }

                // filters is null both while loading and when the loaded value has no filters
                // list, so the loader shows in either case.
                if (filters == null) {
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        WAKLoader(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }

            // The submit area sits outside the scrolling column, so it stays visible while the
            // list scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(color = WAKColors.themeColor6),
            ) {
                WAKDivider()
                // On click the steps run in order: log the filter event, call onClear, hide the
                // keyboard, then pass the range key, the limit and both text values to
                // onFilterChanged. The Ref values are those last written while composing a range
                // filter, or whatever the caller set if none was composed.
                WAKButton(
                    text = stringResource(R.string.show),
                    modifier = Modifier
                        .skeletonGray100(padded = filtersDefinition.successValue == null)
                        .fillMaxWidth()
                        .padding(top = Paddings.buttonTop),
                    enabled = filtersDefinition.successValue != null,
                    onClick = {
                        analytics.trackActionEvent(AnalyticsConsts.Event.FILTER, mapOf(AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK))
                        onClear()
                        keyboardController?.hide()
                        onFilterChanged(
                            selectedKey.element,
                            selectedIndex.element,
                            minValueState.value,
                            maxValueState.value,
                        )
                    },
                )
            }
        }
    }
}
