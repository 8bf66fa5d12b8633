/*
 * Renders a search card for choosing a date range, either as a collapsed summary row or expanded
 * with a calendar. The icon, label and allowed date bounds come from the second entry (index 1) of
 * offerSearch.searchItems. While offerSearch is null, the row shows shimmer placeholders and
 * cannot be tapped. The caller owns the selected dates: startDate and endDate come in, and
 * calendar changes go back out through onDateChanges unchanged. Each calendar click is also sent
 * to the analytics object from the composition locals, tagged with the current page type.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKElevations
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.LocalPageType
import pl.tallatix.ui.utils.formatDottedDate
import pl.tallatix.ui.utils.getDateRangeLabel
import pl.tallatix.ui.utils.parseIsoDate
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.CalendarClickType
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * A cardType of SearchCardType.Date selects the expanded calendar layout. Any other value,
 * including null, shows only the summary row with the date-range label and a tap handler.
 */
@Composable
fun SearchDateCard(
    modifier: Modifier = Modifier,
    offerSearch: OfferSearchUI?,
    cardType: SearchCardType?,
    startDate: LocalDate?,
    endDate: LocalDate?,
    onDateChanges: (LocalDate?, LocalDate?) -> Unit,
    onClick: () -> Unit
) {
    // Both locals are read once per composition and captured by the calendar click lambda further
    // down, so analytics events carry the page type in effect when the card last composed.
    val analytics = LocalAnalytics.current
    val screenName = LocalPageType.current
    Card(
        modifier = modifier.fillMaxWidth().padding(horizontal = Paddings.c, vertical = 6.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = WAKElevations.lowElevation,
    ) {
        Column(
            // The collapsed card is clickable only once data is loaded; the expanded date card gets a fixed height.
            modifier = if (offerSearch != null && cardType != SearchCardType.Date) Modifier.clickable(
                onClick = { onClick() },
            ).clip(RoundedCornerShape(12.dp)).fillMaxWidth().then(if (cardType == SearchCardType.Date) Modifier.height(600.dp) else Modifier).padding(Paddings.c)
            else {
                // This chain is used while data is loading or when the card is expanded, so it has
                // no click handler. Taps on a shimmering or open card therefore never reach
                // onClick.
                Modifier.clip(RoundedCornerShape(12.dp)).fillMaxWidth().then(if (cardType == SearchCardType.Date) Modifier.height(600.dp) else Modifier).padding(Paddings.c)
            }
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(Paddings.b),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When searchItems is non-null, List.get(1) needs at least two entries or it
                // throws. A null offerSearch or a null searchItems short-circuits to a null url
                // and the shimmer placeholder instead.
                WAKImage(
                    url = offerSearch?.searchItems?.get(1)?.icon,
                    modifier = Modifier.size(20.dp).skeletonGray100(isShimmerEnabled = offerSearch == null)
                ) {}
                Spacer(modifier = Modifier.width(Paddings.small))
                WAKText(
                    text = offerSearch?.searchItems?.get(1)?.label,
                    style = WAKTypography.getHeadlineSmallStyle(),
                    modifier = Modifier.skeletonGray100(Modifier.width(56.dp), isShimmerEnabled = offerSearch == null)
                )
                Spacer(modifier = Modifier.width(Paddings.b))
                // The weighted spacer takes all leftover width and pushes the range label to the
                // right edge. The fixed spacer before it keeps a minimum gap even when the label
                // is long.
                Spacer(modifier = Modifier.weight(1f))
                // The range label is left out when expanded, because the From and To columns below
                // already show each date.
                if (cardType != SearchCardType.Date) {
                    WAKText(
                        text = getDateRangeLabel(startDate, endDate),
                        style = WAKTypography.getButtonBoldStyle(),
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.skeletonGray100(isShimmerEnabled = offerSearch == null)
                    )
                }
            }

            // The expanded section has a From/To header, a divider and a scrollable calendar, all
            // inside the card's fixed 600 dp height.
            if (cardType == SearchCardType.Date) {
                Row(
                    modifier = Modifier.padding(horizontal = Paddings.c, vertical = Paddings.b).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        WAKText(
                            text = stringResource(R.string.date),
                            style = WAKTypography.getButtonBoldStyle(),
                            color = WAKColors.themeColor30(),
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.width(Paddings.d))
                        // A null date shows the select_value placeholder; a set date is rendered
                        // by formatDottedDate. The To column below follows the same rule.
                        WAKText(
                            text = startDate?.let { formatDottedDate(it) } ?: stringResource(R.string.select_value),
                            style = WAKTypography.getButtonStyle(),
                            color = WAKColors.themeColor30(),
                            textAlign = TextAlign.Center,
                        )
                    }

                    Spacer(Modifier.width(Paddings.d))

                    Column {
                        WAKText(
                            text = stringResource(R.string.date_to),
                            style = WAKTypography.getButtonBoldStyle(),
                            color = WAKColors.themeColor30(),
                            textAlign = TextAlign.Center,
                        )
                        WAKText(
                            text = endDate?.let { formatDottedDate(it) } ?: stringResource(R.string.select_value),
                            style = WAKTypography.getButtonStyle(),
                            color = WAKColors.themeColor30(),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                WAKDivider(
                    modifier = Modifier.padding(horizontal = Paddings.c),
                )
                Spacer(Modifier.height(Paddings.c))

                // Missing bounds fall back to today for the minimum and to the same day a hundred
                // years ahead for the maximum. The calendar therefore stays bounded even before
                // offerSearch loads.
                val minDate = offerSearch?.searchItems?.get(1)?.input?.minDate?.parseIsoDate() ?: LocalDate.now()
                val maxDate = offerSearch?.searchItems?.get(1)?.input?.maxDate?.parseIsoDate() ?: LocalDate.now().plusYears(100)

                // The calendar owns date picking and passes every change straight to the caller's
                // onDateChanges. onCalendarDateSelected only reports the click to analytics. A
                // Month click is sent as click type button_link with label caly_miesiac and the
                // month name slug as section. A DateFrom or DateTo click is sent as input with an
                // empty label and a fixed section name.
                renderCalendar(
                    Modifier.verticalScroll(rememberScrollState()),
                    startDate,
                    endDate = endDate,
                    minDate = minDate,
                    maxDate = maxDate,
                    isPaddingVisible = true,
                    onCalendarDateSelected = { type ->
                        val clickType = if (type is CalendarClickType.Month) "button_link" else "input"
                        val clickLabel = if (type is CalendarClickType.Month) "caly_miesiac" else ""
                        val section = when (type) {
                            is CalendarClickType.Month -> toAnalyticsSlug(type.name)
                            is CalendarClickType.DateFrom -> "date_from_calendar"
                            is CalendarClickType.DateTo -> "date_to_calendar"
                        }
                        analytics.trackDetailedEvent(
                            eventName = "search_section_click",
                            engine = "search:_date",
                            clickType = clickType,
                            clickLabel = clickLabel,
                            section = section,
                            subsection = "",
                            pageType = screenName
                        )
                    },
                    onDateChanges = onDateChanges
                )
            }
        }
    }
}
