package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.filters.model.FilterOption
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.listing.filters.model.AvailableFiltersUI
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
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
import pl.tallatix.ui.widgets.WAKRadioButtonWithText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.widgets.WAKTextField
import kotlin.jvm.internal.Ref

/**
 * Filter sheet that edits filtersNotApplied in place, so every chip, radio and picker change is
 * visible to the caller at once. Expanded sections and scroll offset are hoisted so the caller can
 * keep them. The price fields are the exception: their text stays local until submit.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FiltersBottomSheet(
    availableFilters: OperationState<AvailableFiltersUI>,
    filtersNotApplied: SnapshotStateList<ListingKeyFilter>,
    filtersExpandedKeys: SnapshotStateList<String>,
    filtersScrollState: ScrollState,
    onRetryLoadClick: () -> Unit,
    onSubmitClick: (priceFrom: String, priceTo: String, key: String, maxPrice: Int) -> Unit,
    onClose: () -> Unit
) {
    val analytics = LocalAnalytics.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    // Reads the lower bound from the "priceRange" entry's Pair. Zero, negative, a missing entry or
    // a non-Int value all give an empty field. For example, Pair(0, 3000) shows "" here and "3000"
    // in the upper field.
    val minPrice = ((filtersNotApplied.firstOrNull { it.key == "priceRange" }?.value as? Pair<*, *>)?.first as? Int)
        ?.let { if (it > 0) it.toString() else "" } ?: ""
    val priceFrom = rememberTextFieldValue(minPrice)
    // Same rule for the upper bound, read from the Pair's second element.
    val maxPrice = ((filtersNotApplied.firstOrNull { it.key == "priceRange" }?.value as? Pair<*, *>)?.second as? Int)
        ?.let { if (it > 0) it.toString() else "" } ?: ""
    val priceTo = rememberTextFieldValue(maxPrice)

    // The price filter's key and maximum, written while the filters are composed and read when
    // the show-offers button is tapped.
    val priceKey = remember { Ref.ObjectRef<String?>() }
    val priceMax = remember { Ref.IntRef() }

    Column(
        modifier = Modifier
            .padding(vertical = Paddings.medium)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = KeyboardHideAction(keyboardController))
    ) {
        // Clearing is enabled only after filters have loaded and at least one entry differs from
        // its default.
        val hasChangedFilters = if (availableFilters is OperationState.Success) {
            filtersNotApplied.any { !it.isDefault }
        } else false

        FiltersTopBar(
            onBack = {
                CloseFiltersAction(analytics, filtersExpandedKeys, keyboardController)()
                onClose()
            },
            enableSubmit = hasChangedFilters,
            onApply = ClearFiltersAction(analytics) {
                filtersNotApplied.removeAll { !it.isDefault }
            }
        )
        WAKDivider(modifier = Modifier.padding(top = Paddings.medium))

        WAKContentWithErrorHandler(
            operationState = availableFilters,
            onRetryLoad = onRetryLoadClick,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Price text is passed raw, without parsing. The list edited is the same live list the
            // caller holds. The sheet closes right before the callback.
            FiltersBottomSheetContent(
                filtersScrollState,
                filtersNotApplied,
                keyboardController,
                filtersExpandedKeys,
                priceKey,
                priceMax,
                priceFrom,
                priceTo,
                coroutineScope,
                analytics,
                onClose,
                onSubmitClick,
            )(availableFilters)
        }
    }
}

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
            text = stringResource(id = R.string.clear),
            modifier = Modifier.align(Alignment.CenterEnd),
            buttonSize = WAKTextButtonSize.Medium,
            onClick = onApply,
            enabled = enableSubmit,
            textStyle = WAKTypography.buttonStyle,
        )
    }
}

/**
 * One chip per option. An option counts as selected when the list holds an entry with this
 * filter's key and the option's value as its value.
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
    val selected = list.filter { it.key == ui.type }.any { it.value == option.value }
    // Another option of a single choice filter is already picked
    val isBlocked = isSingleSelect && list.any { it.key == ui.type } && !selected
    val title = option.titleStart ?: ""

    // In a single-choice filter, the chips other than the picked one are shown as
    // ClickableDisabled. Every other case is shown as Radio.
    val type = when {
        isSingleSelect && selected -> WAKChipsType.Radio
        isSingleSelect && list.any { it.key == ui.type } -> WAKChipsType.ClickableDisabled
        else -> WAKChipsType.Radio
    }

    WAKChips(
        label = title,
        type = type,
        secondaryLabel = option.titleEnd.takeIf { option.isTitleWithStar },
        icon = { FilterChipsStars(option, selected)() },
        onClick = FilterChipsOnClick(controller, analytics, selected, option, ui, isSingleSelect, list),
        enabled = selected || !isBlocked,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FilterInputChipsList(
    filterInput: FilterUI,
    isSingleSelect: Boolean,
    selectedKeys: SnapshotStateList<String>,
    keyboardController: SoftwareKeyboardController?,
    activeFilters: SnapshotStateList<ListingKeyFilter>,
    onClear: () -> Unit
) {
    val analytics = LocalAnalytics.current

    filterInput.options?.let { options ->
        val id = filterInput.type

        // A collapsed filter shows only its first expandableCount options, and shows them all when
        // expandableCount is null. With expandableCount = 3, indexes 0 to 2 are shown. An expanded
        // filter shows every option.
        val optionsToDisplay = if (selectedKeys.contains(id).not()) {
            options.filterIndexed { index, _ ->
                val expandableCount = filterInput.expandableCount
                // Options over the limit stay hidden until the filter is expanded
                !(expandableCount != null && index > expandableCount - 1 && selectedKeys.contains(id).not())
            }
        } else {
            options
        }

        // The fade runs whenever the displayed list changes, that is, on expand and on collapse.
        AnimatedContent(
            targetState = optionsToDisplay,
            transitionSpec = ChipsListTransition,
            label = ""
        ) { displayedOptions ->
            ChipsListFlowRow(filterInput, selectedKeys, isSingleSelect, activeFilters, keyboardController, analytics, onClear)(this, displayedOptions)
        }
    }
}

@Composable
internal fun FilterInputRadioButtonList(
    filterUI: FilterUI,
    selectedList: SnapshotStateList<ListingKeyFilter>,
    filterOptionTitle: String
) {
    val analytics = LocalAnalytics.current

    filterUI.options?.let { options ->
        val selectedId = remember(selectedList, filterUI) { derivedStateOf(RadioSelectedIdLookup(selectedList, filterUI)) }

        Column {
            options.forEachIndexed { index, option ->
                WAKRadioButtonWithText(
                    text = option.titleStart ?: "",
                    onClick = RadioOptionClick(analytics, option, filterUI, filterOptionTitle, selectedList, selectedId),
                    style = WAKTypography.buttonStyle,
                    modifier = Modifier.height(24.dp),
                    // Without a selection the default option shows as picked.
                    selected = if (selectedId.value != null) selectedId.value == option.value else filterUI.defaultValuesIds?.firstOrNull() == option.id,
                )

                if (index != options.lastIndex) {
                    Spacer(modifier = Modifier.height(Paddings.small))
                }
            }
        }
    }
}

/**
 * Two numeric fields. Their text is owned by the caller through the callbacks, and no list entry
 * is written here.
 */
@Composable
internal fun FilterInputTwoInputNumbers(
    filterInput: FilterUI,
    pendingFilters: SnapshotStateList<ListingKeyFilter>,
    minValue: TextFieldValue,
    maxValue: TextFieldValue,
    onMinValueChanged: (value: TextFieldValue) -> Unit,
    onMaxValueChanged: (value: TextFieldValue) -> Unit,
    onClear: () -> Unit,
) {
    // Only affects the supporting text. Both fields accept the same input either way.
    val isGreaterOrEqual = filterInput.type == "priceRange"
    val localFocusManager = LocalFocusManager.current
    val analytics = LocalAnalytics.current

    // Keyed on list size, so it runs on the first composition and whenever an entry is added or
    // removed. A replacement that keeps the size does not trigger it. If no entry for this filter
    // remains, for example after the top-bar reset, both fields are cleared.
    LaunchedEffect(pendingFilters.size) {
        TwoInputNumbersReset(pendingFilters, onMinValueChanged, onMaxValueChanged, filterInput)()
    }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        WAKTextField(
            value = minValue,
            onValueChange = DigitsOnlyFirst(onMinValueChanged),
            modifier = Modifier
                .weight(1f)
                .height(54.dp)
                .onFocusChanged(TwoInputFromFocus(analytics, filterInput, onClear)),
            suffix = stringResource(R.string.placeholder_min),
            supportingText = if (isGreaterOrEqual) stringResource(R.string.component_wak_text_field_case_price_range) else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = TwoInputFromDone(localFocusManager)),
            cornerRadius = 8.dp
        )

        // A 1 dp dash between the fields. The padding sits inside the 28 dp width, so the line is
        // 28 dp minus two small paddings wide.
        Box(
            modifier = Modifier
                .width(28.dp)
                .height(1.dp)
                .padding(horizontal = Paddings.small)
                .background(WAKColors.themeColor14())
        )

        WAKTextField(
            value = maxValue,
            onValueChange = DigitsOnlySecond(onMaxValueChanged),
            modifier = Modifier
                .weight(1f)
                .height(54.dp)
                .onFocusChanged(TwoInputToFocus(analytics, filterInput, onClear)),
            suffix = stringResource(R.string.placeholder_max),
            supportingText = if (isGreaterOrEqual) stringResource(R.string.component_wak_text_field_case_price_range) else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = TwoInputToDone(localFocusManager)),
            cornerRadius = 8.dp
        )
    }
}

/**
 * From/to dropdowns over the same option list. The stored value is a Pair of the picked bounds,
 * each one higher than its list index.
 */
@Composable
internal fun FilterInputTwoInputNumbersList(
    ui: FilterUI,
    list: SnapshotStateList<ListingKeyFilter>
) {
    val analytics = LocalAnalytics.current
    val shortGroup = ui.type == "durationList"
    // Only durationList gets the nights suffix on each label.
    val daysEnding = if (shortGroup) " " + stringResource(R.string.item_offer_duration_nights) else ""
    val toLabel = stringResource(R.string.field_listing_group_up_to)

    val options = ui.options?.map { it.titleStart + daysEnding }.orEmpty().toImmutableList()
    val fromDropDownExpanded = rememberSaveable(init = FromDropDownExpandedState)
    val toDropDownExpanded = rememberSaveable(init = ToDropDownExpandedState)

    // With no Pair entry, the index falls back to defaultMinIndex and then to -1 (unset).
    val fromIndex = remember(list, ui) { derivedStateOf(FromIndexInitialValue(list, ui)) }
    val toIndex = remember(list, ui) { derivedStateOf(ToIndexInitialValue(list, ui)) }

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // defaultMinIndex must be a valid index into options, or indexing throws.
        val minPickerLabel = ui.defaultMinIndex?.let { options[it] }.orEmpty()

        WAKDropDownPicker(
            items = options,
            title = minPickerLabel,
            isDropDownOpened = fromDropDownExpanded.value,
            onExpandedChange = TwoInputNumbersListToggle(fromDropDownExpanded, list, analytics, ui),
            selectedItemIndex = fromIndex.value,
            onItemClicked = FromIndexSelected(toLabel, options, list, ui, analytics, toIndex),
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
                .background(WAKColors.themeColor14())
        )

        val untilOptions = options.toImmutableList()
        // defaultMaxIndex must likewise be a valid index into options.
        val untilPickerLabel = ui.defaultMaxIndex?.let { options[it] }.orEmpty()

        WAKDropDownPicker(
            items = untilOptions,
            title = untilPickerLabel,
            isDropDownOpened = toDropDownExpanded.value,
            onExpandedChange = DropDownExpandedChanged(analytics, list, ui, toDropDownExpanded),
            selectedItemIndex = toIndex.value,
            onItemClicked = ToIndexSelectedWithFromIndex(toLabel, untilOptions, list, ui, analytics, fromIndex),
            modifier = Modifier
                .weight(1f),
            cornerRadius = 8.dp,
            height = 54.dp
        )
    }
}

/**
 * Renders the given text as a section header, with a close icon only when onClick is given.
 */
@Composable
internal fun FilterTitle(
    modifier: Modifier = Modifier,
    title: String? = null,
    onClick: (() -> Unit)? = null
) {
    // A blank or null title gives only a small vertical gap instead of a header.
    if (title.isNullOrBlank()) {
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
                text = title,
                style = WAKTypography.sectionTitleBoldStyle
            )

            if (onClick != null) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_close),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(onClick = FilterTitleAction(onClick)),
                    tint = WAKColors.themeColor15()
                )
            }
        }
    }
}

@Composable
internal fun SortingBar(
    ui: FilterUI,
    list: SnapshotStateList<ListingKeyFilter>
) {
    val sortingDropDownExpanded = rememberSaveable(init = SortingDropDownExpandedInit)
    // Options without a title are dropped from the picker list.
    val options = ui.options?.mapNotNull { it.titleStart }?.toImmutableList()
    val selectedIndex = remember(list, ui) { derivedStateOf(SortingBarSelectedIndex(options, list, ui)) }
    val analytics = LocalAnalytics.current

    Row(
        modifier = Modifier.height(intrinsicSize = IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = ui.title ?: "",
            style = WAKTypography.sectionTitleBoldStyle
        )

        options?.let {
            WAKDropDownPicker(
                items = it,
                title = "",
                isDropDownOpened = sortingDropDownExpanded.value,
                onExpandedChange = SortingBarExpandedChange(sortingDropDownExpanded, list, analytics, ui),
                selectedItemIndex = selectedIndex.value ?: 0,
                onItemClicked = SortingBarItemSelected(it, ui, analytics, list),
                modifier = Modifier.padding(start = Paddings.medium),
                cornerRadius = 8.dp
            )
        }
    }
}
