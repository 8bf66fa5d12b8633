/*
 * Builds the header of an offer listing screen: a back button, a pill that sums up destination,
 * dates, departure cities and travellers, a filter button with a count badge, the active filters,
 * and a line with the listing's label. Every input comes in through the constructor as values,
 * snapshot lists and click lambdas, and invoke turns them into UI without holding state of its
 * own. Clicks go straight out through the lambdas, and the measured height goes out through
 * onSizeChanged so the owner can lay out around it. isExpanded picks between a scrolling row and a
 * vertical list that show the same filters.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.getDateRangeSummary
import pl.tallatix.ui.utils.parseIsoDate
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

/**
 * All properties are vals, so non-snapshot inputs such as isExpanded, offerState or the filter
 * lists only change when a new instance is built, while the three SnapshotStateList fields can
 * change in place and recompose whatever reads them.
 */
internal class ToolbarContent(
    private val selectedKeyFilters: SnapshotStateList<ListingKeyFilter>,
    private val onSizeChanged: (Int) -> Unit,
    private val changedBits: Int,
    private val isExpanded: Boolean,
    private val changedBits2: Int,
    private val offerState: OperationState<OfferListingUI>,
    private val onBackClick: () -> Unit,
    private val onDestinationClick: () -> Unit,
    private val onDatesClick: () -> Unit,
    private val destinationFilters: List<ListingFilter>,
    private val tripFilters: List<ListingFilter>,
    private val roomFilters: List<ListingFilter>,
    private val keyFilterOptions: SnapshotStateList<ListingKeyFilter>,
    private val dateStrings: List<String>,
    private val departureCities: List<String>,
    private val extraCount: Int,
    private val countValue: Int,
    private val dateFilters: SnapshotStateList<ListingKeyFilter>,
    private val scaleAnimation: Animatable<Float, *>,
    private val onKeyFilterClick: (ListingKeyFilter) -> Unit,
    private val onRemoveFilter: (ListingKeyFilter) -> Unit
) {
    /**
     * Declared as operator invoke, so an instance is called like a composable function, for
     * example toolbarContent(scope) inside an AnimatedVisibility content block.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
                // Keeps only non-default selections that carry a value, sorted by label so chip
                // order does not depend on selection order; for example, selections labelled Pool
                // (value set), All (default) and Beach (value null) leave just Pool. dateFilters
                // are appended later without this filtering, so every date entry counts toward the
                // badge and chips.
                val allFilters = selectedKeyFilters
                    .filter { !it.isDefault && it.value != null }
                    .sortedBy { it.label }

                // The reported height is in pixels and is sent on every size change, including the
                // frames where the AnimatedVisibility sections below grow or shrink.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { onSizeChanged(it.height) }
                        .background(WAKColors.themeColor25()),
                ) {
                    // Header row with three children: the back button, the summary pill that takes
                    // the leftover width, and the filter button at the end.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = Paddings.medium, end = Paddings.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // Fixed 48dp touch target that only forwards the click to onBackClick.
                        IconButton(
                            onClick = onBackClick,
                            modifier = Modifier.size(48.dp)
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.wak_ic_left),
                                contentDescription = null,
                            )
                        }

                        // weight(1f) gives the pill whatever width the back button and filter
                        // button leave. clip comes before border and clickable, so the click
                        // ripple stays inside the same 38dp rounded shape that the border draws.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(38.dp))
                                .border(
                                    width = 1.dp,
                                    color = WAKColors.themeColor14(),
                                    shape = RoundedCornerShape(38.dp)
                                )
                                .clickable { onDestinationClick() },
                            verticalArrangement = Arrangement.Center
                        ) {
                            // This spacer and the one at the bottom give the pill its vertical
                            // inset, because the Column itself has no padding.
                            Spacer(Modifier.height(Paddings.medium))
                            // Labels of all chosen destinations, skipping those excluded by a key filter
                            val destinationText = listOf(
                                destinationFilters
                                    .filter { filter -> (selectedKeyFilters + dateFilters).none { it.key == (offerState.getValueIfAvailable()?.formForExclude ?: "excludeCountry") && it.value == filter.value } }
                                    .map { it.label },
                                tripFilters
                                    .filter { filter -> (selectedKeyFilters + dateFilters).none { it.key == (offerState.getValueIfAvailable()?.formForExclude ?: "excludeCountry") && it.value == filter.value } }
                                    .map { it.label },
                                roomFilters
                                    .filter { filter -> (selectedKeyFilters + dateFilters).none { it.key == (offerState.getValueIfAvailable()?.formForExclude ?: "excludeCountry") && it.value == filter.value } }
                                    .map { it.label },
                                keyFilterOptions
                                    .filter { filter -> (selectedKeyFilters + dateFilters).none { it.key == (offerState.getValueIfAvailable()?.formForExclude ?: "excludeCountry") && it.value == filter.value } }
                                    .map { it.label },
                            ).flatten()
                                .sortedBy { it }
                                .joinToString(", ")
                            // Each source list is compared to the exclusion entries on its value.
                            // The exclusion key falls back to
                            // "excludeCountry" while no listing is available. Names are sorted
                            // alphabetically, and the hint is shown when nothing is left.
                            WAKText(
                                text = destinationText.ifEmpty { stringResource(R.string.offer_listing_hint_destination) },
                                style = WAKTypography.getTitleStyle().copy(fontWeight = FontWeight.Bold),
                                modifier = Modifier.padding(horizontal = 24.dp),
                                color = WAKColors.primaryTextColor(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // The first date string is taken as the start date; with an empty list
                            // the start is null.
                            val startDate = dateStrings.firstOrNull()?.parseIsoDate()
                            // An end date is read only when there are at least two strings, and it
                            // is always the last one, so with three entries the middle one is
                            // ignored and with one entry the range has no end.
                            val endDate = if (dateStrings.size > 1) dateStrings.last().parseIsoDate() else null
                            // Both bounds may be null here, and how such a range is worded is left
                            // to getDateRangeSummary.
                            val dateSummary = getDateRangeSummary(startDate, endDate)
                            // Cities are joined with ", " in the order given; an empty list shows
                            // the generic departure-cities resource text instead.
                            val departureCitiesText = if (departureCities.isNotEmpty()) {
                                departureCities.joinToString(", ") { it }
                            } else {
                                stringResource(R.string.offer_listing_filter_departure_cities)
                            }
                            // extraCount decides the wording: 0 uses the adults-only string with
                            // countValue, and any other value uses the adults-and-kids string; for
                            // example countValue 2 and extraCount 1 fill that second template with
                            // 2 and 1.
                            val travelersSummary = if (extraCount == 0) {
                                stringResource(R.string.offer_listing_travelers_adults, countValue)
                            } else {
                                stringResource(R.string.offer_listing_travelers_adults_kids, countValue, extraCount)
                            }
                            // Always three parts, so the joined subtitle always has two " · "
                            // separators, even when the date summary or city text falls back to a
                            // default.
                            val summary = listOf(dateSummary, departureCitiesText, travelersSummary)
                            // One line with ellipsis, so a long city list is cut off rather than
                            // making the pill taller.
                            WAKText(
                                text = summary.joinToString(" · "),
                                modifier = Modifier.padding(horizontal = 24.dp),
                                style = WAKTypography.getSubtitleStyle(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // Bottom inset matching the top spacer of the pill.
                            Spacer(Modifier.height(Paddings.medium))
                        }

                        // A 48dp-tall touch target, as wide as its label (rounded, so the label's ends aren't
                        // clipped), that opens the filter screen.
                        Column(
                            modifier = Modifier
                                .height(48.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { onDatesClick() },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The 24dp box stacks the badge over the icon's top-end corner.
                            // ContentScale.None draws the chevron at its intrinsic size, centred,
                            // without scaling it to the box.
                            Box(
                                modifier = Modifier.size(24.dp)
                            ) {
                                androidx.compose.foundation.Image(
                                    painter = painterResource(id = R.drawable.wak_chevron_icon),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.Center),
                                    contentScale = ContentScale.None,
                                )
                                // The badge count is the cleaned selections plus every date
                                // filter; for example two non-default selections with values and
                                // one date entry show "3", and nothing at all hides the badge.
                                if ((allFilters + dateFilters).isNotEmpty()) {
                                    // scaleAnimation.value is read during composition, so each
                                    // animation frame recomposes this box. Scaling in a graphics
                                    // layer leaves layout size unchanged, so the icon and label do
                                    // not shift while the badge pulses.
                                    Box(
                                        modifier = Modifier
                                            .graphicsLayer(
                                                scaleX = scaleAnimation.value,
                                                scaleY = scaleAnimation.value,
                                            )
                                            .align(Alignment.TopEnd)
                                            .padding(2.dp)
                                    ) {
                                        // A fixed 12dp circle with 9sp text. aspectRatio(1f) keeps
                                        // it round, and the text colour is the same theme colour
                                        // as the toolbar background, so the digits read against
                                        // the badge fill.
                                        WAKText(
                                            text = (allFilters + dateFilters).size.toString(),
                                            color = WAKColors.themeColor25(),
                                            style = WAKTypography.getSubtitleStyle().copy(fontSize = 9.sp),
                                            textAlign = TextAlign.Center,
                                            modifier = Modifier
                                                .size(12.dp)
                                                .aspectRatio(1f)
                                                .background(WAKColors.themeColor20(), CircleShape)
                                                .animateContentSize()
                                        )
                                    }
                                }
                            }
                            // Caption shown under the chevron, inside the same clickable column.
                            WAKText(
                                text = stringResource(R.string.offer_listing_toolbar_make_search_more_precise),
                                style = WAKTypography.getSubtitleStyle(),
                            )
                        }
                    }
                    // Small gap between the header row and the filter sections below.
                    Spacer(Modifier.height(Paddings.small))
                    // The two AnimatedVisibility blocks use opposite conditions, so only one
                    // layout of the filters settles at a time. During a switch both can be on
                    // screen while one animates out and the other animates in, and onSizeChanged
                    // reports every height in between.
                    AnimatedVisibility(visible = !isExpanded) {
                        // Collapsed layout: chips in one line that scrolls sideways.
                        // rememberScrollState keeps the offset across recompositions while this
                        // block stays in composition.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState())
                                .padding(horizontal = Paddings.large),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            (allFilters + dateFilters).forEach { filter ->
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // Label and close icon are separate click targets: the label
                                    // passes the filter to onKeyFilterClick, and the icon passes
                                    // it to onRemoveFilter.
                                    WAKText(
                                        text = filter.label,
                                        style = WAKTypography.getSubtitleStyle(),
                                        modifier = Modifier.clickable { onKeyFilterClick(filter) },
                                    )
                                    // The 16dp close icon is also its whole hit area, since
                                    // clickable is applied after size.
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(16.dp)
                                            .clickable { onRemoveFilter(filter) },
                                    )
                                }
                            }
                        }
                    }
                    // Expanded layout: the same combined list, one filter per line, in the same
                    // order as the collapsed row.
                    AnimatedVisibility(visible = isExpanded) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Paddings.large),
                            verticalArrangement = Arrangement.spacedBy(Paddings.small),
                        ) {
                            (allFilters + dateFilters).forEach { filter ->
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // weight(1f) stretches the label across the row, which pushes
                                    // the close icon to the far end and makes the whole label
                                    // width clickable.
                                    WAKText(
                                        text = filter.label,
                                        style = WAKTypography.getSubtitleStyle(),
                                        modifier = Modifier
                                            .weight(1f)
                                            .clickable { onKeyFilterClick(filter) },
                                    )
                                    // Same removal target as in the collapsed row, so both layouts
                                    // remove a filter the same way.
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(16.dp)
                                            .clickable { onRemoveFilter(filter) },
                                    )
                                }
                            }
                        }
                    }
                    // Shown while loading or when there are offers
                    if ((offerState.getValueIfAvailable()?.total ?: 0) > 0 || offerState.getValueIfAvailable() == null) {
                        // The condition hides this block only when a listing value is available
                        // and its total is not above zero; while no value exists yet it stays
                        // visible as a placeholder line.
                        Spacer(Modifier.height(12.dp))
                        // When the label is missing, which includes the loading case, the text
                        // falls back to an empty annotated string and skeletonGray100 gets padded
                        // = true. Once a label exists it is rendered with the bold caption style
                        // and padded becomes false.
                        androidx.compose.material.Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = Paddings.large, end = Paddings.large)
                                .skeletonGray100(padded = offerState.getValueIfAvailable()?.label == null),
                            text = offerState.getValueIfAvailable()?.label?.toAnnotatedString(WAKTypography.getCaptionBoldStyle()) ?: buildAnnotatedString { },
                            style = WAKTypography.getCaptionBoldStyle(),
                        )
                    }

                    // Bottom spacing is added in every state, whether or not the label block above
                    // is shown.
                    Spacer(Modifier.height(Paddings.medium))

                    // Divider that closes the header and is included in the height reported
                    // through onSizeChanged.
                    WAKDivider()
    }
    }
}
