/*
 * Turns the offer listing JSON response into the domain OfferListing used by search. Jackson binds
 * the payload through the @JsonProperty names into OfferListingResponse, its Meta block and a list
 * of Data items. toOfferListing then builds the domain object, calling Data.toOfferListingItem for
 * each item. Absent nullable parts become empty lists, empty strings or null along the way, so the
 * domain model gets immutable lists and never a null list.
 */
package pl.tallatix.data.network.api.model.offer.listing

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.search.listing.model.OfferListing
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem.OfferListingCommonItem
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem.OfferListingDeparture
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem.OfferListingHighlight
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem.OfferListingImage
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem.OfferListingLocalization
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem.OfferListingPrice
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem.OfferListingPromotion
import pl.tallatix.domain.features.search.listing.model.OfferListing.OfferListingItem.OfferListingRating

/**
 * The root of the response: the offers sit in data, and meta holds paging and page-level
 * presentation text. data is nullable and is read only through toOfferListing, which treats a
 * missing list as empty.
 */
data class OfferListingResponse(
    @JsonProperty("data") val data: List<Data>?,
    @JsonProperty("meta") val meta: Meta
) {
    /**
     * Page-level metadata. count, total and cursor are copied unchanged into OfferListing, and the
     * other blocks are reshaped there into its header, banner, explainer and form-key arguments.
     */
    data class Meta(
        @JsonProperty("count") val count: Int,
        @JsonProperty("cursor") val cursor: String,
        @JsonProperty("header") val header: Header,
        @JsonProperty("banner") val banner: Banner?,
        @JsonProperty("label") val label: List<FormattedTextResponse>,
        @JsonProperty("total") val total: Int,
        @JsonProperty("labels") val labels: Labels,
        @JsonProperty("formKeys") val formKeys: FormKeys
    ) {
        /**
         * Only icon is optional, and toOfferListing swaps a missing icon for an empty string.
         */
        data class Header(
            @JsonProperty("title") val title: String,
            @JsonProperty("icon") val icon: String?
        )

        /**
         * Optional promo banner, copied field by field into OfferListing.Banner when present;
         * target may stay null.
         */
        data class Banner(
            @JsonProperty("imageUrl") val imageUrl: String,
            @JsonProperty("position") val position: Int,
            @JsonProperty("target") val target: String?
        )

        /**
         * Four texts spread over two places: checkPriceLabel becomes its own OfferListing
         * argument, and the three explainPrice texts are bundled into OfferListing.Explainer.
         */
        data class Labels(
            @JsonProperty("checkPriceLabel") val checkPriceLabel: String,
            @JsonProperty("explainPriceButton") val explainPriceButton: String,
            @JsonProperty("explainPriceHeader") val explainPriceHeader: String,
            @JsonProperty("explainPriceLabel") val explainPriceLabel: String
        )

        /**
         * Only formForExclude is read, and it is passed on as the last OfferListing argument.
         */
        data class FormKeys(
            @JsonProperty("formForExclude") val formForExclude: String
        )
    }

    /**
     * One offer in the listing, turned into a domain OfferListingItem by toOfferListingItem. The
     * "object" key is bound to objectX because object is a Kotlin keyword and cannot be a plain
     * property name.
     */
    data class Data(
        @JsonProperty("hash") val hash: String,
        @JsonProperty("catering") val catering: Catering,
        @JsonProperty("departure") val departure: Departure,
        @JsonProperty("highlight") val highlight: OfferListingResponse.Data.Highlight?,
        @JsonProperty("id") val id: Int,
        @JsonProperty("image") val image: Image,
        @JsonProperty("label") val label: String,
        @JsonProperty("labels") val labels: List<Label>?,
        @JsonProperty("localisation") val localisation: Localization,
        @JsonProperty("object") val objectX: Object,
        @JsonProperty("price") val price: Price,
        @JsonProperty("promotions") val promotions: List<Promotion>?,
        @JsonProperty("provider") val provider: Provider,
        @JsonProperty("flags") val flags: Flags,
        @JsonProperty("rating") val rating: Rating,
        @JsonProperty("showLowestPrice") val showLowestPrice: Boolean?,
        @JsonProperty("transport") val transport: Transport
    ) {
        /**
         * Mapped as-is into an OfferListingCommonItem.
         */
        data class Catering(
            @JsonProperty("id") val id: Int,
            @JsonProperty("label") val label: String
        )

        /**
         * A missing alternatives list becomes an empty immutable list in OfferListingDeparture.
         */
        data class Departure(
            @JsonProperty("alternatives") val alternatives: List<String>?,
            @JsonProperty("id") val id: Int,
            @JsonProperty("label") val label: String
        )

        /**
         * Every field is optional here, but toOfferListingItem drops the whole highlight unless
         * value and textColor are both present.
         */
        data class Highlight(
            @JsonProperty("textColor") val textColor: String?,
            @JsonProperty("icon") val icon: String?,
            @JsonProperty("value") val value: String?,
            @JsonProperty("backgroundColor") val backgroundColor: String?,
            @JsonProperty("topColor") val topColor: String?,
            @JsonProperty("iconOnRight") val iconOnRight: Boolean?
        )

        /**
         * Only url is required; a missing alternatives list is mapped to an empty list.
         */
        data class Image(
            @JsonProperty("alternatives") val alternatives: List<String>?,
            @JsonProperty("url") val url: String
        )

        /**
         * Plain colored tags. toOfferListingItem turns each one into an OfferListingHighlight that
         * carries only text and color.
         */
        data class Label(
            @JsonProperty("color") val color: String,
            @JsonProperty("label") val label: String
        )

        /**
         * label is the combined place text; the country, region and city names and ids are
         * flattened into separate OfferListingLocalization fields.
         */
        data class Localization(
            @JsonProperty("label") val label: String,
            @JsonProperty("country") val country: LocalizedName,
            @JsonProperty("region") val region: LocalizedName,
            @JsonProperty("city") val city: LocalizedName
        ) {
            /**
             * A shared id and name pair used for the country, region and city levels.
             */
            data class LocalizedName(
                @JsonProperty("id") val id: Int,
                @JsonProperty("name") val name: String
            ) {
                // Printed under the "Data" prefix
                override fun toString(): String = "Data(id=$id, name=$name)"
            }
        }

        /**
         * category may be absent or fractional; it goes through unchanged as the category of an
         * OfferListingCommonItem.
         */
        data class Object(
            @JsonProperty("category") val category: Double?,
            @JsonProperty("id") val id: Int
        )

        /**
         * value is an Int amount with a separate currency code. The old-price and tooltip texts
         * are optional and passed on as they are.
         */
        data class Price(
            @JsonProperty("currency") val currency: String,
            @JsonProperty("oldLabel") var oldLabel: String?,
            @JsonProperty("oldToolTip") var oldToolTip: String?,
            @JsonProperty("toolTip") val toolTip: String?,
            @JsonProperty("type") val type: OfferListingPriceTypeResponse,
            @JsonProperty("value") val value: Int
        )

        enum class OfferListingPriceTypeResponse {
            /**
             * The annotated names match the constant names, so renaming a constant in Kotlin would
             * not change the JSON it accepts.
             */
            @JsonProperty("Person")
            Person,

            @JsonProperty("Total")
            Total
        }

        /**
         * Each promotion's texts are formatted segments that toOfferListingItem wraps into a
         * single FormattedText.
         */
        data class Promotion(
            @JsonProperty("color") val color: String,
            @JsonProperty("icon") val icon: String,
            @JsonProperty("texts") val texts: List<FormattedTextResponse>
        )

        /**
         * Copied field by field into OfferListingItem.Provider.
         */
        data class Provider(
            @JsonProperty("id") val id: Int,
            @JsonProperty("label") val label: String,
            @JsonProperty("code") val code: String
        )

        /**
         * The three booleans are required and copied directly into OfferListingItem.Flags.
         */
        data class Flags(
            @JsonProperty("isLastMinute") val isLastMinute: Boolean,
            @JsonProperty("isFirstMinute") val isFirstMinute: Boolean,
            @JsonProperty("isDedicated") val isDedicated: Boolean
        )

        /**
         * value is numeric, and the three labels are display strings passed on without formatting.
         */
        data class Rating(
            @JsonProperty("opinionsLabel") val opinionsLabel: String,
            @JsonProperty("valueLabel") val valueLabel: String,
            @JsonProperty("ratingLabel") val ratingLabel: String,
            @JsonProperty("value") val value: Double
        )

        /**
         * Dates stay as the strings received, with no parsing. nights and duration are copied
         * separately into an OfferListingCommonItem.
         */
        data class Transport(
            @JsonProperty("endDate") val endDate: String,
            @JsonProperty("nights") val nights: Int,
            @JsonProperty("duration") val duration: Int,
            @JsonProperty("id") val id: Int,
            @JsonProperty("label") val label: String,
            @JsonProperty("startDate") val startDate: String
        )

        /**
         * Builds the domain item straight from the bound fields, with no lookups and no shared
         * state. Nullable lists become empty immutable lists, and the optional highlight may
         * collapse to null.
         */
        fun toOfferListingItem() = OfferListingItem(
            value = id,
            label = label,
            hash = hash,
            image = OfferListingImage(
                image.url,
                image.alternatives.orEmpty().toImmutableList()
            ),
            highlight = highlight?.let {
                // Both value and textColor are needed to show a highlight. For example,
                // {value:"Hit", textColor:null} gives highlight = null, and the other four fields
                // may still be null on a kept highlight.
                if (it.value != null && it.textColor != null) {
                    // The arguments are positional: value, icon, textColor, backgroundColor,
                    // topColor, iconOnRight.
                    OfferListingHighlight(
                        it.value,
                        it.icon,
                        it.textColor,
                        it.backgroundColor,
                        it.topColor,
                        it.iconOnRight,
                    )
                } else null
            },
            departure = OfferListingDeparture(
                departure.id,
                departure.label,
                departure.alternatives.orEmpty().toImmutableList()
            ),
            provider = OfferListingItem.Provider(
                provider.id,
                provider.label,
                provider.code
            ),
            catering = OfferListingCommonItem(
                catering.id,
                catering.label
            ),
            `object` = OfferListingCommonItem(
                objectX.id,
                category = objectX.category
            ),
            localization = OfferListingLocalization(
                countryId = localisation.country.id,
                localizationLabel = localisation.label,
                countryName = localisation.country.name,
                regionId = localisation.region.id,
                regionName = localisation.region.name,
                cityId = localisation.city.id,
                cityName = localisation.city.name
            ),
            transport = OfferListingCommonItem(
                id = transport.id,
                label = transport.label,
                nights = transport.nights,
                endDate = transport.endDate,
                startDate = transport.startDate,
                duration = transport.duration
            ),
            price = OfferListingPrice(
                value = price.value,
                currency = price.currency,
                oldLabel = price.oldLabel,
                oldToolTip = price.oldToolTip,
                toolTip = price.toolTip,
                type = when (price.type) {
                    // This when is used as an expression over the enum, so it must cover every
                    // constant. Adding a constant to OfferListingPriceTypeResponse stops
                    // compilation until it is mapped here.
                    OfferListingPriceTypeResponse.Person -> OfferListingPrice.OfferListingPriceType.Person
                    // Each response type maps one to one onto the domain type of the same name.
                    OfferListingPriceTypeResponse.Total -> OfferListingPrice.OfferListingPriceType.Total
                }
            ),
            labels = labels.orEmpty().map {
                // Labels reuse the highlight model, with the label text as value and its color in
                // the textColor slot. Icon, background, top color and iconOnRight are always null,
                // so a {color:"red", label:"New"} entry becomes OfferListingHighlight("New", null,
                // "red", null, null, null).
                OfferListingHighlight(
                    it.label,
                    null,
                    it.color,
                    null,
                    null,
                    null,
                )
            }.toImmutableList(),
            rating = OfferListingRating(
                ratingLabel = rating.ratingLabel,
                valueLabel = rating.valueLabel,
                opinionsLabel = rating.opinionsLabel,
                value = rating.value
            ),
            promotions = promotions.orEmpty().map {
                // The inner map turns each FormattedTextResponse into a segment, so a promotion
                // with three texts gives a FormattedText of three segments in the same order.
                OfferListingPromotion(
                    color = it.color,
                    icon = it.icon,
                    texts = FormattedText(it.texts.map { it.toFormattedTextSegment() }.toImmutableList())
                )
            }.toImmutableList(),
            flags = OfferListingItem.Flags(
                isLastMinute = flags.isLastMinute,
                isFirstMinute = flags.isFirstMinute,
                isDedicated = flags.isDedicated
            )
        )
    }

    /**
     * Builds the domain listing from positional arguments, so their order must match
     * OfferListing's constructor. A null data gives an empty item list, a null header icon gives
     * an empty string, and a null banner gives a null banner. The Explainer is built from header,
     * label and button, in that order.
     */
    fun toOfferListing() = OfferListing(
        data?.map { it.toOfferListingItem() }.orEmpty().toImmutableList(),
        meta.count,
        meta.total,
        meta.cursor,
        meta.header.title,
        meta.header.icon.orEmpty(),
        FormattedText(
            meta.label.map(FormattedTextResponse::toFormattedTextSegment).toImmutableList()
        ),
        meta.banner?.let { banner ->
            OfferListing.Banner(
                imageUrl = banner.imageUrl,
                position = banner.position,
                target = banner.target,
            )
        },
        OfferListing.Explainer(
            meta.labels.explainPriceHeader,
            meta.labels.explainPriceLabel,
            meta.labels.explainPriceButton,
        ),
        meta.labels.checkPriceLabel,
        meta.formKeys.formForExclude,
    )
}
