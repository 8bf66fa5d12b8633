/*
 * Parcelable UI model for one weather month block: a title, subtitle and more-label, plus typed
 * entries that each hold a label, an integer value and an icon type.
 */
package pl.tallatix.ui.features.weather.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.tallatix.domain.common.model.WeatherType

@Parcelize
data class WeatherMonthUI(
    val title: String,
    val subtitle: String,
    val moreLabel: String,
    val month: List<Month>,
) : Parcelable {

    @Parcelize
    data class Month(
        val type: WeatherType,
        val label: String,
        val value: Int,
        val iconType: String
    ) : Parcelable
}
