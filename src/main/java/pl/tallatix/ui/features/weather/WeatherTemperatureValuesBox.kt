/*
 * Renders one weather month block: a subtitle, then one row per month entry with an icon, a label
 * and a value. A null model serves as the loading state. In that case the subtitle is drawn as a
 * skeleton and four grey bars take the place of the rows. The icon and the value text for each row
 * depend only on the entry's WeatherType.
 */
package pl.tallatix.ui.features.weather

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.domain.common.model.WeatherType
import pl.tallatix.ui.R
import pl.tallatix.ui.features.weather.model.WeatherMonthUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.normal
import pl.tallatix.ui.features.common.skeleton
import pl.tallatix.ui.features.common.bodyLarge
import pl.tallatix.ui.features.common.button

@Composable
fun WeatherTemperatureValuesBox(
    ui: WeatherMonthUI?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WAKText(
            text = ui?.subtitle,
            modifier = Modifier.skeleton(Modifier.width(144.dp), ui == null),
            style = WAKTypography.bodyLarge,
            color = WAKColors.themeColor31
        )

        Spacer(modifier = Modifier.height(Paddings.normal))

        if (ui != null) {
            // Each entry is mapped to a drawable and a display string, and that pair fills one
            // Row.
            ui.month.forEach { month ->
                val (icon, value) = when (month.type) {
                    // The value text begins with a space because the value WAKText has no start
                    // padding. For example, TemperatureDay with value 24 gives " 24°C", while
                    // SunHours with value 8 gives " 8". Any type not listed falls back to the
                    // sunny icon with °C.
                    WeatherType.TemperatureDay -> R.drawable.ic_sunny to " ${month.value}°C"
                    WeatherType.TemperatureWater -> R.drawable.ic_waterdrop to " ${month.value}"
                    WeatherType.TemperatureNight -> R.drawable.ic_clouded to " ${month.value}°C"
                    WeatherType.SunHours -> R.drawable.ic_cloudy_sunny to " ${month.value}"
                    else -> R.drawable.ic_sunny to " ${month.value}°C"
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(vertical = 12.dp)
                ) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null
                    )
                    WAKText(
                        text = month.label,
                        modifier = Modifier.padding(start = 12.dp),
                        style = WAKTypography.buttonBoldStyle,
                        color = WAKColors.themeColor31
                    )
                    WAKText(
                        text = value,
                        style = WAKTypography.button,
                        color = WAKColors.themeColor31
                    )
                }
            }
        } else {
            // The placeholder bars are 285dp by 24dp and use the same 12dp vertical padding as the
            // real rows.
            repeat(4) {
                Box(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .skeleton(Modifier.width(285.dp).height(24.dp), true)
                )
            }
        }
    }
}
