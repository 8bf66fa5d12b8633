/*
 * Shows the weather as a full-height sheet: a header with a close button and a centred title, a
 * divider, then a scrollable column of yearly temperature graphs. The caller owns loading and
 * passes in an OperationState plus onRetry and onClose callbacks. WAKContentWithErrorHandler gets
 * that state and the retry callback and wraps the graph content. When the state holds a value, one
 * graph is drawn per year entry; otherwise four placeholder graphs are drawn.
 */
package pl.tallatix.ui.features.offer.weather

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.weather.model.WeatherYearUI
import pl.tallatix.domain.common.model.WeatherYear
import pl.tallatix.ui.R
import pl.tallatix.ui.features.weather.WeatherTemperatureGraphBox
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

@Composable
fun WeatherBottomSheet(weather: OperationState<*>, onRetry: () -> Unit, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Both children share one Box, so the title is centred on the full width while the close
        // icon overlaps it at the start edge instead of pushing it aside.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Paddings.medium)) {
            WAKIconButton(
                painterResource(R.drawable.ic_x),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = Paddings.medium),
                style = WAKIconButtonStyle.WithoutBackground, size = WAKIconButtonSize.Small,
                onClick = onClose
            )
            WAKText(
                stringResource(R.string.weather_label),
                color = WAKColors.themeColor31(),
                style = WAKTypography.getHeadlineSmallStyle(),
                modifier = Modifier.align(Alignment.Center)
            )
        }
        WAKDivider()

        WAKContentWithErrorHandler(operationState = weather, onRetryLoad = onRetry, modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier
                .padding(Paddings.medium)
                .verticalScroll(rememberScrollState())) {
                // The state is star-projected, so its value is cast to WeatherYearUI, and a value
                // of another type would throw ClassCastException. A null year list draws nothing.
                // The inner it shadows the outer one, is each year entry cast to WeatherYear, and
                // always gets 0 as second argument.
                if (it.successValue != null) {
                    (it.successValue as WeatherYearUI?)?.year?.forEach { WeatherTemperatureGraphBox(it as WeatherYear, 0) }
                } else {
                    // Placeholder graphs while the weather is not loaded yet
                    repeat(4) {
                        // Here it is the repeat index, so the four placeholders get 0, 1, 2 and 3.
                        WeatherTemperatureGraphBox(null, it)
                    }
                }
            }
        }
    }
}
