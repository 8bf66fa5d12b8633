/*
 * Holds the offer page as one immutable value. Flat fields describe the offer, geo, provider,
 * departure and price, and nested types hold labels, rating, media, configurator rows, advantages,
 * description, attachments and promotion. Collections are ImmutableList, so they cannot be changed
 * through a held instance. Nullable fields mark what a page may lack: city, coordinates,
 * promotion, video and advantage entries.
 */
package pl.tallatix.domain.features.offer.basic.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.AvailableWeatherMonth
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.facilities.model.OfferFacilities

/**
 * The offer page for one term: hotel, geo, provider, chosen departure and catering, media,
 * texts, configurator entries and the term hash used by the price check and products.
 */
data class OfferBasic(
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
    val offerTypeLabels: ImmutableList<Label>,
    val offerTypeRating: Rating,
    val media: Media,
    val mapTransportTypeId: Int,
    val configurators: ImmutableList<Configurator>,
    val latitude: Double?,
    val longitude: Double?,
    val objectName: String,
    val advantages: Advantages,
    val description: Description,
    val promotion: Promotion?,
    val availableWeatherMonth: AvailableWeatherMonth,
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
    val offerFacilities: OfferFacilities,
    val isOfferSki: Boolean,
    val isOfferDedicated: Boolean,
    val isOfferFirstMinute: Boolean,
    val isOfferLastMinute: Boolean,
    val citySlug: String,
    val countrySlug: String,
    val regionSlug: String,
    val slug: String,
) {
    // Both colours are kept as strings and are left for the UI to parse.
    data class Label(
        val name: String,
        val backgroundColor: String,
        val textColor: String,
    )

    // The rating keeps its score as a Float and its count as an Int, next to text labels ready for
    // display.
    data class Rating(
        val count: Int,
        val valueLabel: String,
        val ratingLabel: String,
        val opinionsLabel: String,
        val opinionsHeaderLabel: String,
        val value: Float,
    )

    // A missing video is null, while photos is always a list, which may be empty.
    data class Media(
        val video: Video?,
        val photos: ImmutableList<Photo>,
    ) {
        data class Video(
            val url: String,
            val thumbnailUrl: String,
        )

        /**
         * Tags are plain strings attached to each photo.
         */
        data class Photo(
            val url: String,
            val tags: ImmutableList<String>,
        )
    }

    // One configurator row. type says which choice the row stands for. headerValue and
    // dropdownValue are separate texts, and there are two icon urls, an active one and an inactive
    // one.
    data class Configurator(
        val title: String,
        val iconUrl: String,
        val inactiveIconUrl: String,
        val headerValue: String,
        val dropdownValue: String,
        val type: Type,
    ) {
        /**
         * There are five kinds of row: participants, date, catering, departure and transport.
         */
        enum class Type { Participants, Date, Catering, Departure, Transport }
    }

    // data can be null as well as empty, so a reader must handle both cases.
    data class Advantages(
        val title: String,
        val data: ImmutableList<String>?,
    )

    // expandableCount and the show-more label travel with the detail entries; attachments are kept
    // as a separate list.
    data class Description(
        val expandableCount: Int,
        val headerTitle: String,
        val expandableShowMoreLabel: String,
        val data: ImmutableList<DescriptionDetail>,
        val attachments: ImmutableList<Attachment>,
    )

    // Each detail pairs a plain label with formatted text, so its text can carry links and styles.
    data class DescriptionDetail(
        val label: String,
        val text: FormattedText,
    )

    // title, content, link and iconUrl are all plain strings, with no parsing done here.
    data class Attachment(
        val title: String,
        val content: String,
        val link: String,
        val iconUrl: String,
    )

    // type is a free-form String, unlike the enum types used elsewhere in this model; title is
    // formatted text.
    data class Promotion(
        val headerTitle: String,
        val iconUrl: String,
        val expandableCount: Int,
        val type: String,
        val title: FormattedText,
    )
}
