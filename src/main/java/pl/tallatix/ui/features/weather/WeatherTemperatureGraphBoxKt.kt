/*
 * Draws a yearly weather summary: a header with an icon and label picked by weather type, then a
 * sun-hours strip, a temperature line chart, or a loading skeleton when no data is present.
 * WeatherTemperatureGraphBox picks the branch. SunHours and TemperatureGraph each keep one
 * ScrollState that is shared by a horizontally scrolling block and a WAKScroll bar, so the bar
 * follows the content. All sizes come from the Dp constants at the end of the file: columns are
 * itemWidth wide, and the chart's vertical scale is derived from chartBoxHeight minus the spacing
 * kept free above the highest point.
 */
package pl.tallatix.ui.features.weather

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pl.tallatix.domain.common.model.WeatherType
import pl.tallatix.domain.common.model.WeatherYear
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.utils.skeletonGray50
import pl.tallatix.ui.utils.skeletonGray75
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.scrollBar.WAKScroll
import pl.tallatix.ui.features.common.WAKScroll

@Composable
fun WeatherTemperatureGraphBox(
    weatherYear: WeatherYear?,
    pageType: Int,
) {
    val segmentType = weatherYear?.label
    // This when has no else branch, so it compiles only if the four listed types plus null cover
    // every value; a null weatherYear always lands in the null case.
    val imageAsset = when (weatherYear?.type) {
        WeatherType.TemperatureDay -> painterResource(id = R.drawable.ic_weather_month_summer)
        WeatherType.TemperatureNight -> painterResource(id = R.drawable.ic_weather_month_winter)
        WeatherType.SunHours -> painterResource(id = R.drawable.ic_weather_month_sun_hours)
        WeatherType.TemperatureWater -> painterResource(id = R.drawable.ic_weather_month_sea_temperatures)
        null -> null
    }

    // The header is drawn only when an icon was found, so the loading state shows no header and no
    // label.
    if (imageAsset != null) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = imageAsset,
                contentDescription = null,
            )
            WAKText(
                text = segmentType,
                modifier = Modifier.padding(start = Paddings.medium),
                style = WAKTypography.getButtonBoldStyle(),
            )
        }
    }

    // The let block returns Unit, which is not null, so run is reached only when weatherYear
    // itself is null and the skeleton is shown.
    weatherYear?.let {
        when (weatherYear.type) {
            // Sun hours get a value strip with dots; every other type gets the line chart.
            WeatherType.SunHours -> SunHours(weatherYear = weatherYear)
            else -> TemperatureGraph(weatherYear = weatherYear)
        }
    } ?: run { TemperatureGraphSkeleton(pageType = pageType) }
}

@Composable
private fun SunHours(weatherYear: WeatherYear) {
    // The same state drives the row below and the WAKScroll bar, so scrolling one moves the other.
    val scrollState: ScrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .padding(
                start = Paddings.large,
                end = Paddings.large,
                top = 20.dp,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(sunHoursHeight)
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Values are read by label index, so temperatureValues needs at least as many entries
            // as monthLabels, or the lookup throws.
            weatherYear.monthLabels.forEachIndexed { index, label ->
                Column(
                    modifier = Modifier.width(itemWidth),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    WAKText(
                        text = label,
                        style = WAKTypography.getCaptionBoldStyle(),
                    )
                    // The top padding leaves space between the month label and its value, and the
                    // dot sits below the value.
                    WAKText(
                        text = weatherYear.temperatureValues[index].toString(),
                        modifier = Modifier.padding(top = 26.dp, bottom = 2.dp),
                        style = WAKTypography.getCaptionStyle(),
                    )
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .aspectRatio(1f)
                            .background(
                                color = Color(0xFFFFAA33),
                                shape = CircleShape,
                            ),
                    )
                }
            }
        }

        // WAKScroll takes its width in pixels; scrollWidth is 768 dp, which at density 2 becomes
        // 1536 px.
        WAKScroll(
            modifier = Modifier.padding(bottom = 40.dp),
            state = scrollState,
            width = with(LocalDensity.current) { scrollWidth.toPx() },
            isVertical = false,
        )
    }
}

@Composable
private fun TemperatureGraph(weatherYear: WeatherYear) {
    // 1. Stan przewijania dla całej zawartości (etykiety + wykres)
    val scrollState: ScrollState = rememberScrollState()

    // 2. Obliczenia skali (min, max)
    val minTemp = remember(weatherYear) { weatherYear.temperatureValues.min() }
    // min() and max() throw on an empty list, so a chart needs at least one value; both are
    // recomputed only when weatherYear changes.
    val maxTemp = remember(weatherYear) { weatherYear.temperatureValues.max() }
    val range = maxTemp - minTemp

    // 3. Obliczanie współrzędnych Y dla Canvas (odwrócenie osi, aby Max był na górze)
    val density = LocalDensity.current
    val chartHeightPx = with(density) { chartBoxHeight.toPx() }
    val spacingLargePx = with(density) { spacingLarge.toPx() }
    val spacingSmallPx = with(density) { spacingSmall.toPx() }
    // yStep is pixels per degree over the usable height. At density 2: 80 dp is 160 px, minus (8·2
    // + 24) px is 120 px; with a range of 20 degrees each degree is 6 px. A zero range gives 0, so
    // all points share one height instead of dividing by zero.
    val yStep = if (range.toFloat() != 0f) (chartHeightPx - (spacingSmallPx * 2 + spacingLargePx)) / range else 0f
    // The draw lambda updates this variable as it draws. A stale value from an earlier draw does
    // no harm, because no line is drawn for index 0.
    var previousPoint = Offset(0f, 0f)

    // The else branch covers SunHours, which the dispatcher above sends to SunHours, so only the
    // three temperature types pick colours here.
    val pointColor = when (weatherYear.type) {
        WeatherType.TemperatureDay -> WAKColors.themeColor26()
        WeatherType.TemperatureNight -> Color(0xFFCC99FF)
        WeatherType.TemperatureWater -> Color(0xFF00E0FF)
        else -> WAKColors.themeColor26()
    }

    // Outer padding matches SunHours so both layouts line up.
    Column(
        modifier = Modifier
            .padding(
                start = Paddings.large,
                end = Paddings.large,
                top = 20.dp,
            ),
    ) {

        // --- 1. Przewijana zawartość (etykiety miesięcy + wykres) ---

        Column(
            modifier = Modifier
                .width(scrollWidth)
                .height(tempChartHeight)
                .horizontalScroll(scrollState),  // Użyj tego samego stanu
        ) {
            // --- Etykiety miesięcy ---
            Row(
                modifier = Modifier
                    .height(labelHeight),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // One fixed-width column per label keeps each month over its point in the Canvas.
                weatherYear.monthLabels.forEach { label ->
                    Column(
                        modifier = Modifier.width(itemWidth),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        WAKText(
                            text = label,
                            style = WAKTypography.getCaptionBoldStyle(),
                        )
                    }
                }
            }

            // --- 2. Wykres (Canvas) ---
            Box(
                modifier = Modifier
                    .width(scrollWidth)
                    .height(chartBoxHeight),
            ) {
                // The Canvas fills the 80 dp box, so size.height here is chartBoxHeight in pixels.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    weatherYear.temperatureValues.forEachIndexed { index, temp ->
                        val xOffset = itemWidth * (index) + itemWidth / 2

                        // Oblicz współrzędną Y: (wartość - minTemp) * yStep
                        // Ponieważ 0 (y) w Canvas jest na górze, odejmujemy od wysokości.
                        val yPosition =
                            size.height - ((temp.toFloat() - minTemp) * yStep)

                        // Rysowanie Punktu
                        drawCircle(
                            color = pointColor,
                            radius = spacingSmall.toPx(), // Promień punktu: 4 dp
                            center = Offset(xOffset.toPx(), yPosition)
                        )

                        // Rysowanie Linii (jeśli nie jest to pierwszy element)
                        if (index != 0) {
                            // Each segment joins the previous point to the current one, so points
                            // must be drawn in index order.
                            drawLine(
                                color = pointColor,
                                start = previousPoint,
                                end = Offset(xOffset.toPx(), yPosition),
                                strokeWidth = 1.dp.toPx() // Grubość linii
                            )
                        }
                        // Zapisz bieżący punkt jako poprzedni dla następnej linii
                        previousPoint = Offset(xOffset.toPx(), yPosition)
                    }
                }

                // --- 3. Etykiety temperatur ---
                Row(
                    modifier = Modifier
                        .height(chartBoxHeight),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // The labels are placed in a second layer over the Canvas and use the same x
                    // columns and y scale.
                    weatherYear.temperatureValues.forEach { temp ->
                        Column(
                            modifier = Modifier.width(itemWidth),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Obliczanie przesunięcia Y, aby umieścić etykietę nad punktem
                            val baseOffset =
                                with(density) { chartBoxHeight.toPx() } - ((temp.toFloat() - minTemp) * yStep) - with(density) { spacingLarge.toPx() } - with(density) { spacingSmall.toPx() } * 2
                            // baseOffset is the point's y minus 40 px (at density 2): 0 for the
                            // maximum and 120 px (60 dp) for the minimum. Clamping to 0 keeps the
                            // padding from going negative through float rounding, since
                            // Modifier.padding rejects negative values.
                            val yOffsetPx = if (0f < baseOffset) baseOffset else 0f

                            // The pixel offset is turned back into dp so the label's top edge sits
                            // above its point.
                            WAKText(
                                text = "$temp°C",
                                modifier = Modifier.padding(top = with(density) { yOffsetPx.toDp() }),
                                style = WAKTypography.getCaptionStyle(),
                            )
                        }
                    }
                }
            }
        }

        // This bar shares scrollState with the scrolled column above and takes its width in
        // pixels.
        WAKScroll(
            state = scrollState,
            width = with(LocalDensity.current) { scrollWidth.toPx() },
            isVertical = false,
        )

        // The divider separates the chart from the content that follows.
        WAKDivider(
            modifier = Modifier.padding(horizontal = Paddings.large, vertical = Paddings.large)
        )
    }
}

// Szkielet ładowania zależny od indeksu strony
@Composable
private fun TemperatureGraphSkeleton(pageType: Int) {
    // The page index only picks the skeleton tint: 2 gets gray75, 3 gets gray50 and any other
    // value gets gray100. Each branch draws the same three blocks.
    when (pageType) {
        2 -> Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The block sizes match the header (200×33 dp), a label row (25 dp) and the chart area
            // (136 dp).
            Box(
                modifier = Modifier.skeletonGray75(
                    Modifier.width(200.dp).height(33.dp)
                        .padding(horizontal = Paddings.large, vertical = Paddings.small),
                    true,
                ),
            )
            Box(
                modifier = Modifier.skeletonGray75(
                    Modifier.fillMaxWidth().height(25.dp)
                        .padding(horizontal = Paddings.large, vertical = Paddings.small),
                    true,
                ),
            )

            Box(
                modifier = Modifier.skeletonGray75(
                    Modifier.fillMaxWidth().height(136.dp)
                        .padding(horizontal = Paddings.large, vertical = Paddings.small),
                    true,
                ),
            )
        }

        3 -> Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.skeletonGray50(
                    Modifier.width(200.dp).height(33.dp)
                        .padding(horizontal = Paddings.large, vertical = Paddings.small),
                    true,
                ),
            )
            Box(
                modifier = Modifier.skeletonGray50(
                    Modifier.fillMaxWidth().height(25.dp)
                        .padding(horizontal = Paddings.large, vertical = Paddings.small),
                    true,
                ),
            )

            Box(
                modifier = Modifier.skeletonGray50(
                    Modifier.fillMaxWidth().height(136.dp)
                        .padding(horizontal = Paddings.large, vertical = Paddings.small),
                    true,
                ),
            )
        }

        else -> Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.skeletonGray100(
                    Modifier.width(200.dp).height(33.dp)
                        .padding(horizontal = Paddings.large, vertical = Paddings.small),
                    true,
                ),
            )
            Box(
                modifier = Modifier.skeletonGray100(
                    Modifier.fillMaxWidth().height(25.dp)
                        .padding(horizontal = Paddings.large, vertical = Paddings.small),
                    true,
                ),
            )

            Box(
                modifier = Modifier.skeletonGray100(
                    Modifier.fillMaxWidth().height(136.dp)
                        .padding(horizontal = Paddings.large, vertical = Paddings.small),
                    true,
                ),
            )
        }
    }
}

/**
 * The 116 dp height holds the 20 dp label row and the 80 dp chart box, with 16 dp to spare.
 */
private val tempChartHeight: Dp = 116.dp
private val sunHoursHeight: Dp = 100.dp
private val itemWidth: Dp = 64.dp
/**
 * Twelve columns of 64 dp give 768 dp; if there are more labels, the content is wider than this
 * width.
 */
private val scrollWidth: Dp = itemWidth * 12
/**
 * The vertical scale in TemperatureGraph is derived from this height.
 */
private val chartBoxHeight: Dp = 80.dp
private val labelHeight: Dp = 20.dp
/**
 * Together with twice spacingSmall, this keeps 20 dp above the highest point free for its label.
 */
private val spacingLarge: Dp = 12.dp
/**
 * This is also used as the radius of each chart point.
 */
private val spacingSmall: Dp = 4.dp
