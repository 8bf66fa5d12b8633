/*
 * Holds an immutable snapshot of one offer term, from hotel, location and provider data to media,
 * configuration rows, descriptions, weather, departure and price. Every nested type is also a
 * @Parcelize Parcelable, which lets the whole tree be written to a Parcel as a navigation
 * argument. Any new nested type needs the same. daysToTrip is the only computed member. It parses
 * offerDepartureDate with parseIsoDate and measures from the device's current date, so its result
 * changes from day to day. For example, a departure tomorrow gives 1, and a departure today gives
 * 0.
 */
package pl.tallatix.ui.features.offer.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesUI
import pl.tallatix.ui.features.weather.model.WeatherMonthUI
import pl.tallatix.ui.utils.parseIsoDate

/**
 * The offer page for one term, as OfferBasic.toOfferBasicUI copies it; Parcelable, as it is the
 * configurator's navigation argument.
 */
@Parcelize
data class OfferBasicUI(
    val hash: String,
    val offerId: Int,
    val offerCode: String,
    val offerName: String,
    val offerSubname: String,
    val offerTypeId: Int,
    val offerTypeCode: String,
    val offerTypeCountry: String,
    val offerTypeRegion: String,
    val offerTypeCity: String?,
    val offerTypeCountryId: Int,
    val offerTypeRegionId: Int,
    val offerTypeCityId: Int,
    val offerTypeCountryCode: String,
    val offerTypeProviderCode: String,
    val offerTypeProviderName: String,
    val offerTypeProviderId: Int,
    val offerTypeDuration: Int,
    val offerTypeCategory: Double,
    val offerTypeLabels: List<Label>,
    val offerTypeRating: Rating,
    val media: Media,
    val mapTransportTypeId: Int,
    val configurationItems: List<ConfigurationItem>,
    val latitude: Double?,
    val longitude: Double?,
    val objectName: String,
    val advantages: Advantages,
    val description: Description,
    val promotion: Promotion?,
    val weather: WeatherMonthUI,
    val buyTitle: String,
    val bookTitle: String,
    val offerDepartureDate: String,
    val offerDepartureCode: String,
    val offerDepartureName: String,
    val offerDepartureReturnDate: String,
    val offerDepartureId: Int,
    val offerPriceValue: Int,
    val offerPriceCurrency: String,
    val offerDepartureCateringId: Int,
    val offerDepartureCateringName: String,
    val offerDepartureTypeId: Int,
    val offerTotalPriceTitle: String,
    val offerTourPriceTitle: String,
    val facilities: OfferFacilitiesUI,
    val isOfferSki: Boolean,
    val isOfferDedicated: Boolean,
    val isOfferFirstMinute: Boolean,
    val isOfferLastMinute: Boolean,
    val citySlug: String,
    val countrySlug: String,
    val regionSlug: String,
    val slug: String,
) : Parcelable {

    /**
     * Whole days from today to the departure; negative once it has passed.
     */
    fun daysToTrip(): Long = ChronoUnit.DAYS.between(LocalDate.now(), offerDepartureDate.parseIsoDate())

    // The colours stay as the strings they were given in.
    @Parcelize
    data class Label(
        val name: String,
        val backgroundColor: String,
        val textColor: String,
    ) : Parcelable

    // Holds count and value as numbers next to ready-made labels, so no text has to be formatted
    // from the numbers here.
    @Parcelize
    data class Rating(
        val count: Int,
        val valueLabel: String,
        val ratingLabel: String,
        val opinionsLabel: String,
        val opinionsHeaderLabel: String,
        val value: Float,
    ) : Parcelable

    // video is null when the offer has none. photos may be empty.
    @Parcelize
    data class Media(
        val video: Video?,
        val photos: List<Photo>,
    ) : Parcelable {
        /**
         * Pairs the video address with a still image to show before playback.
         */
        @Parcelize
        data class Video(
            val url: String,
            val thumbnail: String,
        ) : Parcelable

        /**
         * Holds a photo's address and its tags. An untagged photo has an empty list.
         */
        @Parcelize
        data class Photo(
            val url: String,
            val tags: List<String>,
        ) : Parcelable
    }

    /**
     * One row of the offer's configuration (participants, date, departure city, board, transport).
     */
    @Parcelize
    data class ConfigurationItem(
        val title: String,
        val icon: String,
        val inactiveIcon: String,
        val value: String,
        val dropdownValue: String,
        val type: Type,
    ) : Parcelable {
        /**
         * Tells which of the five configuration rows an item is.
         */
        enum class Type { Participants, Date, City, Board, Transport }
    }

    // items is nullable, so readers must handle both null and an empty list.
    @Parcelize
    data class Advantages(
        val title: String,
        val items: List<String>?,
    ) : Parcelable

    // details and attachments are separate lists. Either may be empty.
    @Parcelize
    data class Description(
        val expandableCount: Int,
        val title: String,
        val showMoreLabel: String,
        val details: List<DescriptionDetail>,
        val attachments: List<Attachment>,
    ) : Parcelable

    // content is formatted text, not plain text, so it carries styling and possibly link
    // annotations.
    @Parcelize
    data class DescriptionDetail(
        val title: String,
        val content: FormattedTextUI,
    ) : Parcelable

    // An attachment has a title, content, an address and an icon.
    @Parcelize
    data class Attachment(
        val title: String,
        val content: String,
        val url: String,
        val icon: String,
    ) : Parcelable

    // The title and text of this promotion are what PromotionBottomSheet shows in full.
    @Parcelize
    data class Promotion(
        val title: String,
        val icon: String,
        val expandableCount: Int,
        val type: String,
        val text: FormattedTextUI,
    ) : Parcelable
}
