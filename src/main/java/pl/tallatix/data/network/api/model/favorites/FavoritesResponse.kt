/*
 * Models the favourites JSON response as a tree of read-only data classes bound by Jackson's
 * @JsonProperty names, and converts that tree into the domain WishList. The tree splits into Data,
 * which holds the saved offers and their count, and Meta, which holds screen texts, icons and
 * price wording. toWishList is the only declared function. It flattens Meta into list-level fields
 * and maps each Data favourite into a WishList.Item, nested type by nested type.
 */
package pl.tallatix.data.network.api.model.favorites

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.favorites.model.WishList

/**
 * data and meta are non-nullable, so toWishList reads both branches without null checks.
 */
data class FavoritesResponse(
    @JsonProperty("data") val data: Data,
    @JsonProperty("meta") val meta: Meta
) {
    /**
     * favouritesCount is passed on as given and is never compared with the list size. A count of 5
     * with a null favourites list therefore yields a WishList with count 5 and no items.
     */
    data class Data(
        @JsonProperty("favourites") val favourites: List<Favourite>?,
        @JsonProperty("favouritesCount") val favouritesCount: Int
    ) {
        /**
         * One saved offer. Its Int id becomes Item.offerId, while favouritesOfferId is a separate
         * String passed on as favoritesOfferId. kidsBirthDates is handed over unchanged as the
         * kidsAges strings, without being converted to ages.
         */
        data class Favourite(
            @JsonProperty("adults") val adults: Int,
            @JsonProperty("catering") val catering: Catering,
            @JsonProperty("departure") val departure: Departure,
            @JsonProperty("favouritesOfferId") val favouritesOfferId: String,
            @JsonProperty("flags") val flags: Flags,
            @JsonProperty("id") val id: Int,
            @JsonProperty("hash") val hash: String,
            @JsonProperty("image") val image: Image,
            @JsonProperty("kidsBirthDates") val kidsBirthDates: List<String>?,
            @JsonProperty("label") val label: String,
            @JsonProperty("localisation") val localisation: Localisation,
            @JsonProperty("object") val objectX: Object,
            @JsonProperty("price") val price: Price,
            @JsonProperty("promotions") val promotions: List<String>?,
            @JsonProperty("provider") val provider: Provider,
            @JsonProperty("rating") val rating: Rating,
            @JsonProperty("transport") val transport: Transport
        ) {
            /**
             * Copied field by field into WishList.Item.Catering, in the same way that Departure is
             * copied into its own domain type.
             */
            data class Catering(
                @JsonProperty("id") val id: Int,
                @JsonProperty("label") val label: String
            )

            data class Departure(
                @JsonProperty("id") val id: Int,
                @JsonProperty("label") val label: String
            )

            /**
             * Each of the three booleans is copied one to one into WishList.Item.Flags.
             */
            data class Flags(
                @JsonProperty("isDedicated") val isDedicated: Boolean,
                @JsonProperty("isFirstMinute") val isFirstMinute: Boolean,
                @JsonProperty("isLastMinute") val isLastMinute: Boolean
            )

            /**
             * Only url exists here, and it becomes Item.image as a plain String.
             */
            data class Image(
                @JsonProperty("url") val url: String
            )

            /**
             * city, country and region all map to the same Geo type, which carries only an id and
             * a name.
             */
            data class Localisation(
                @JsonProperty("city") val city: City,
                @JsonProperty("country") val country: Country,
                @JsonProperty("label") val label: String,
                @JsonProperty("region") val region: Region
            ) {
                data class City(
                    @JsonProperty("id") val id: Int,
                    @JsonProperty("name") val name: String
                )

                /**
                 * iso2Code is nullable and toWishList never reads it, so its value does not reach
                 * the domain model.
                 */
                data class Country(
                    @JsonProperty("id") val id: Int,
                    @JsonProperty("iso2Code") val iso2Code: String?,
                    @JsonProperty("name") val name: String
                )

                data class Region(
                    @JsonProperty("id") val id: Int,
                    @JsonProperty("name") val name: String
                )
            }

            /**
             * category arrives as a Double and is narrowed with toFloat() into objectCategory. For
             * example, 4.5 becomes 4.5f, while digits beyond Float precision are rounded.
             */
            data class Object(
                @JsonProperty("category") val category: Double,
                @JsonProperty("id") val id: Int
            )

            /**
             * label is already formatted text and is passed through as priceLabel.
             */
            data class Price(
                @JsonProperty("label") val label: String
            )

            /**
             * name stays nullable all the way into WishList.Item.Provider, unlike the tooltip
             * header, which gets a default.
             */
            data class Provider(
                @JsonProperty("code") val code: String,
                @JsonProperty("id") val id: Int,
                @JsonProperty("name") val name: String?
            )

            /**
             * value is kept as a Double in the domain Rating, with no narrowing, unlike
             * Object.category.
             */
            data class Rating(
                @JsonProperty("opinionsLabel") val opinionsLabel: String,
                @JsonProperty("ratingLabel") val ratingLabel: String,
                @JsonProperty("value") val value: Double,
                @JsonProperty("valueLabel") val valueLabel: String
            )

            /**
             * startDate and endDate stay unparsed Strings. nights and duration are copied
             * separately, with no check that they agree with each other or with the dates.
             */
            data class Transport(
                @JsonProperty("endDate") val endDate: String,
                @JsonProperty("id") val id: Int,
                @JsonProperty("label") val label: String,
                @JsonProperty("nights") val nights: Int,
                @JsonProperty("duration") val duration: Int,
                @JsonProperty("startDate") val startDate: String
            )
        }
    }

    /**
     * Screen configuration for the list. It is spread across several WishList fields rather than
     * kept as one object.
     */
    data class Meta(
        @JsonProperty("favourite") val favourite: Favourite,
        @JsonProperty("favouritesCounterLabel") val favouritesCounterLabel: String,
        @JsonProperty("header") val header: Header,
        @JsonProperty("infoBox") val infoBox: InfoBox,
        @JsonProperty("labels") val labels: Labels,
        @JsonProperty("price") val price: Price
    ) {
        /**
         * toWishList never reads backgroundColor or icon, so Meta.favourite does not reach the
         * domain model.
         */
        data class Favourite(
            @JsonProperty("backgroundColor") val backgroundColor: String,
            @JsonProperty("icon") val icon: String
        )

        data class Header(
            @JsonProperty("title") val title: String
        )

        /**
         * Becomes WishList.LoginData, where signInButton maps to loginBtn and signUpButton maps to
         * registerBtn.
         */
        data class InfoBox(
            @JsonProperty("icon") val icon: String,
            @JsonProperty("signInButton") val signInButton: ButtonText,
            @JsonProperty("signUpButton") val signUpButton: ButtonText,
            @JsonProperty("text") val text: String
        ) {
            /**
             * Only the wrapped text is unwrapped. The wrapper type itself does not reach the
             * domain model.
             */
            data class ButtonText(
                @JsonProperty("text") val text: String
            )
        }

        /**
         * Both labels move to top-level WishList fields rather than into a nested object.
         */
        data class Labels(
            @JsonProperty("checkPriceLabel") val checkPriceLabel: String,
            @JsonProperty("customLabel") val customLabel: String
        )

        /**
         * The tooltip is flattened into three tooltip* fields on WishList.PriceData.
         */
        data class Price(
            @JsonProperty("prefix") val prefix: String,
            @JsonProperty("suffix") val suffix: String,
            @JsonProperty("tooltip") val tooltip: Tooltip
        ) {
            /**
             * header is the only nullable field in this branch, and it is replaced with "" when it
             * is null.
             */
            data class Tooltip(
                @JsonProperty("icon") val icon: String,
                @JsonProperty("text") val text: String,
                @JsonProperty("header") val header: String?
            )
        }
    }

    /**
     * isOverLimit is not read from the response. The caller decides it and it is copied straight
     * into isOverLimit, so it is false unless passed. Null lists (favourites, promotions,
     * kidsBirthDates) become empty immutable lists, and favourites keep the server's order.
     */
    fun toWishList(isOverLimit: Boolean = false): WishList = with(this) {
        // Builds the whole WishList in a single expression. Every value is read from the
        // already-deserialized tree, so nothing here performs I/O or changes state.
        WishList(
            title = meta.header.title,
            counterLabel = meta.favouritesCounterLabel,
            count = data.favouritesCount,
            loginData = meta.infoBox.run {
                // Inside run, the receiver is meta.infoBox, so text and icon refer to InfoBox's
                // properties and not to any outer names.
                WishList.LoginData(
                    loginBtn = signInButton.text,
                    registerBtn = signUpButton.text,
                    text = text,
                    icon = icon
                )
            },
            priceData = meta.price.run {
                // The receiver is meta.price, so prefix and suffix come from Meta.Price and not
                // from a favourite's Price.
                WishList.PriceData(
                    prefix = prefix,
                    suffix = suffix,
                    tooltipIcon = tooltip.icon,
                    tooltipText = tooltip.text,
                    tooltipHeader = tooltip.header ?: ""
                )
            },
            checkPriceLabel = meta.labels.checkPriceLabel,
            customLabel = meta.labels.customLabel,
            isOverLimit = isOverLimit,
            items = data.favourites.orEmpty().map { favourite ->
                WishList.Item(
                    offerId = favourite.id,
                    hash = favourite.hash,
                    image = favourite.image.url,
                    favoritesOfferId = favourite.favouritesOfferId,
                    objectId = favourite.objectX.id,
                    objectCategory = favourite.objectX.category.toFloat(),
                    priceLabel = favourite.price.label,
                    label = favourite.label,
                    promotions = favourite.promotions.orEmpty().toImmutableList(),
                    adults = favourite.adults,
                    kidsAges = favourite.kidsBirthDates.orEmpty().toImmutableList(),
                    catering = WishList.Item.Catering(
                        id = favourite.catering.id,
                        label = favourite.catering.label
                    ),
                    departure = WishList.Item.Departure(
                        id = favourite.departure.id,
                        label = favourite.departure.label
                    ),
                    flags = WishList.Item.Flags(
                        isDedicated = favourite.flags.isDedicated,
                        isFirstMinute = favourite.flags.isFirstMinute,
                        isLastMinute = favourite.flags.isLastMinute
                    ),
                    localisation = favourite.localisation.run {
                        // The receiver is favourite.localisation, so label here is
                        // Localisation.label, not the favourite's own label used for Item.label.
                        WishList.Item.Localisation(
                            city = WishList.Item.Localisation.Geo(
                                id = city.id,
                                name = city.name,
                            ),
                            country = WishList.Item.Localisation.Geo(
                                id = country.id,
                                name = country.name,
                            ),
                            label = label,
                            region = WishList.Item.Localisation.Geo(
                                id = region.id,
                                name = region.name,
                            )
                        )
                    },
                    provider = WishList.Item.Provider(
                        code = favourite.provider.code,
                        id = favourite.provider.id,
                        name = favourite.provider.name
                    ),
                    rating = WishList.Item.Rating(
                        opinionsLabel = favourite.rating.opinionsLabel,
                        ratingLabel = favourite.rating.ratingLabel,
                        value = favourite.rating.value,
                        valueLabel = favourite.rating.valueLabel
                    ),
                    transport = WishList.Item.Transport(
                        endDate = favourite.transport.endDate,
                        id = favourite.transport.id,
                        label = favourite.transport.label,
                        nights = favourite.transport.nights,
                        duration = favourite.transport.duration,
                        startDate = favourite.transport.startDate
                    )
                )
            }.toImmutableList()
        )
    }
}
