/*
 * Draws the destination search card in one of two modes. When type is Destination or null it shows
 * a full editor: a search field, animated chips for the current selection, a country heading,
 * SearchDestinationsRow and a collapsible CountriesList. Any other type shows a compact, clickable
 * row that sums up the selection as one sorted, comma-joined line. The shared SnapshotStateList
 * destinations is the selection: chips remove from it directly, and the same list is passed to
 * SearchDestinationsRow and CountriesList. The caller owns the expanded flag and flips it through
 * onCountriesExpand, while null ui or countries shows skeleton placeholders until data arrives.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.text.Collator
import java.util.Locale

import pl.tallatix.R
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.features.search.SearchCardType
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKElevations
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.LocalPageType
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKChipsType
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton

/**
 * Null type is treated the same as SearchCardType.Destination throughout, so every mode check
 * below pairs the two. allDestinations fixes which chip slots exist and their order, while
 * destinations decides which of those slots are visible.
 */
@Composable
internal fun DestinationCard(
    modifier: Modifier = Modifier,
    ui: OfferSearchUI?,
    countries: SearchCountriesUI?,
    type: SearchCardType?,
    destinations: SnapshotStateList<Filter>,
    allDestinations: SnapshotStateList<Filter>,
    onSearchClick: () -> Unit,
    onClick: () -> Unit,
    loadRegions: (id: Int) -> Unit,
    loadCities: (id: Int, regionId: Int) -> Unit,
    clear: () -> Unit,
    onCountriesExpand: () -> Unit,
    expanded: Boolean,
) {
    // The arrow angle runs from 0 (collapsed) to 180 degrees (expanded) over 150 ms. It follows
    // the same expanded flag that shows CountriesList, so the arrow and the list always change
    // together.
    val rotate by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 150, easing = LinearOutSlowInEasing),
        label = "",
    )

    // Both locals are read here during composition because the chip onClick lambda runs later,
    // outside composition, where CompositionLocals cannot be read.
    val analytics = LocalAnalytics.current
    val referrer = LocalPageType.current

    // The two then blocks are complementary, so exactly one padding applies for any type. Full
    // mode gets medium on the sides and bottom and 6dp on top. Compact mode gets medium
    // horizontally and 6dp vertically.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .then(
                if (type == SearchCardType.Destination || type == null) Modifier.padding(
                    start = Paddings.medium,
                    top = 6.dp,
                    end = Paddings.medium,
                    bottom = Paddings.medium,
                ) else Modifier
            )
            .then(
                if (type == SearchCardType.Destination || type == null) Modifier else Modifier.padding(
                    horizontal = Paddings.medium,
                    vertical = 6.dp,
                )
            ),
        shape = RoundedCornerShape(12.dp),
        elevation = WAKElevations.lowElevation,
    ) {
        // The whole card is clickable only in compact mode, and only once both ui and countries
        // are non-null, so it cannot be opened while placeholders show. In full mode, clicks go to
        // the search field and the countries header instead.
        Column(
            modifier = Modifier
                .then(
                    if (ui != null && countries != null && type != SearchCardType.Destination && type != null) {
                        Modifier.clickable { onClick() }
                    } else Modifier
                )
                .clip(RoundedCornerShape(12.dp))
                .fillMaxWidth(),
        ) {
            // Full mode pads the top and sides but not the bottom, because a 12dp spacer follows
            // the row. Compact mode pads all four sides with medium.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (type == SearchCardType.Destination || type == null) Modifier.padding(
                            start = Paddings.medium,
                            top = Paddings.medium,
                            end = Paddings.medium,
                        ) else Modifier
                    )
                    .then(
                        if (type == SearchCardType.Destination || type == null) Modifier else {
                            Modifier.padding(Paddings.medium)
                        }
                    ),
                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon comes from the first search item. Its fallback is the local
                // destination drawable tinted themeColor24.
                WAKImage(url = ui?.searchItems?.firstOrNull()?.icon,
                    modifier = Modifier.size(20.dp),
                    errorIcon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_destination),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(color = WAKColors.primary1)
                        )
                    })
                // spacedBy(small) also puts a gap on each side of this spacer, so the icon and the
                // label end up 3 × Paddings.small apart.
                Spacer(modifier = Modifier.width(Paddings.small))
                // While ui is null the text is null and a 62×24dp skeleton stands in its place.
                WAKText(text = ui?.searchItems?.firstOrNull()?.label,
                    modifier = Modifier.skeletonPhLoading(
                        Modifier
                            .width(62.dp)
                            .height(24.dp),
                        isEnable = ui == null,
                    ),
                    style = WAKTypography.h3())
                // This branch runs only in compact mode. The weighted spacer pushes the selection
                // summary to the row's end.
                if (type != SearchCardType.Destination && type != null) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The Polish collator orders labels by Polish alphabet rules rather than by
                    // code point. For example, with "Mielno" and "Łeba" selected, plain string
                    // comparison puts Ł (U+0141) after M, but the collator yields "Łeba, Mielno".
                    // An empty selection shows the destination_any string instead.
                    val text = if (destinations.isNotEmpty()) destinations.map { it.label }
                        .sortedWith { first, second ->
                            Collator.getInstance(Locale("pl", "PL")).compare(first, second)
                        }
                        .joinToString(", ") else stringResource(id = R.string.destination_any)
                    // One line with an ellipsis keeps the compact card the same height however
                    // many destinations are selected.
                    WAKText(
                        text = text,
                        modifier = Modifier.padding(start = Paddings.medium),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.existBody1(),
                        maxLines = 1,
                    )
                }
            }
            // Everything below this point is composed only in full mode.
            if (type == SearchCardType.Destination || type == null) {
                Spacer(modifier = Modifier.height(12.dp))


                // The outer box draws a full-width 44dp skeleton while ui is null. The pill inside
                // is composed either way.
                Box(
                    modifier = Modifier
                        .padding(horizontal = Paddings.medium)
                        .skeletonPhLoading(
                            Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            isEnable = ui == null,
                        ),
                ) {
                    // Clipping comes before clickable, so the press ripple stays inside the 24dp
                    // rounded pill. The border is drawn with the same shape so the two outlines
                    // match.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(24.dp))
                            .border(
                                border = BorderStroke(
                                    1.dp,
                                    color = WAKColors.themeColor14(),
                                ),
                                shape = RoundedCornerShape(24.dp)
                            )
                            .fillMaxWidth()
                            .clickable {
                                // The field holds only an icon and a text, with no input, so it
                                // acts as a button that hands the search off to the caller.
                                onSearchClick()
                            },
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 12.dp,
                                    vertical = 10.dp,
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_search),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = WAKColors.themeColor2(),
                            )
                            Spacer(modifier = Modifier.width(Paddings.small))
                            WAKText(
                                text = stringResource(
                                    id = R.string.main_hole_arrangement,
                                ),
                                color = WAKColors.themeColor2(),
                                style = WAKTypography.existBody1()
                            )
                        }
                    }
                }

                // The selection section appears only while destinations is non-empty. Because it
                // reads a SnapshotStateList, selecting the first item or removing the last one
                // animates the whole section in or out.
                AnimatedVisibility(
                    visible = destinations.isNotEmpty(),
                ) {
                    Column {
                        Spacer(modifier = Modifier.height(24.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Paddings.medium),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // destinations.size fills the count placeholder in
                            // destination_selected_count. It recomposes on every add or remove.
                            WAKText(
                                text = stringResource(
                                    id = R.string.destination_selected_count,
                                    destinations.size,
                                ),
                                style = WAKTypography.existBody2(),
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            // While ui is null the button label falls back to an empty string. The
                            // click only calls clear; nothing here empties destinations itself.
                            WAKTextButton(
                                text = ui?.clearText ?: "",
                                onClick = clear,
                            )
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        // The layout modifier measures the rest of the chain, so fillMaxWidth
                        // fills the widened width. Paddings.large then insets the first and last
                        // chips inside that width.
                        LazyRow(
                            modifier = Modifier
                                // Measure wider than the parent so the chips can run under its horizontal padding
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(
                                        constraints.copy(maxWidth = constraints.maxWidth + 32.dp.roundToPx())
                                    )
                                    layout(placeable.width, placeable.height) {
                                        placeable.place(0, 0)
                                    }
                                }
                                .fillMaxWidth()
                                .padding(horizontal = Paddings.large),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // destSorted serves only to find the first and last selected chips.
                            // Both lists use the same collator order, so visible chips line up
                            // with these ends.
                            val destSorted = destinations.sortedWith { first, second ->
                                Collator.getInstance(Locale("pl", "PL")).compare(first.label, second.label)
                            }
                            val allSorted = allDestinations.sortedWith { first, second ->
                                Collator.getInstance(Locale("pl", "PL")).compare(first.label, second.label)
                            }
                            // Each destination in allDestinations keeps a slot, and only its
                            // visibility follows membership in destinations. A removed chip
                            // therefore shrinks and fades out instead of vanishing. contains
                            // relies on Filter equality, while the padding below compares by id.
                            itemsIndexed(allSorted) { _, destination ->
                                AnimatedVisibility(
                                    visible = destinations.contains(destination),
                                    enter = fadeIn() + expandHorizontally(),
                                    exit = shrinkHorizontally() + fadeOut(),
                                ) {
                                    // Worked example: with A, B and C selected in sorted order, A
                                    // gets start 0 and end extraSmall, B gets both, and C gets
                                    // start extraSmall and end 0. Neighbours therefore sit 2 ×
                                    // extraSmall apart. With a single selection, that chip is both
                                    // first and last, so it gets zero on both sides. Closing a
                                    // chip removes it from the shared list, which also updates the
                                    // count and may hide the section. Then it logs a click with
                                    // the label's analytics slug.
                                    WAKChips(
                                        text = destination.label,
                                        modifier = Modifier.padding(
                                            start = if (destSorted.isNotEmpty() && destination.id != destSorted.first().id) Paddings.extraSmall else 0.dp,
                                            top = Paddings.extraSmall,
                                            end = if (destSorted.isNotEmpty() && destination.id != destSorted.last().id) Paddings.extraSmall else 0.dp,
                                            bottom = Paddings.extraSmall,
                                        ),
                                        type = WAKChipsType.Closeable,
                                        onClick = {
                                            destinations.remove(destination)
                                            analytics.logEvent(
                                                eventName = "search_section_click",
                                                section = "search:_destination",
                                                element = "a:_chips",
                                                label = destination.label.toAnalyticsSlug(),
                                                value = "wybrane",
                                                extra = "",
                                                pageType = referrer,
                                            )
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))

                // The heading text is the title of the first countriesList entry. A 38×20dp
                // skeleton shows while countries is null.
                WAKText(
                    modifier = Modifier
                        .padding(horizontal = Paddings.medium)
                        .skeletonPhLoading(
                            Modifier
                                .width(38.dp)
                                .height(20.dp),
                            isEnable = countries == null,
                        ),
                    text = countries?.countriesList?.firstOrNull()?.title,
                    style = WAKTypography.existBody2(),
                )
                Spacer(modifier = Modifier.height(12.dp))


                // This row receives the same countries and the same mutable selection list, so any
                // change it makes to destinations shows up in the chips above.
                SearchDestinationsRow(
                    countries,
                    destinations,
                )

                Spacer(modifier = Modifier.height(26.dp))


                // Tapping only calls onCountriesExpand. The list and arrow change only when the
                // caller recomposes with a new expanded value.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = Paddings.medium,
                            vertical = 12.dp,
                        )
                        .clickable {
                            onCountriesExpand()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title comes from the second countriesList entry, the same index
                    // CountriesList reads its countries from. A 91×20dp skeleton shows while
                    // countries is null.
                    WAKText(
                        modifier = Modifier
                            .skeletonPhLoading(
                                Modifier
                                    .width(91.dp)
                                    .height(20.dp),
                                isEnable = countries == null,
                            ),
                        style = WAKTypography.existBody2(),
                        text = countries?.countriesList?.get(1)?.title,
                    )
                    // The weighted, filling spacer pushes the arrow icon to the far end of the
                    // row.
                    Spacer(modifier = Modifier.weight(1f, true))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotate)
                    )
                }

                // CountriesList is composed only while expanded. It returns early on null
                // countries, so an expanded card with no data shows nothing here.
                AnimatedVisibility(
                    visible = expanded,
                ) {
                    CountriesList(
                        countries,
                        destinations,
                        loadRegions,
                        loadCities,
                    )
                }
            }

        }


    }

}

/**
 * All countries by name; a country opens into its regions and a region into its cities, each
 * loaded the first time it opens. Nothing shows until countries load.
 */
@Composable
internal fun CountriesList(
    countries: SearchCountriesUI?,
    destinations: SnapshotStateList<Filter>,
    loadRegions: (Int) -> Unit,
    loadCities: (Int, Int) -> Unit,
) {
    // Returning before any composable call leaves this function empty until countries arrive.
    if (countries == null) return
    // Countries come from countriesList index 1. getOrNull and orEmpty turn a missing entry or
    // null list into an empty list, which draws no rows. The order is set by CountryNameComparator
    // wrapped in FunctionComparator.
    val items = countries.countriesList.getOrNull(1)?.countries.orEmpty()
        .sortedWith(FunctionComparator(0) { a, b -> CountryNameComparator(a!!, b!!) })
    // Each callback flips the item's isExpanded state first, then loads only if the new value is
    // true. Every opening calls the loader again, and closing never does. A region load passes
    // both the country id and the region id.
    val content = CountriesItemContent(
        items,
        destinations,
        countries,
        onCountryClick = { country ->
            country.isExpanded.value = !country.isExpanded.value
            if (country.isExpanded.value) loadRegions(country.id)
        },
        onRegionClick = { region, country ->
            region.isExpanded.value = !region.isExpanded.value
            if (region.isExpanded.value) loadCities(country.id, region.id)
        },
    )
    // This is a plain Column, not a lazy list, so every country row is composed at once. The rows
    // appear in the sorted order of items.
    Column {
        items.indices.forEach { content(it) }
    }
}
