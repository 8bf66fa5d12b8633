package pl.tallatix.ui.features.orders.details.model

import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextWithIconUI

/**
 * The header of one order and the sections it offers. holidaysCounter is the number of days left
 * to a departure after today, or null.
 */
data class OrderDetailsUI(
    val imageUrl: String,
    val orderNumber: String,
    val orderName: String,
    val destination: String,
    val type: String?,
    val objectRating: Float?,
    val objectCategoryPrefix: String,
    val holidaysCounterText: String?,
    val holidaysDate: LocalDate?,
    val status: FormattedTextWithIconUI,
    val tripDocuments: FormattedTextWithIconUI,
    val items: ImmutableList<DetailItem>,
    val sections: ImmutableList<Section>,
    val isOffline: Boolean,
    val holidaysCounter: Int?,
) {
    // The names the header reads these by.
    val counterText get() = holidaysCounterText
    val departureDate get() = holidaysDate
    val daysLeft get() = holidaysCounter
    val title get() = orderName
    val subtitle get() = destination
    val ratingText get() = objectCategoryPrefix
    val rating get() = objectRating
    val hotelName get() = orderName

    data class DetailItem(val icon: String, val label: String, val value: String)

    data class Section(val type: SectionType, val label: String)

    /**
     * The server names a section by its 1-based position in this list.
     */
    enum class SectionType {
        Map,
        Participants,
        MyTrip,
        Accommodation,
        Description,
        WeatherForecast,
        BeforeTheTrip,
        SaleRoom,
    }
}
