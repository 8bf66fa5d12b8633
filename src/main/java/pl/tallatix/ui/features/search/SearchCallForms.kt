/*
 * Gives the search, destination and home screens extra names for members of the operation-state,
 * filter and search models, the theme's paddings, colours and type styles, and the UI kit. Nearly
 * every name is a one-line getter or call that forwards to a single member, and several names
 * share one member, so changing that member changes them all. The skeleton wrapper ORs all of its
 * flags into one. The image passes the first non-null of its error, placeholder, errorIcon and
 * content slots. The chip passes its checked value as the kit's enabled flag. The calendar reports
 * a pick with no end date as the start and any other pick as the end.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCitiesUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.features.search.model.SearchParticipantsUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalPageType
import pl.tallatix.ui.utils.formatDottedDate
import pl.tallatix.ui.utils.parseIsoDate
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.widgets.CalendarClickType
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKCalendar
import java.time.LocalDate
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.utils.SkeletonPlaceholder
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKChipsType
import pl.tallatix.ui.widgets.WAKImage

// The names under which the search, destination and home screens reach the operation states,
// filters, models and the UI kit, each standing for the member it returns.

typealias SearchUIState<T> = OperationState<T>
/**
 * Both aliases are OperationState itself, so a value typed as one is accepted wherever the other
 * is expected.
 */
typealias OptionalState<T> = OperationState<T>
/**
 * The same type that autocomplete results use, so recent items and suggestions can share one list.
 */
typealias SearchRecent = SearchAutocompleteUI.ItemUI
typealias DefaultErrorDetailsProvider = ErrorDetailsProvider

/**
 * data and valueOrNull both read valueIfAvailable, while dataOrNull and getSuccessValue both read
 * successValue. Switching a caller from one pair to the other changes which member it reads.
 */
val <T> OperationState<T>.data: T? get() = valueIfAvailable
fun <T> OperationState<T>.dataOrNull(): T? = successValue
fun <T> OperationState<T>.valueOrNull(): T? = valueIfAvailable
fun <T> OperationState<T>.getSuccessValue(): T? = successValue

/**
 * Typed Any? whatever value holds, so callers cast it before use.
 */
val Filter.id: Any? get() = value
val Filter.parent: Int? get() = parentValue
val ListingFilter.grandParentId: Int? get() = grandParentValue
val ListingKeyFilter.filterKey: String get() = key

/**
 * clearText and clearButtonText both read resetText, so the clear link and the clear button always
 * show the same text.
 */
val OfferSearchUI.items get() = searchItems
val OfferSearchUI.clearText get() = resetText
val OfferSearchUI.clearButtonText get() = resetText
val OfferSearchUI.searchButtonText get() = submitText
/**
 * The item's image URL is its icon field.
 */
val OfferSearchUI.Item.imageUrl get() = icon
val OfferSearchUI.Item.name get() = label
/**
 * A bubble's key is its type and its id is its value.
 */
val OfferSearchUI.Bubble.key get() = type
val OfferSearchUI.Bubble.id get() = value
val SearchParticipantsUI.childAgeInputs get() = childAges
val SearchParticipantsUI.ChildAgeInput.label get() = title
val SearchRegionsUI.Region.name get() = label
val SearchCitiesUI.City.name get() = label

/**
 * These names map onto only four sizes. content, contentHorizontal, horizontal and edge are
 * medium; vertical, itemSpacing and spacing are small; dividerStart and cityIndent are large; M is
 * medium and XXL is extraLarge. Changing one of those sizes moves every name built on it.
 */
val Paddings.M: Dp get() = medium
val Paddings.XXL: Dp get() = extraLarge
val Paddings.content: Dp get() = medium
val Paddings.contentHorizontal: Dp get() = medium
val Paddings.horizontal: Dp get() = medium
val Paddings.vertical: Dp get() = small
val Paddings.itemSpacing: Dp get() = small
val Paddings.spacing: Dp get() = small
val Paddings.edge: Dp get() = medium
val Paddings.dividerStart: Dp get() = large
val Paddings.cityIndent: Dp get() = large

val WAKColors.ThemeColor3: Color @Composable @JvmName("getUpperThemeColor3") get() = themeColor3()
val WAKColors.ThemeColor12: Color @Composable @JvmName("getUpperThemeColor12") get() = themeColor12()
val WAKColors.ThemeColor30: Color @Composable @JvmName("getUpperThemeColor30") get() = themeColor30()
/**
 * Every colour here is read in composition, and several names share one theme colour. iconTint and
 * textHint read themeColor2, as headerText() does. surface, toolbarBackground and BACKGROUND_MAIN
 * read themeColor25. sectionBackground and searchFieldBackground read themeColor12. HEADER_TEXT
 * reads themeColor3, not the themeColor2 that headerText() reads.
 */
val WAKColors.primary1: Color @Composable get() = themeColor24()
val WAKColors.surface: Color @Composable get() = themeColor25()
val WAKColors.outline: Color @Composable get() = themeColor14()
val WAKColors.iconTint: Color @Composable get() = themeColor2()
val WAKColors.textHint: Color @Composable get() = themeColor2()
val WAKColors.sectionBackground: Color @Composable get() = themeColor12()
val WAKColors.toolbarBackground: Color @Composable get() = themeColor25()
val WAKColors.MAIN_WHITE: Color @Composable get() = themeColor3()
val WAKColors.HEADER_TEXT: Color @Composable get() = themeColor3()
val WAKColors.BACKGROUND_MAIN: Color @Composable get() = themeColor25()
@Composable fun WAKColors.headerText() = themeColor2()
@Composable fun WAKColors.searchFieldBackground() = themeColor12()

/**
 * buttonLabel, existBody2 and listItem all return buttonBoldStyle, and existBody1 returns
 * buttonStyle. headlineMedium returns headlineLargeStyle.
 */
@Composable fun WAKTypography.titleStyle(): TextStyle = titleMediumStyle
@Composable fun WAKTypography.buttonLabel(): TextStyle = buttonBoldStyle
@Composable fun WAKTypography.h3(): TextStyle = headlineSmallStyle
@Composable fun WAKTypography.existBody1(): TextStyle = buttonStyle
@Composable fun WAKTypography.existBody2(): TextStyle = buttonBoldStyle
@Composable fun WAKTypography.sectionHeader(): TextStyle = captionBoldStyle
@Composable fun WAKTypography.listItem(): TextStyle = buttonBoldStyle
@Composable fun WAKTypography.hint(): TextStyle = captionStyle
val WAKTypography.headlineMedium: TextStyle @Composable get() = headlineLargeStyle

/**
 * The default colour is themeColor14, the same colour outline reads. The default is evaluated in
 * composition because it calls a composable.
 */
@Composable fun picPlaceholder(modifier: Modifier = Modifier, color: Color = WAKColors.themeColor14()) = PicPlaceholder(modifier, color)
@Composable fun skeletonPlaceholder(modifier: Modifier = Modifier) = SkeletonPlaceholder(modifier)

// The skeleton shows while the flag the caller names is true, as skeletonGray100's padded.
fun Modifier.skeletonGray100(
    conditionedModifier: Modifier = Modifier,
    isLoading: Boolean = false,
    visible: Boolean = false,
    enable: Boolean = false,
    isShimmerEnabled: Boolean = false,
    showSkeleton: Boolean = false,
    shape: Shape = RoundedCornerShape(4.dp),
    loadingModifier: Modifier = conditionedModifier,
) = skeletonGray100(loadingModifier, isLoading || visible || enable || isShimmerEnabled || showSkeleton, shape)
/**
 * These two name the kit's padded parameter, which the wrapper above does not have, so they call
 * the kit directly. The skeleton shows while isLoading or visible is true.
 */
fun Modifier.skeleton(isLoading: Boolean, shape: Shape) = skeletonGray100(padded = isLoading, shape = shape)
fun Modifier.shimmer(visible: Boolean, shape: Shape) = skeletonGray100(padded = visible, shape = shape)
/**
 * The modifier and the flag go in by position. The modifier takes the slot where the wrapper above
 * passes its loadingModifier.
 */
fun Modifier.skeletonPhLoading(conditionedModifier: Modifier = Modifier, isEnable: Boolean) = skeletonGray100(conditionedModifier, isEnable)
fun Modifier.wakPlaceholder(conditionedModifier: Modifier = Modifier, isLoading: Boolean) = skeletonGray100(conditionedModifier, isLoading)

/**
 * The kit's image for a url that may be missing; the slot shown when it fails goes by the name the
 * caller gives it.
 */
@Composable
fun WAKImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    error: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    errorIcon: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) = WAKImage(url.orEmpty(), modifier, contentScale, content = error ?: placeholder ?: errorIcon ?: content)

/**
 * The kit's chip with its text, selection and icon under the caller's names; a chip not enabled
 * takes no clicks.
 */
@Composable
fun WAKChips(
    text: String,
    modifier: Modifier = Modifier,
    type: WAKChipsType = WAKChipsType.Standard,
    style: WAKChipsType = type,
    onClick: (() -> Unit)? = null,
    onclick: (() -> Unit)? = onClick,
    selected: Boolean = false,
    checked: Boolean = selected,
    enabled: Boolean = true,
    iconResId: Int? = null,
    icon: Int? = iconResId,
) = WAKChips(
    label = text,
    modifier = modifier,
    type = style,
    icon = icon?.let { { Icon(painterResource(it), contentDescription = null) } },
    onClick = onclick.takeIf { enabled },
    enabled = checked,
)

// The bubbles' and the extra chip's clicks, as the search form's body builds them.
fun bubbleClickAction(
    analytics: WAKAnalytics,
    bubble: OfferSearchUI.Bubble?,
    filtersState: State<SnapshotStateList<ListingKeyFilter>>,
    pageTypeState: State<String>,
) = ChipSelectAction(analytics, bubble, filtersState, pageTypeState)

/**
 * Builds a ParticipantsResetAction from the view model, the chip list, the extra chip's selected
 * flag and the departures state, in that order.
 */
fun extraChipAction(
    viewModel: SearchViewModel,
    chipsState: State<SnapshotStateList<Int>>,
    selectedState: MutableState<Boolean>,
    departuresState: State<OperationState<SearchDeparturesUI>>,
) = ParticipantsResetAction(viewModel, chipsState, selectedState, departuresState)

/**
 * Refers to the same object as LocalPageType, not a copy, so reading either one gives the same
 * value.
 */
val LocalScreenName = LocalPageType
/**
 * These three go through the shared utils extensions, so dates parsed and shown here use the same
 * formats as those extensions.
 */
fun parseLocalDate(date: String): LocalDate = date.parseIsoDate()
fun formatDottedDate(date: LocalDate): String = date.formatDottedDate()
fun toAnalyticsSlug(text: String): String = text.toAnalyticsSlug()
/**
 * The width is the button's height turned into Dp, so a button is as wide as it is tall: a height
 * of 40 gives 40.dp.
 */
val WAKButtonSize.width: Dp get() = height.dp
/**
 * Both borders assert with !! that the style resolves to a border. If the resolver returns null,
 * the read throws NullPointerException.
 */
val WAKButtonStyle.enabledBorder: BorderStroke @Composable get() = resolveBorderStroke()!!
val WAKButtonStyle.disabledBorder: BorderStroke @Composable get() = resolveDisabledBorderStroke()!!

/**
 * The range calendar of the date card: the first pick starts the range and the second ends it;
 * each pick is reported as the start or the end date.
 */
@Composable
fun renderCalendar(
    modifier: Modifier,
    startDate: LocalDate?,
    endDate: LocalDate?,
    minDate: LocalDate,
    maxDate: LocalDate,
    isPaddingVisible: Boolean,
    onCalendarDateSelected: (CalendarClickType) -> Unit,
    onDateChanges: (LocalDate?, LocalDate?) -> Unit,
) = WAKCalendar(
    modifier.then(if (isPaddingVisible) Modifier.padding(horizontal = Paddings.small) else Modifier),
    startDate,
    endDate,
    minDate = minDate,
    maxDate = maxDate,
    onDatesSelected = { from, to ->
        onCalendarDateSelected(if (to == null) CalendarClickType.DateFrom else CalendarClickType.DateTo)
        onDateChanges(from, to)
    },
)

// A destination filter built under the argument names the search code writes.
internal fun ListingFilter(value: Int, label: String, parentValue: Int? = null, grandParentValue: Int? = null) =
    ListingFilter(value, _label = label, _parentValue = parentValue, grandParentValue = grandParentValue)

/**
 * The form for callers that write valueName; it passes no grandParentValue. A positional call with
 * three values reaches this form rather than the one above, because Kotlin prefers the candidate
 * that uses no default argument.
 */
internal fun ListingFilter(value: Int, valueName: String, parentValue: Int?) =
    ListingFilter(value, _label = valueName, _parentValue = parentValue)
