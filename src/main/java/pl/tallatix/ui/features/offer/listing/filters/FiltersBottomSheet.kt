/*
 * Renders a bottom sheet for editing listing filters before they are submitted. The caller passes
 * in a pending list of ListingKeyFilter entries. Each input composable reads that list and writes
 * to it directly: it removes the entries under its filter key and then adds a new one, and the
 * snapshot list causes the affected parts to recompose. Typed price text is kept outside the list
 * in two text-field states. When the show-offers button is pressed, the sheet passes these texts
 * to the caller together with the list and the scroll offset. The set of expanded chip filters and
 * the scroll state are also owned by the caller and shared by all sections.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.search.filters.model.FilterInputType
import pl.tallatix.domain.features.search.filters.model.FilterOption
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.AnalyticsConsts
import pl.tallatix.ui.features.offer.listing.filters.model.AvailableFiltersUI
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.analytics.trackActionEvent
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKChipsType
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKDropDownPicker
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKRadioButton
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.widgets.WAKTextField

/**
 * filtersNotApplied is edited in place by every child input and handed as-is, not copied, to
 * onSubmitClick. Closing through the back arrow does not undo those edits, because they live in
 * the caller's list. filtersExpandedKeys holds the ids of chip filters shown in full, and
 * filtersScrollState is read on submit and on multi-select deselect.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FiltersBottomSheet(
    availableFilters: OperationState<AvailableFiltersUI>,
    filtersNotApplied: SnapshotStateList<ListingKeyFilter>,
    filtersExpandedKeys: SnapshotStateList<String>,
    filtersScrollState: ScrollState,
    onRetryLoadClick: () -> Unit,
    onSubmitClick: (filtersNotApplied: SnapshotStateList<ListingKeyFilter>, priceFrom: String, priceTo: String, scrollPosition: Int) -> Unit,
    onClose: () -> Unit
) {
    val analytics = LocalAnalytics.current
    // The controller can be null, so every show and hide call below goes through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // This scope only runs the delayed scroll restore after a multi-select filter is cleared.
    val coroutineScope = rememberCoroutineScope()

    // The min price is seeded from the "priceRange" entry only when its value is a Pair whose
    // first element is an Int. A missing entry, any other shape, or a value of 0 or less gives an
    // empty field. For example, Pair(0, 500) seeds "" here and "500" for the max.
    val minPrice = ((filtersNotApplied.firstOrNull { it.key == "priceRange" }?.value as? Pair<*, *>)?.first as? Int)
        ?.let { if (it > 0) it.toString() else "" } ?: ""
    // priceFrom and priceTo are mutable states read and written through .value. The price fields
    // update them, the reset clears them, and the submit button reads their text.
    val priceFrom = minPrice.rememberTextFieldValue()
    val maxPrice = ((filtersNotApplied.firstOrNull { it.key == "priceRange" }?.value as? Pair<*, *>)?.second as? Int)
        ?.let { if (it > 0) it.toString() else "" } ?: ""
    val priceTo = maxPrice.rememberTextFieldValue()

    // Changed inside the filters content
    var lastFilterTitle = ""
    // lastFilterTitle is compared against each filter's title while the list is drawn.
    // scrollPosition carries the offset captured before a multi-select deselect into the coroutine
    // that restores it.
    var scrollPosition = 0

    // The click has no indication, so tapping empty space in the sheet just hides the keyboard
    // without a ripple.
    Column(
        modifier = Modifier
            .padding(vertical = Paddings.medium)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                keyboardController?.hide()
            }
    ) {
        // The top-bar button is enabled only after loading succeeds and at least one pending entry
        // is non-default. Price text with no list entry does not enable it.
        val hasChangedFilters = if (availableFilters is OperationState.Success) {
            filtersNotApplied.any { !it.isDefault }
        } else false

        // Back only logs a click and closes. The right-hand button acts as a reset: it drops every
        // non-default entry, keeps the default ones and empties both price fields.
        FiltersTopBar(
            onBack = {
                analytics.trackActionEvent(
                    AnalyticsConsts.Event.FILTER,
                    mapOf(AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK)
                )
                onClose()
            },
            enableSubmit = hasChangedFilters,
            onApply = {
                keyboardController?.hide()
                filtersNotApplied.removeAll { !it.isDefault }
                // Typed prices have no entry until submit, so the reset clears them here.
                priceFrom.value = TextFieldValue()
                priceTo.value = TextFieldValue()
                analytics.trackActionEvent(
                    AnalyticsConsts.Event.FILTER,
                    mapOf(AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.DESELECT)
                )
            }
        )
        WAKDivider(modifier = Modifier.padding(top = Paddings.medium))

        // The content reads filters from the success value and falls back to an empty list, so no
        // filter rows are drawn when there is no value.
        WAKContentWithErrorHandler(
            operationState = availableFilters,
            onRetryLoad = onRetryLoadClick,
            modifier = Modifier.fillMaxSize(),
            content = { val filters = availableFilters.successValue?.filters.orEmpty()
                Column(modifier = Modifier.fillMaxSize()) {
                    // weight(1f) gives the scrolling part all the height left over. This keeps the
                    // show-offers button pinned below it instead of scrolling away.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(state = filtersScrollState)
                            .padding(horizontal = Paddings.medium)
                    ) {
                        // A title is drawn only when it differs from the previous filter's title,
                        // so consecutive filters that share a title form one group. For example,
                        // titles A, A, B produce two headers. A null title becomes an empty
                        // string, which FilterTitle draws as a small gap.
                        filters.forEachIndexed { index, filter ->
                            if (filter.title.orEmpty() != lastFilterTitle) {
                                lastFilterTitle = filter.title.orEmpty()
                                FilterTitle(rStringId = filter.title)
                            }

                            when {
                                // The branches are tested top to bottom, so order matters. Price
                                // ids are matched before the empty-options check and render even
                                // without options. Both price ids share the sheet-level text
                                // state.
                                filter.id == "priceRange" || filter.id == "priceInputs" -> {
                                    FilterInputTwoInputNumbers(
                                        ui = filter,
                                        list = filtersNotApplied,
                                        onFocusGained = { keyboardController?.show() },
                                        onFirstChange = { value -> priceFrom.value = value },
                                        onSecondChange = { value -> priceTo.value = value },
                                        value1 = priceFrom.value,
                                        value2 = priceTo.value,
                                    )
                                }
                                // A filter with no options, other than a price filter, draws
                                // nothing beyond its title and divider.
                                filter.options.isNullOrEmpty() -> Unit
                                // A single-select dropdown becomes a labelled sorting picker.
                                filter.inputType == FilterInputType.SingleSelectDropDown -> SortingBar(
                                    ui = filter,
                                    list = filtersNotApplied,
                                )

                                // Radio lists keep exactly one entry for the filter key.
                                filter.inputType == FilterInputType.SingleSelectRadioList -> FilterInputRadioButtonList(
                                    ui = filter,
                                    list = filtersNotApplied,
                                    sectionTitle = filter.title.orEmpty()
                                )

                                // These two ids are matched by id before the chip fallback, so
                                // they render as paired from/to dropdowns whatever their
                                // inputType.
                                filter.id == "guestGroup" || filter.id == "durationList" -> FilterInputTwoInputNumbersList(
                                    ui = filter,
                                    list = filtersNotApplied,
                                )

                                // Deselecting a single-select chip filter removes every entry
                                // under its key.
                                filter.inputType == FilterInputType.SingleSelectChipsList -> FilterInputChipsList(
                                    ui = filter,
                                    isSingleSelect = true,
                                    list = filtersNotApplied,
                                    controller = keyboardController,
                                    onDeselect = {
                                        filtersNotApplied.removeAll { it.key == filter.id }
                                    },
                                    selectedKeys = filtersExpandedKeys
                                )

                                else -> FilterInputChipsList(
                                    ui = filter,
                                    isSingleSelect = false,
                                    list = filtersNotApplied,
                                    controller = keyboardController,
                                    selectedKeys = filtersExpandedKeys,
                                    onDeselect = {
                                        filtersNotApplied.removeAll { it.key == filter.id }
                                        scrollPosition = filtersScrollState.value

                                        coroutineScope.launch {
                                            // After 100 ms the offset taken before the removal is
                                            // applied again, so the view returns to the same place
                                            // after the content changes.
                                            delay(100)
                                            filtersScrollState.scrollTo(scrollPosition)
                                        }
                                    }
                                )
                            }

                            // Dividers go only between filters, never after the last one.
                            if (index != filters.lastIndex) {
                                WAKDivider(modifier = Modifier.padding(vertical = Paddings.medium))
                            }
                        }
                    }

                    // This button is always enabled. It hides the keyboard and logs a click, then
                    // calls onSubmitClick before onClose. It passes the pending list itself, the
                    // unvalidated typed price text and the current scroll offset.
                    WAKTextButton(
                        text = stringResource(id = R.string.button_show_offers),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Paddings.medium),
                        buttonSize = WAKTextButtonSize.Medium,
                        enabled = true,
                        textStyle = WAKTypography.bodyMedium,
                        onClick = {
                            keyboardController?.hide()
                            analytics.trackActionEvent(
                                AnalyticsConsts.Event.FILTER,
                                mapOf(AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK)
                            )
                            onSubmitClick(
                                filtersNotApplied,
                                priceFrom.value.text,
                                priceTo.value.text,
                                filtersScrollState.value
                            )
                            onClose()
                        }
                    )
                }
            }
        )
    }
}

/**
 * Lays out a back icon at the start and a text button at the end. The end button's enabled state
 * comes from enableSubmit; the sheet uses it as its reset action.
 */
@Composable
private fun FiltersTopBar(onBack: () -> Unit, onApply: () -> Unit, enableSubmit: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Paddings.medium)
    ) {
        WAKIconButton(
            icon = painterResource(id = R.drawable.icon_arrow_back),
            modifier = Modifier.align(Alignment.CenterStart),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = onBack
        )
        WAKTextButton(
            text = stringResource(id = R.string.button_apply),
            modifier = Modifier.align(Alignment.CenterEnd),
            buttonSize = WAKTextButtonSize.Medium,
            onClick = onApply,
            enabled = enableSubmit,
            textStyle = WAKTypography.bodyMedium,
        )
    }
}

/**
 * Draws one chip for one option. The chip is selected when any pending entry under the filter key
 * has a value equal to the option id. In a single-select filter where a different option is
 * already picked, the chip is marked blocked and drawn as ClickableDisabled. It still responds to
 * clicks, though, and a click replaces the current pick.
 */
@Composable
internal fun FilterChips(
    option: FilterOption,
    isSingleSelect: Boolean,
    list: SnapshotStateList<ListingKeyFilter>,
    ui: FilterUI,
    controller: SoftwareKeyboardController?
) {
    val analytics = LocalAnalytics.current
    val selected = list.filter { it.key == ui.id }.any { it.value == option.id }
    // Another option of a single choice filter is already picked
    val isBlocked = isSingleSelect && list.any { it.key == ui.id } && !selected
    val title = option.titleStart ?: ""

    // The type is Radio for selected chips and for every multi-select chip. It is
    // ClickableDisabled only for unselected single-select chips whose filter already has a value.
    val type = when {
        isSingleSelect && selected -> WAKChipsType.Radio
        isSingleSelect && list.any { it.key == ui.id } -> WAKChipsType.ClickableDisabled
        else -> WAKChipsType.Radio
    }
    val trailingIconId = if (option.isTitleWithStar || isSingleSelect) null else {
        R.drawable.icon_like
    }

    // The leading slot shows a placeholder-tinted icon only for blocked chips that have a title.
    // Every other chip gets a small spacer there instead.
    WAKChips(
        label = title,
        type = type,
        icon = {
            if (isBlocked && option.titleStart.isNullOrEmpty().not()) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_like),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Paddings.small)
                        .size(20.dp),
                    tint = WAKColors.placeholder
                )
            } else {
                Spacer(modifier = Modifier.width(Paddings.small))
            }
        },
        onClick = {
            controller?.hide()

            analytics.trackActionEvent(
                AnalyticsConsts.Event.FILTER,
                mapOf(
                    AnalyticsConsts.ActionTypeParam to if (selected) AnalyticsConsts.ActionType.DESELECT else AnalyticsConsts.ActionType.CLICK,
                    AnalyticsConsts.ItemParam to option.id.toString(),
                    AnalyticsConsts.ItemTitleParam to option.titleStart.orEmpty(),
                    AnalyticsConsts.ItemCategoryParam to ui.id,
                )
            )

            val filter = ListingKeyFilter(
                key = ui.id,
                title = ui.title,
                value = option.id,
                isSingleSelect = isSingleSelect,
            )

            when {
                // A selected chip gets deselected
                selected -> list.removeAll { it.key == ui.id && it.value == option.id }
                // A single choice filter keeps only one value
                isSingleSelect -> {
                    // Removing before adding keeps at most one entry per key. For example, with
                    // (key, 2) pending, tapping option 3 leaves only (key, 3).
                    list.removeAll { it.key == ui.id }
                    list.add(filter)
                }
                else -> list.add(filter)
            }
        },
        enabled = selected,
        secondaryLabel = option.titleEnd,
    )
}

/**
 * Draws a filter's options as chips in a wrapping row. The row is collapsed unless
 * filtersExpandedKeys contains the filter id. When collapsed with an expandableCount, only the
 * first expandableCount options are shown. For example, with 5 options and expandableCount 3,
 * options at indexes 0 to 2 are shown and 3 and 4 are hidden. An expandableCount of 0 hides all
 * options.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FilterInputChipsList(
    ui: FilterUI,
    isSingleSelect: Boolean,
    list: SnapshotStateList<ListingKeyFilter>,
    controller: SoftwareKeyboardController?,
    selectedKeys: SnapshotStateList<String>,
    onDeselect: () -> Unit
) {
    val analytics = LocalAnalytics.current

    ui.options?.let { options ->
        val id = ui.id

        val optionsToDisplay = if (selectedKeys.contains(id).not()) {
            options.filterIndexed { index, _ ->
                val expandableCount = ui.expandableCount
                // Options over the limit stay hidden until the filter is expanded
                !(expandableCount != null && index > expandableCount - 1 && selectedKeys.contains(id).not())
            }
        } else {
            options
        }

        // Switching between the short and full option lists changes targetState, which cross-fades
        // the row.
        AnimatedContent(
            targetState = optionsToDisplay,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { displayedOptions ->
            FlowRow(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = Paddings.small,
                        bottom = Paddings.small,
                        end = Paddings.small,
                    ),
            ) {
                // The chips share this filter's key and the pending list, so toggling one chip
                // recomposes its siblings' blocked or selected look.
                displayedOptions.forEach { option ->
                    FilterChips(option, isSingleSelect, list, ui, controller)
                }

                // True only when the filter is collapsed and no options are hidden. Otherwise the
                // see-more or hide chip is offered.
                val isDeselectChipVisible = selectedKeys.any { it == id }.not() && options.size <= displayedOptions.size

                // The extra chip is chosen by comparing counts. If nothing is hidden while
                // collapsed, a chip labelled with the filter title clears the filter through
                // onDeselect. For example, 5 options with no expandableCount, or with
                // expandableCount 10, gives this clear chip. Otherwise, when expandableCount is
                // set, a see-more or hide chip toggles expansion.
                if (isDeselectChipVisible) {
                    WAKChips(
                        label = ui.title.orEmpty(),
                        type = WAKChipsType.ClickableDisabled,
                        onClick = {
                            controller?.hide()
                            onDeselect()
                            analytics.trackActionEvent(
                                AnalyticsConsts.Event.FILTER,
                                mapOf(
                                    AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.DESELECT,
                                    AnalyticsConsts.ItemCategoryParam to ui.id,
                                )
                            )
                        }
                    )
                } else if (ui.expandableCount != null) {
                    // Hide is shown while the filter id is in the expanded set, and see-more is
                    // shown otherwise.
                    val text = if (selectedKeys.any { it == id }) {
                        stringResource(id = R.string.field_listing_hide)
                    } else {
                        stringResource(id = R.string.field_listing_see_more)
                    }
                    WAKChips(
                        label = text,
                        onClick = {
                            if (selectedKeys.any { it == id }) {
                                // removeIf drops every copy of the id, so a duplicate entry cannot
                                // leave the filter expanded.
                                selectedKeys.removeIf { it == id }
                            } else {
                                selectedKeys.add(id)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws one radio button per option. The selected id is taken from the first pending entry under
 * the key, read as an Int. When there is no entry, the option matching ui.defaultValues is shown
 * as selected.
 */
@Composable
internal fun FilterInputRadioButtonList(
    ui: FilterUI,
    list: SnapshotStateList<ListingKeyFilter>,
    sectionTitle: String
) {
    val analytics = LocalAnalytics.current

    ui.options?.let { options ->
        val selectedId by derivedStateOf { list.firstOrNull { it.key == ui.id }?.value as? Int }

        Column {
            options.forEachIndexed { index, option ->
                WAKRadioButton(
                    onSelected = {
                        if (selectedId != option.id) {
                            // Tapping the already selected option does nothing and logs nothing.
                            // Any other option replaces the entry for this key.
                            list.removeAll { it.key == ui.id }
                            // isDefault is set when the chosen option matches the default value.
                            // That way, choosing the default again does not enable the top-bar
                            // reset.
                            list.add(
                                ListingKeyFilter(
                                    key = ui.id,
                                    title = ui.title,
                                    value = option.id,
                                    isDefault = ui.defaultValues == option.id
                                )
                            )
                            analytics.trackActionEvent(
                                AnalyticsConsts.Event.FILTER,
                                mapOf(
                                    AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK,
                                    AnalyticsConsts.ItemParam to option.id.toString(),
                                    AnalyticsConsts.ItemTitleParam to option.titleStart.orEmpty(),
                                    AnalyticsConsts.ItemCategoryParam to ui.id,
                                    AnalyticsConsts.ItemCategoryTitleParam to sectionTitle,
                                )
                            )
                        }
                    },
                    title = option.titleStart ?: "",
                    titleStyle = WAKTypography.bodyMedium,
                    modifier = Modifier.height(24.dp),
                    isSelected = if (selectedId != null) selectedId == option.id else ui.defaultValues == option.id,
                )

                // Spacing goes only between rows, not after the last one.
                if (index != options.lastIndex) {
                    Spacer(modifier = Modifier.height(Paddings.small))
                }
            }
        }
    }
}

/**
 * Draws a stateless pair of number fields. Their text comes in as value1 and value2, and changes
 * go out through the callbacks, so the sheet's priceFrom and priceTo own the state. This
 * composable reads the list only to detect a missing entry and never writes to it. The
 * "priceInputs" id adds the price-range supporting text under both fields.
 */
@Composable
internal fun FilterInputTwoInputNumbers(
    ui: FilterUI,
    list: SnapshotStateList<ListingKeyFilter>,
    onFirstChange: (value: TextFieldValue) -> Unit,
    onSecondChange: (value: TextFieldValue) -> Unit,
    value1: TextFieldValue,
    value2: TextFieldValue,
    onFocusGained: () -> Unit,
) {
    val isGreaterOrEqual = ui.id == "priceInputs"
    val localFocusManager = LocalFocusManager.current
    val analytics = LocalAnalytics.current

    // Keyed on whether an entry for this filter id exists, so it runs on the first composition and
    // whenever that changes. Changes to other filters do not trigger it. If the entry is gone, for
    // example after the top-bar reset, both fields are cleared.
    val hasEntry = list.any { it.key == ui.id }
    LaunchedEffect(hasEntry) {
        if (!hasEntry) {
            onFirstChange(TextFieldValue())
            onSecondChange(TextFieldValue())
        }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each time the min field gains focus, it asks the sheet to show the keyboard and logs one
        // click event with the filter id. Done moves focus to the next field.
        WAKTextField(
            value = value1,
            onValueChange = { onFirstChange(it) },
            modifier = Modifier
                .weight(1f)
                .height(54.dp)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        onFocusGained()
                        analytics.trackActionEvent(
                            AnalyticsConsts.Event.FILTER,
                            mapOf(
                                AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK,
                                AnalyticsConsts.ItemCategoryParam to ui.id,
                            )
                        )
                    }
                },
            suffix = stringResource(R.string.placeholder_min),
            supportingText = if (isGreaterOrEqual) stringResource(R.string.component_wak_text_field_case_price_range) else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions(onDone = { localFocusManager.moveFocus(FocusDirection.Next) }),
            cornerRadius = 8.dp
        )

        // A thin dashed-colour bar separates the min and max fields.
        Box(
            modifier = Modifier
                .width(28.dp)
                .height(1.dp)
                .padding(horizontal = Paddings.small)
                .background(WAKColors.dashedLine)
        )

        // The max field behaves the same way as the min field but writes through onSecondChange.
        // Its Done also moves focus onward.
        WAKTextField(
            value = value2,
            onValueChange = { onSecondChange(it) },
            modifier = Modifier
                .weight(1f)
                .height(54.dp)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        onFocusGained()
                        analytics.trackActionEvent(
                            AnalyticsConsts.Event.FILTER,
                            mapOf(
                                AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK,
                                AnalyticsConsts.ItemCategoryParam to ui.id,
                            )
                        )
                    }
                },
            suffix = stringResource(R.string.placeholder_max),
            supportingText = if (isGreaterOrEqual) stringResource(R.string.component_wak_text_field_case_price_range) else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions(onDone = { localFocusManager.moveFocus(FocusDirection.Next) }),
            cornerRadius = 8.dp
        )
    }
}

/**
 * Offers two dropdowns over the same option titles and stores the choice as Pair(fromIndex,
 * toIndex) under the filter key. The entry replaces any earlier one. For "durationList", a space
 * and the nights label are appended to every title.
 */
@Composable
internal fun FilterInputTwoInputNumbersList(
    ui: FilterUI,
    list: SnapshotStateList<ListingKeyFilter>
) {
    val analytics = LocalAnalytics.current
    val shortGroup = ui.id == "durationList"
    val daysEnding = if (shortGroup) " " + stringResource(R.string.item_offer_duration_nights) else ""
    val toLabel = stringResource(R.string.field_listing_group_up_to)

    val options = ui.options?.map { it.titleStart + daysEnding }.orEmpty().toImmutableList()
    // The open flags use rememberSaveable, so a picker's open state survives state restoration.
    var fromDropDownExpanded by rememberSaveable { mutableStateOf(false) }
    var toDropDownExpanded by rememberSaveable { mutableStateOf(false) }

    // The from index comes from the first element of the stored Pair. If that is missing, it falls
    // back to defaultMinIndex and then to 0. The to index is resolved the same way from the second
    // element and defaultMaxIndex.
    val fromIndex by remember {
        derivedStateOf {
            ((list.firstOrNull { it.key == ui.id }?.value as? Pair<*, *>)?.first as? Int) ?: ui.defaultMinIndex ?: 0
        }
    }
    val toIndex by remember {
        derivedStateOf {
            ((list.firstOrNull { it.key == ui.id }?.value as? Pair<*, *>)?.second as? Int) ?: ui.defaultMaxIndex ?: 0
        }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The picker title is the option at defaultMinIndex, or empty when there is none.
        val minPickerLabel = ui.defaultMinIndex?.let { options[it] }.orEmpty()

        // Choosing a from index greater than the current to index moves the to index up to match.
        // For example, with to at 2, picking 4 stores Pair(4, 4), so from never exceeds to. The
        // logged item text is built from both option titles joined by the up-to label.
        WAKDropDownPicker(
            items = options,
            title = minPickerLabel,
            isDropDownOpened = fromDropDownExpanded,
            onClicked = {
                fromDropDownExpanded = !fromDropDownExpanded
                if (fromDropDownExpanded) {
                    analytics.trackActionEvent(
                        AnalyticsConsts.Event.FILTER,
                        mapOf(
                            AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK,
                            AnalyticsConsts.ItemCategoryParam to ui.id,
                        )
                    )
                }
            },
            selectedItemIndex = fromIndex,
            onItemClicked = { index ->
                val untilIndex = if (toIndex < index) index else toIndex

                list.removeAll { it.key == ui.id }
                list.add(
                    ListingKeyFilter(
                        key = ui.id,
                        title = ui.title,
                        value = Pair(index, untilIndex)
                    )
                )

                analytics.trackActionEvent(
                    AnalyticsConsts.Event.FILTER,
                    mapOf(
                        AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK,
                        AnalyticsConsts.ItemParam to "${options[index]} $toLabel ${options[untilIndex]}",
                        AnalyticsConsts.ItemCategoryParam to ui.id,
                    )
                )
            },
            modifier = Modifier
                .weight(1f),
            cornerRadius = 8.dp,
            height = 54.dp
        )

        Box(
            modifier = Modifier
                .width(28.dp)
                .height(1.dp)
                .padding(horizontal = Paddings.small)
                .background(WAKColors.dashedLine)
        )

        // The until picker lists the same option titles as the from picker, so both indexes refer
        // to one list.
        val untilOptions = options.toImmutableList()
        val untilPickerLabel = ui.defaultMaxIndex?.let { options[it] }.orEmpty()

        // Choosing a to index below the current from index pulls the from index down to match. For
        // example, with from at 3, picking 1 stores Pair(1, 1).
        WAKDropDownPicker(
            items = untilOptions,
            title = untilPickerLabel,
            isDropDownOpened = toDropDownExpanded,
            onClicked = {
                toDropDownExpanded = !toDropDownExpanded
                if (toDropDownExpanded) {
                    analytics.trackActionEvent(
                        AnalyticsConsts.Event.FILTER,
                        mapOf(
                            AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK,
                            AnalyticsConsts.ItemCategoryParam to ui.id,
                        )
                    )
                }
            },
            selectedItemIndex = toIndex,
            onItemClicked = { index ->
                val sinceIndex = if (fromIndex > index) index else fromIndex

                list.removeAll { it.key == ui.id }
                list.add(
                    ListingKeyFilter(
                        key = ui.id,
                        title = ui.title,
                        value = Pair(sinceIndex, index)
                    )
                )

                analytics.trackActionEvent(
                    AnalyticsConsts.Event.FILTER,
                    mapOf(
                        AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK,
                        AnalyticsConsts.ItemParam to "${options[sinceIndex]} $toLabel ${options[index]}",
                        AnalyticsConsts.ItemCategoryParam to ui.id,
                    )
                )
            },
            modifier = Modifier
                .weight(1f),
            cornerRadius = 8.dp,
            height = 54.dp
        )
    }
}

/**
 * Displays rStringId directly as text. A null or blank value gives only a small full-width gap.
 * The close icon appears only when onClick is given; the sheet never passes one.
 */
@Composable
internal fun FilterTitle(
    modifier: Modifier = Modifier,
    rStringId: String? = null,
    onClick: (() -> Unit)? = null
) {
    if (rStringId.isNullOrBlank()) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(Paddings.small)
        )
    } else {
        Row(
            modifier = modifier
                .padding(top = 24.dp, bottom = Paddings.medium),
            horizontalArrangement = Arrangement.spacedBy(Paddings.extraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = rStringId,
                style = WAKTypography.titleSmall
            )

            if (onClick != null) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_close),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable { onClick() },
                    tint = WAKColors.placeholder
                )
            }
        }
    }
}

/**
 * Draws the subtitle next to a dropdown of option titles. Options without titleStart are dropped
 * from the list. The selected index is found by mapping the stored value to its option id, then to
 * that option's title, then to the title's position. It falls back to 0 when nothing matches. With
 * duplicate titles, indexOf picks the first.
 */
@Composable
internal fun SortingBar(
    ui: FilterUI,
    list: SnapshotStateList<ListingKeyFilter>
) {
    var sortingDropDownExpanded by rememberSaveable { mutableStateOf(false) }
    // Item clicks map back through the options filtered on non-null titles, which is the same
    // filtering used to build this list, so positions line up. For example, options 1 "Price", 2
    // with no title and 3 "Date" give ["Price", "Date"], and picking index 1 stores id 3.
    val options = ui.options?.mapNotNull { it.titleStart }?.toImmutableList()
    val selectedIndex by remember {
        derivedStateOf {
            val selectedValue = list.firstOrNull { it.key == ui.id }?.value
            val selectedTitle = ui.options?.firstOrNull { it.id == selectedValue }?.titleStart
            selectedTitle?.let { options?.indexOf(it) }?.takeIf { it >= 0 }
        }
    }
    val analytics = LocalAnalytics.current

    Row(
        modifier = Modifier.height(intrinsicSize = IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = ui.subTitle ?: "",
            style = WAKTypography.titleSmall
        )

        // Without options, only the subtitle is drawn.
        options?.let {
            WAKDropDownPicker(
                items = it,
                title = "",
                isDropDownOpened = sortingDropDownExpanded,
                onClicked = {
                    sortingDropDownExpanded = !sortingDropDownExpanded
                    val title = if (sortingDropDownExpanded) {
                        // Opening the picker logs CLICK and closing it logs DESELECT, each tagged
                        // with the filter id and title.
                        AnalyticsConsts.ActionType.CLICK
                    } else {
                        AnalyticsConsts.ActionType.DESELECT
                    }

                    analytics.trackActionEvent(
                        AnalyticsConsts.Event.FILTER,
                        mapOf(
                            AnalyticsConsts.ActionTypeParam to title,
                            AnalyticsConsts.ItemCategoryParam to ui.id,
                            AnalyticsConsts.ItemCategoryTitleParam to ui.title.orEmpty(),
                        )
                    )
                },
                selectedItemIndex = selectedIndex ?: 0,
                onItemClicked = { index ->
                    val filter = ListingKeyFilter(
                        key = ui.id,
                        title = ui.title,
                        value = ui.options?.filter { option -> option.titleStart != null }?.getOrNull(index)?.id
                    )

                    list.removeAll { item -> item.key == ui.id }
                    list.add(filter)

                    analytics.trackActionEvent(
                        AnalyticsConsts.Event.FILTER,
                        mapOf(
                            AnalyticsConsts.ActionTypeParam to AnalyticsConsts.ActionType.CLICK,
                            AnalyticsConsts.ItemParam to it.getOrNull(index).orEmpty(),
                            AnalyticsConsts.ItemCategoryParam to ui.id,
                            AnalyticsConsts.ItemCategoryTitleParam to ui.title.orEmpty(),
                        )
                    )
                },
                modifier = Modifier.padding(start = Paddings.medium),
                cornerRadius = 8.dp
            )
        }
    }
}
