/*
 * Shows an order's weather in a bottom sheet with two modes: a monthly summary and an extended
 * view of yearly graphs. One saveable flag picks the mode. The top bar, the back handler and the
 * body all read that flag, and the back press, the top-bar icon and the "more" button change it.
 * Each mode wraps its body in WAKContentWithErrorHandler with its own OperationState and retry
 * callback, and shows skeleton placeholders while that state has no success value.
 */
package pl.tallatix.ui.features.orders.details.weather

import pl.tallatix.ui.features.orders.content
import pl.tallatix.ui.features.orders.topBarStart
import pl.tallatix.domain.common.model.WeatherYear
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.weather.WeatherTemperatureGraphBox
import pl.tallatix.ui.features.weather.WeatherTemperatureValuesBox
import pl.tallatix.ui.features.weather.model.WeatherMonthUI
import pl.tallatix.ui.features.weather.model.WeatherYearUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize

/**
 * The caller owns both OperationStates. This composable only reads their success values, casting
 * weather to WeatherMonthUI and weatherExtended to WeatherYearUI, and asks for loads through the
 * callbacks.
 */
@Composable
fun OrderWeatherBottomSheet(
    weather: OperationState<*>,
    weatherExtended: OperationState<*>,
    loadWeather: () -> Unit,
    loadExtended: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // rememberSaveable keeps the chosen mode across recreation, and the sheet starts in the
    // monthly view.
    var showExtended by rememberSaveable { mutableStateOf(false) }

    // Enabled only in the extended view, so a system back press returns to the monthly view. In
    // the monthly view the press is left to whatever hosts the sheet.
    BackHandler(enabled = showExtended) {
        showExtended = false
    }

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is null until the monthly weather loads, which makes TopBar draw a skeleton.
        // The extended title is a fixed string resource, so it never waits for data.
        val title = if (!showExtended) (weather.successValue as WeatherMonthUI?)?.title else stringResource(R.string.orders_weather_extendedTitle)
        TopBar(
            title = title,
            iconRes = if (!showExtended) R.drawable.ic_close_gray else R.drawable.ic_back_gray,
            onBackClick = {
                if (!showExtended) {
                    // In the monthly view the same button closes the whole sheet.
                    onCloseClick()
                } else {
                    // In the extended view it only switches back, matching the BackHandler above.
                    showExtended = false
                }
            },
        )

        WAKDivider()

        if (!showExtended) {
            WAKContentWithErrorHandler(
                operationState = weather,
                onRetryLoad = loadWeather,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Paddings.content)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This is null while loading, and WeatherTemperatureValuesBox is handed
                        // that null.
                        val weatherUI = weather.successValue as WeatherMonthUI?

                        WeatherTemperatureValuesBox(weatherUI)

                        // While there is no success value, the label falls back to an empty string
                        // and the button shows a 130dp-wide skeleton. Each click calls
                        // loadExtended before switching mode, so opening the extended view
                        // requests the data again every time.
                        WAKTextButton(
                            text = (weather.successValue as WeatherMonthUI?)?.moreLabel ?: "",
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(bottom = 24.dp)
                                .skeletonGray100(Modifier.width(130.dp), padded = weather.successValue == null),
                            buttonSize = WAKTextButtonSize.Medium,
                            onClick = {
                                loadExtended()
                                showExtended = true
                            },
                            leadingIcon = painterResource(R.drawable.ic_orders_details_weather),
                        )
                    }
                },
            )
        } else {
            WAKContentWithErrorHandler(
                operationState = weatherExtended,
                onRetryLoad = loadExtended,
                modifier = Modifier.fillMaxSize(),
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Paddings.medium)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This is the number of placeholder graph boxes shown before the year data
                        // arrives.
                        val listSize = 4
                        // Placeholders shown while the extended weather is not loaded yet
                        val listOfWeather = (weatherExtended.successValue as WeatherYearUI?)?.year ?: List(listSize) { null }
                        // Before loading, four null entries give four placeholder boxes with
                        // indices 0 to 3. Once loaded, each real entry is passed with index 0.
                        listOfWeather.forEachIndexed { index, weatherYear ->
                            WeatherTemperatureGraphBox(weatherYear as WeatherYear?, if (weatherYear == null) index else 0)
                        }
                    }
                },
            )
        }
    }
}

/**
 * Draws a 48dp icon button at the start and the title in the rest of the row.
 */
@Composable
fun TopBar(title: String?, iconRes: Int, onBackClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Paddings.topBarStart),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.size(48.dp),
            content = {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = WAKColors.themeColor18(),
                )
            },
        )

        // The 48dp end padding matches the icon button's width, so the centred title sits in the
        // middle of the full row. A null title shows a skeleton instead.
        WAKText(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp)
                .skeletonGray100(padded = title == null),
            style = WAKTypography.headlineSmallStyle,
            color = WAKColors.themeColor23(),
            textAlign = TextAlign.Center,
        )
    }
}
