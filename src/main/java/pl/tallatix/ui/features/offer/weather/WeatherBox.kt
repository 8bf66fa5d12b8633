/*
 * Draws a rounded card summarising a month of weather: its title, the temperature values from
 * WeatherTemperatureValuesBox, and a button that calls onShowWholeWeatherClick. One layout serves
 * both loading and loaded states. With a null ui, each text slot keeps a fixed 130 by 24 dp
 * skeleton size instead of being hidden, so the card keeps its shape until data arrives.
 */
package pl.tallatix.ui.features.offer.weather

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.weather.WeatherTemperatureValuesBox
import pl.tallatix.ui.features.weather.model.WeatherMonthUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.features.common.WAKTextButton

@Composable
fun WeatherBox(ui: WeatherMonthUI?, onShowWholeWeatherClick: () -> Unit) {
    // IntrinsicSize.Min sizes the card to its content's minimum intrinsic height.
    // RoundedCornerShape(10) takes an Int, so the corners are 10 percent of the shorter side, not
    // 10 dp.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .background(WAKColors.themeColor25(), RoundedCornerShape(10))
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = Paddings.medium, end = Paddings.medium)) {
            // The title may be null, and the skeleton flag is true only while ui is null.
            WAKText(ui?.title,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .skeletonGray100(Modifier.width(130.dp).height(24.dp), ui == null),
                style = WAKTypography.getHeadlineLargeStyle())

            Spacer(Modifier.height(Paddings.medium))
            WeatherTemperatureValuesBox(ui)
            // orEmpty turns a missing label into an empty string so the button still lays out. The
            // button is aligned to the end edge and uses the same skeleton size as the title.
            WAKTextButton(ui?.moreLabel.orEmpty(),
                size = WAKTextButtonSize.Medium,
                onClick = onShowWholeWeatherClick,
                icon = painterResource(id = R.drawable.ic_chevron_right_24),
                textStyle = WAKTypography.buttonBoldStyle,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(bottom = 24.dp)
                    .skeletonGray100(Modifier.width(130.dp).height(24.dp), ui == null))
        }
    }
}
