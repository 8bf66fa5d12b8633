/*
 * Describes one offer's detail response as nested immutable data classes that Jackson fills
 * through the JSON names in their @JsonProperty annotations, and turns it into the domain
 * OfferBasic. Data flows one way: the JSON is deserialized into OfferBasicResponse, then
 * toOfferBasic reads both the data and meta branches and assembles the domain object. The small
 * helpers Label.toOfferBasicLabel and Media.toOfferBasicMedia handle their own sub-objects. Most
 * nullable lists are replaced by empty ones and wrapped in immutable lists, so the domain side
 * seldom sees null collections. No mutable state is involved, and toOfferBasic can be called any
 * number of times on the same instance.
 */
package pl.tallatix.data.network.api.model.offer

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.data.network.api.model.weather.WeatherMonthResponse
import pl.tallatix.data.network.api.model.weather.toAvailableWeatherMonth
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.basic.model.OfferBasic
import pl.tallatix.domain.features.offer.facilities.model.OfferFacilities
import pl.tallatix.domain.features.offer.facilities.model.OfferFacilitiesGroup
import pl.tallatix.domain.features.offer.facilities.model.OfferFacility

/**
 * Root of the response. The data branch carries the offer content and the meta branch carries the
 * page header and button texts; toOfferBasic needs both.
 */
data class OfferBasicResponse(
    @JsonProperty("data") val data: Data,
    @JsonProperty("meta") val meta: Meta,
) {
    /**
     * Header and price or booking captions; toOfferBasic copies them into offerName, offerSubname,
     * buyTitle, bookTitle, offerTotalPriceTitle and offerTourPriceTitle. departureLabel is parsed
     * but not read by toOfferBasic.
     */
    data class Meta(
        @JsonProperty("header") val header: Header,
        @JsonProperty("bookLabel") val bookLabel: String,
        @JsonProperty("buyLabel") val buyLabel: String,
        @JsonProperty("departureLabel") val departureLabel: String,
        @JsonProperty("tourPriceLabel") val tourPriceLabel: String,
        @JsonProperty("totalPriceLabel") val totalPriceLabel: String,
    ) {
        /**
         * header.title becomes offerName and subtitle becomes offerSubname.
         */
        data class Header(
            @JsonProperty("subtitle") val subtitle: String,
            @JsonProperty("title") val title: String,
        )
    }

    /**
     * Offer content. Only labels, promotion and hash are declared nullable at this level, and
     * toOfferBasic handles each of those three on its own; every other branch is read directly.
     */
    data class Data(
        @JsonProperty("advantages") val advantages: Advantages,
        @JsonProperty("details") val details: Details,
        @JsonProperty("facilities") val facilities: Facilities,
        @JsonProperty("labels") val labels: List<Label>?,
        @JsonProperty("maxPrice") val maxPrice: Price,
        @JsonProperty("media") val media: Media,
        @JsonProperty("object") val `object`: Object,
        @JsonProperty("configurator") val configurator: Configurator,
        @JsonProperty("description") val description: Description,
        @JsonProperty("promotion") val promotion: Promotion?,
        @JsonProperty("weather") val weather: WeatherMonthResponse,
        @JsonProperty("allFacilities") val allFacilities: AllFacilities,
        @JsonProperty("flags") val flags: Flags,
        @JsonProperty("hash") val hash: String?,
    ) {
        /**
         * Booking details. offerTypeId feeds both offerTypeId and offerDepartureTypeId, and
         * offerCode feeds offerTypeCode; offerCode in the domain comes from Object.code instead.
         * Dates stay as raw strings, and durationLabel and transportTypeName are not read by
         * toOfferBasic.
         */
        data class Details(
            @JsonProperty("cateringId") val cateringId: Int,
            @JsonProperty("offerTypeId") val offerTypeId: Int,
            @JsonProperty("cateringName") val cateringName: String,
            @JsonProperty("departureDate") val departureDate: String,
            @JsonProperty("departureCode") val departureCode: String,
            @JsonProperty("departureName") val departureName: String,
            @JsonProperty("durationLabel") val durationLabel: String,
            @JsonProperty("duration") val duration: Int,
            @JsonProperty("offerCode") val offerCode: String,
            @JsonProperty("providerCode") val providerCode: String,
            @JsonProperty("providerName") val providerName: String,
            @JsonProperty("providerId") val providerId: Int,
            @JsonProperty("returnDate") val returnDate: String,
            @JsonProperty("departureId") val departureId: Int,
            @JsonProperty("transportTypeId") val transportTypeId: Int,
            @JsonProperty("transportTypeName") val transportTypeName: String,
            @JsonProperty("isSki") val isSki: Boolean,
        )

        /**
         * Short facility list with its section header; toOfferBasic maps data to topFacilities and
         * a null data to an empty list.
         */
        data class Facilities(
            @JsonProperty("data") val data: List<Data>?,
            @JsonProperty("meta") val meta: Meta,
        ) {
            /**
             * Single facility entry. AllFacilities.Data reuses it, so any change here affects both
             * the top list and the grouped list.
             */
            data class Data(
                @JsonProperty("attributes") val attributes: Attributes,
            ) {
                /**
                 * icon and label are copied unchanged into OfferFacility.
                 */
                data class Attributes(
                    @JsonProperty("icon") val icon: String,
                    @JsonProperty("label") val label: String,
                )
            }

            /**
             * Section title and expand-button caption for the facilities block.
             */
            data class Meta(
                @JsonProperty("header") val header: Header,
                @JsonProperty("expandable") val expandable: Expandable,
            ) {
                /**
                 * title becomes OfferFacilities.title.
                 */
                data class Header(
                    @JsonProperty("title") val title: String,
                )

                /**
                 * showMoreLabel becomes OfferFacilities.showMoreLabel.
                 */
                data class Expandable(
                    @JsonProperty("showMoreLabel") val showMoreLabel: String,
                )
            }
        }

        /**
         * Badge shown on the offer, carrying its text and two color strings that are passed
         * through unparsed.
         */
        data class Label(
            @JsonProperty("backgroundColor") val backgroundColor: String,
            @JsonProperty("textColor") val textColor: String,
            @JsonProperty("name") val name: String,
        ) {
            /**
             * Field-for-field copy into the domain label. toOfferBasic calls it by method
             * reference for each entry of a non-null labels list.
             */
            fun toOfferBasicLabel(): OfferBasic.Label {
                return OfferBasic.Label(
                    name = name,
                    backgroundColor = backgroundColor,
                    textColor = textColor,
                )
            }
        }

        /**
         * Photos are declared non-null while video may be missing; toOfferBasicMedia turns both
         * into domain types.
         */
        data class Media(
            @JsonProperty("photos") val photos: List<Photo>,
            @JsonProperty("video") val video: Video?,
        ) {
            /**
             * Tags may be null here; toOfferBasicMedia turns that into an empty immutable list.
             */
            data class Photo(
                @JsonProperty("tags") val tags: List<String>?,
                @JsonProperty("url") val url: String,
            )

            /**
             * Both thumbnailUrl and tags may be null, but toOfferBasicMedia reads only url and
             * thumbnailUrl.
             */
            data class Video(
                @JsonProperty("thumbnailUrl") val thumbnailUrl: String?,
                @JsonProperty("url") val url: String,
                @JsonProperty("tags") val tags: List<String>?,
            )

            /**
             * Drops the video both when it is absent and when its url is an empty string, so a
             * video {url: "", thumbnailUrl: "x"} yields video = null. A kept video with a null
             * thumbnail gets an empty thumbnail string. Photo order is preserved.
             */
            fun toOfferBasicMedia(): OfferBasic.Media {
                return OfferBasic.Media(
                    video = video
                        ?.takeIf { it.url.isNotEmpty() }
                        ?.let { video ->
                            OfferBasic.Media.Video(
                                url = video.url,
                                thumbnailUrl = video.thumbnailUrl ?: "",
                            )
                        },
                    photos = photos
                        .map { photo ->
                            OfferBasic.Media.Photo(
                                url = photo.url,
                                tags = photo.tags.orEmpty().toImmutableList(),
                            )
                        }
                        .toImmutableList(),
                )
            }
        }

        /**
         * Accommodation object. Its id, code, location names, ids, coordinates, rating and slugs
         * are spread across many OfferBasic fields. cityName, latitude and longitude are nullable
         * and passed through as null; typeId is not read by toOfferBasic.
         */
        data class Object(
            @JsonProperty("category") val category: Double,
            @JsonProperty("cityId") val cityId: Int,
            @JsonProperty("cityName") val cityName: String?,
            @JsonProperty("countryId") val countryId: Int,
            @JsonProperty("countryName") val countryName: String,
            @JsonProperty("id") val id: Int,
            @JsonProperty("countryCode") val countryCode: String,
            @JsonProperty("code") val code: String,
            @JsonProperty("latitude") val latitude: Double?,
            @JsonProperty("longitude") val longitude: Double?,
            @JsonProperty("name") val name: String,
            @JsonProperty("rating") val rating: Rating,
            @JsonProperty("regionId") val regionId: Int,
            @JsonProperty("regionName") val regionName: String,
            @JsonProperty("typeId") val typeId: Int,
            @JsonProperty("citySlug") val citySlug: String,
            @JsonProperty("countrySlug") val countrySlug: String,
            @JsonProperty("regionSlug") val regionSlug: String,
            @JsonProperty("slug") val slug: String,
        ) {
            /**
             * Copied as a whole into OfferBasic.Rating with the same field names; value is a Float
             * while the object's category is a Double.
             */
            data class Rating(
                @JsonProperty("count") val count: Int,
                @JsonProperty("opinionsHeaderLabel") val opinionsHeaderLabel: String,
                @JsonProperty("opinionsLabel") val opinionsLabel: String,
                @JsonProperty("valueLabel") val valueLabel: String,
                @JsonProperty("ratingLabel") val ratingLabel: String,
                @JsonProperty("value") val value: Float,
            )
        }

        /**
         * Advantage strings plus a section title. Unlike most lists here, a null data list reaches
         * the domain as null rather than empty.
         */
        data class Advantages(
            @JsonProperty("data") val data: List<String>?,
            @JsonProperty("meta") val meta: Meta,
        ) {
            /**
             * Holds only the header whose title becomes OfferBasic.Advantages.title.
             */
            data class Meta(
                @JsonProperty("header") val header: Header,
            ) {
                /**
                 * title is the advantages section heading.
                 */
                data class Header(
                    @JsonProperty("title") val title: String,
                )
            }
        }

        /**
         * The JSON key "value" is bound to the Kotlin property price, which toOfferBasic copies
         * into offerPriceValue. currency goes to offerPriceCurrency as a plain string.
         */
        data class Price(
            @JsonProperty("currency") val currency: String,
            @JsonProperty("value") val price: Int,
        )

        /**
         * One Item per selector. departure is the only optional one, so the domain list built from
         * it has four or five entries.
         */
        data class Configurator(
            @JsonProperty("departure") val departure: Item?,
            @JsonProperty("catering") val catering: Item,
            @JsonProperty("date") val date: Item,
            @JsonProperty("participants") val participants: Item,
            @JsonProperty("transport") val transport: Item,
        ) {
            /**
             * All five strings are copied into OfferBasic.Configurator, and toOfferBasic attaches
             * the type from the field the item came from.
             */
            data class Item(
                @JsonProperty("dropdownValue") val dropdownValue: String,
                @JsonProperty("headerValue") val headerValue: String,
                @JsonProperty("iconUrl") val iconUrl: String,
                @JsonProperty("inactiveIconUrl") val inactiveIconUrl: String,
                @JsonProperty("title") val title: String,
            )
        }

        /**
         * Grouped facility list; a null data maps to an empty allFacilities list in the domain.
         */
        data class AllFacilities(
            @JsonProperty("data") val data: List<Data>?,
        ) {
            /**
             * label names the group. The facilities list inside it is declared non-null and mapped
             * entry by entry.
             */
            data class Data(
                @JsonProperty("facilities") val facilities: List<Facilities.Data>,
                @JsonProperty("label") val label: String,
            )
        }

        /**
         * Each boolean maps one-to-one to isOfferDedicated, isOfferFirstMinute and
         * isOfferLastMinute.
         */
        data class Flags(
            @JsonProperty("isDedicated") val isDedicated: Boolean,
            @JsonProperty("isFirstMinute") val isFirstMinute: Boolean,
            @JsonProperty("isLastMinute") val isLastMinute: Boolean,
        )
    }

    /**
     * Nested directly in OfferBasicResponse, not inside Data, and referenced from
     * Data.description. Its inner Data.Description is a different class that describes one text
     * section.
     */
    data class Description(
        @JsonProperty("data") val data: Data,
        @JsonProperty("meta") val meta: Meta,
    ) {
        /**
         * attachments may be null and becomes an empty list, while the description sections list
         * is declared non-null.
         */
        data class Data(
            @JsonProperty("attachments") val attachments: List<Attachment>?,
            @JsonProperty("description") val description: List<Description>,
        ) {
            /**
             * A null label becomes an empty attachment title; text, url and icon become content,
             * link and iconUrl.
             */
            data class Attachment(
                @JsonProperty("label") val label: String?,
                @JsonProperty("text") val text: String,
                @JsonProperty("url") val url: String,
                @JsonProperty("icon") val icon: String,
            )

            /**
             * One labelled section whose text is a list of formatted segments. A null text list
             * becomes an empty FormattedText rather than a null one.
             */
            data class Description(
                @JsonProperty("label") val label: String,
                @JsonProperty("text") val text: List<FormattedTextResponse>?,
            )
        }

        /**
         * Expand settings and a header title for the description block.
         */
        data class Meta(
            @JsonProperty("expandable") val expandable: Expandable,
            @JsonProperty("header") val header: Header,
        ) {
            /**
             * count and showMoreLabel are copied into OfferBasic.Description, while type is not
             * read by toOfferBasic.
             */
            data class Expandable(
                @JsonProperty("count") val count: Int,
                @JsonProperty("showMoreLabel") val showMoreLabel: String,
                @JsonProperty("type") val type: String,
            )

            /**
             * title becomes Description.headerTitle.
             */
            data class Header(
                @JsonProperty("title") val title: String,
            )
        }
    }

    /**
     * Optional promotion block; toOfferBasic converts only the first entry of data.
     */
    data class Promotion(
        @JsonProperty("data") val data: List<Data>?,
        @JsonProperty("meta") val meta: Meta,
    ) {
        /**
         * The first entry's icon becomes iconUrl, label becomes type, and its description segments
         * become the promotion title.
         */
        data class Data(
            @JsonProperty("description") val description: List<FormattedTextResponse>,
            @JsonProperty("icon") val icon: String,
            @JsonProperty("label") val label: String,
        )

        /**
         * Header title and expandable count for the promotion block.
         */
        data class Meta(
            @JsonProperty("expandable") val expandable: Expandable,
            @JsonProperty("header") val header: Header,
        ) {
            /**
             * count becomes Promotion.expandableCount, while type is not read by toOfferBasic.
             */
            data class Expandable(
                @JsonProperty("count") val count: Int,
                @JsonProperty("type") val type: String,
            )

            /**
             * title becomes Promotion.headerTitle.
             */
            data class Header(
                @JsonProperty("title") val title: String,
            )
        }
    }

    /**
     * A non-null hash argument wins over the response's own hash, and if both are null the result
     * is an empty string. For example, toOfferBasic("abc") gives "abc" whatever data.hash holds,
     * while toOfferBasic() with data.hash = null gives "". The promotion is kept only when it
     * exists and its data list is non-null and non-empty. That check makes the later
     * promotion.data!! and first() calls succeed, so a promotion with an empty list becomes null
     * and does not throw.
     */
    fun toOfferBasic(hash: String? = null): OfferBasic {
        // The configurators are listed in a fixed order: participants, date, catering, departure,
        // then transport. listOfNotNull removes only the departure slot when it is null, so the
        // order of the others is unchanged. Weather conversion is handed to
        // toAvailableWeatherMonth. The facilities top list and the grouped list map their entries
        // the same way, each from its own source.
        return OfferBasic(
            hash = hash ?: data.hash.orEmpty(),
            offerId = data.`object`.id,
            offerCode = data.`object`.code,
            offerName = meta.header.title,
            offerSubname = meta.header.subtitle,
            offerTypeId = data.details.offerTypeId,
            offerTypeCode = data.details.offerCode,
            offerTypeCountry = data.`object`.countryName,
            offerTypeRegion = data.`object`.regionName,
            offerTypeCity = data.`object`.cityName,
            offerTypeCountryId = data.`object`.countryId,
            offerTypeRegionId = data.`object`.regionId,
            offerTypeCityId = data.`object`.cityId,
            offerTypeCountryCode = data.`object`.countryCode,
            offerTypeProviderCode = data.details.providerCode,
            offerTypeProviderName = data.details.providerName,
            offerTypeProviderId = data.details.providerId,
            offerTypeDuration = data.details.duration,
            offerTypeCategory = data.`object`.category,
            offerTypeLabels = data.labels
                .orEmpty()
                .map(Data.Label::toOfferBasicLabel)
                .toImmutableList(),
            offerTypeRating = data.`object`.rating.let { rating ->
                OfferBasic.Rating(
                    count = rating.count,
                    valueLabel = rating.valueLabel,
                    ratingLabel = rating.ratingLabel,
                    opinionsLabel = rating.opinionsLabel,
                    opinionsHeaderLabel = rating.opinionsHeaderLabel,
                    value = rating.value,
                )
            },
            media = data.media.toOfferBasicMedia(),
            mapTransportTypeId = data.details.transportTypeId,
            // the departure configurator is optional and left out when missing
            configurators = listOfNotNull(
                OfferBasic.Configurator(
                    title = data.configurator.participants.title,
                    iconUrl = data.configurator.participants.iconUrl,
                    inactiveIconUrl = data.configurator.participants.inactiveIconUrl,
                    headerValue = data.configurator.participants.headerValue,
                    dropdownValue = data.configurator.participants.dropdownValue,
                    type = OfferBasic.Configurator.Type.Participants,
                ),
                OfferBasic.Configurator(
                    title = data.configurator.date.title,
                    iconUrl = data.configurator.date.iconUrl,
                    inactiveIconUrl = data.configurator.date.inactiveIconUrl,
                    headerValue = data.configurator.date.headerValue,
                    dropdownValue = data.configurator.date.dropdownValue,
                    type = OfferBasic.Configurator.Type.Date,
                ),
                OfferBasic.Configurator(
                    title = data.configurator.catering.title,
                    iconUrl = data.configurator.catering.iconUrl,
                    inactiveIconUrl = data.configurator.catering.inactiveIconUrl,
                    headerValue = data.configurator.catering.headerValue,
                    dropdownValue = data.configurator.catering.dropdownValue,
                    type = OfferBasic.Configurator.Type.Catering,
                ),
                data.configurator.departure?.let { departure ->
                    OfferBasic.Configurator(
                        title = departure.title,
                        iconUrl = departure.iconUrl,
                        inactiveIconUrl = departure.inactiveIconUrl,
                        headerValue = departure.headerValue,
                        dropdownValue = departure.dropdownValue,
                        type = OfferBasic.Configurator.Type.Departure,
                    )
                },
                OfferBasic.Configurator(
                    title = data.configurator.transport.title,
                    iconUrl = data.configurator.transport.iconUrl,
                    inactiveIconUrl = data.configurator.transport.inactiveIconUrl,
                    headerValue = data.configurator.transport.headerValue,
                    dropdownValue = data.configurator.transport.dropdownValue,
                    type = OfferBasic.Configurator.Type.Transport,
                ),
            ).toImmutableList(),
            latitude = data.`object`.latitude,
            longitude = data.`object`.longitude,
            objectName = data.`object`.name,
            advantages = OfferBasic.Advantages(
                title = data.advantages.meta.header.title,
                data = data.advantages.data?.toImmutableList(),
            ),
            description = OfferBasic.Description(
                expandableCount = data.description.meta.expandable.count,
                headerTitle = data.description.meta.header.title,
                expandableShowMoreLabel = data.description.meta.expandable.showMoreLabel,
                data = data.description.data.description
                    .map { description ->
                        OfferBasic.DescriptionDetail(
                            label = description.label,
                            text = description.text
                                .orEmpty()
                                .map(FormattedTextResponse::toFormattedTextSegment)
                                .toImmutableList()
                                .let(::FormattedText),
                        )
                    }
                    .toImmutableList(),
                attachments = data.description.data.attachments
                    .orEmpty()
                    .map { attachment ->
                        OfferBasic.Attachment(
                            title = attachment.label.orEmpty(),
                            content = attachment.text,
                            link = attachment.url,
                            iconUrl = attachment.icon,
                        )
                    }
                    .toImmutableList(),
            ),
            promotion = data.promotion
                ?.takeIf { !it.data.isNullOrEmpty() }
                ?.let { promotion ->
                    OfferBasic.Promotion(
                        headerTitle = promotion.meta.header.title,
                        iconUrl = promotion.data!!.first().icon,
                        expandableCount = promotion.meta.expandable.count,
                        type = promotion.data.first().label,
                        title = promotion.data.first().description
                            .map(FormattedTextResponse::toFormattedTextSegment)
                            .toImmutableList()
                            .let(::FormattedText),
                    )
                },
            availableWeatherMonth = data.weather.toAvailableWeatherMonth(),
            buyTitle = meta.buyLabel,
            bookTitle = meta.bookLabel,
            offerDepartureDate = data.details.departureDate,
            offerDepartureCode = data.details.departureCode,
            offerDepartureName = data.details.departureName,
            offerDepartureReturnDate = data.details.returnDate,
            offerDepartureId = data.details.departureId,
            offerPriceValue = data.maxPrice.price,
            offerPriceCurrency = data.maxPrice.currency,
            offerDepartureCateringId = data.details.cateringId,
            offerDepartureCateringName = data.details.cateringName,
            offerDepartureTypeId = data.details.offerTypeId,
            offerTotalPriceTitle = meta.totalPriceLabel,
            offerTourPriceTitle = meta.tourPriceLabel,
            offerFacilities = OfferFacilities(
                title = data.facilities.meta.header.title,
                showMoreLabel = data.facilities.meta.expandable.showMoreLabel,
                topFacilities = data.facilities.data.orEmpty().map { facility ->
                    OfferFacility(
                        label = facility.attributes.label,
                        icon = facility.attributes.icon,
                    )
                }.toImmutableList(),
                allFacilities = data.allFacilities.data.orEmpty().map { facilityGroup ->
                    OfferFacilitiesGroup(
                        label = facilityGroup.label,
                        facilities = facilityGroup.facilities.map { facility ->
                            OfferFacility(
                                label = facility.attributes.label,
                                icon = facility.attributes.icon,
                            )
                        }.toImmutableList(),
                    )
                }.toImmutableList(),
            ),
            isOfferSki = data.details.isSki,
            isOfferDedicated = data.flags.isDedicated,
            isOfferFirstMinute = data.flags.isFirstMinute,
            isOfferLastMinute = data.flags.isLastMinute,
            citySlug = data.`object`.citySlug,
            countrySlug = data.`object`.countrySlug,
            regionSlug = data.`object`.regionSlug,
            slug = data.`object`.slug,
        )
    }
}
