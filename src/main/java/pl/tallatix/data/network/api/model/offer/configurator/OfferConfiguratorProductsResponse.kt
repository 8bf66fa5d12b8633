/*
 * Turns the JSON payload of the offer configurator's add-on products into the domain
 * OfferConfiguratorProducts model. The response is read through Jackson's JsonProperty names and
 * holds five nullable sections (insurance, luggage, parking, promise, others) next to a block of
 * labels for the whole screen. Each section class except Other has its own item list, its own meta
 * labels and a toProducts method, and the top-level toProducts calls each of them and assembles
 * the result. A section that is missing or has a null or empty item list becomes null in the
 * domain model, while "others" becomes an empty list. Parking prices arrive as Int, insurance and
 * promise prices as Float rounded to whole numbers, and luggage carries only a text price label.
 */
package pl.tallatix.data.network.api.model.offer.configurator

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.configurator.products.model.OfferConfiguratorProducts
import kotlin.math.roundToInt

/**
 * Root of the payload: "data" holds the product sections and "meta" the labels shared across them;
 * call toProducts after deserialization to get the domain model.
 */
data class OfferConfiguratorProductsResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta,
) {
    /**
     * Every section is nullable, so the payload may leave out any of them; the JSON key "others"
     * is read into the property named other.
     */
    data class Data(
        @JsonProperty("insurance")
        val insurance: Insurance?,
        @JsonProperty("luggage")
        val luggage: Luggage?,
        @JsonProperty("parking")
        val parking: Parking?,
        @JsonProperty("promise")
        val promise: Promise?,
        @JsonProperty("others")
        val other: Other?,
    ) {
        /**
         * Parking section: a nullable list of parking offers plus its own labels, turned into
         * OfferConfiguratorProducts.Parking by toProducts.
         */
        data class Parking(
            @JsonProperty("data")
            val data: List<Data>?,
            @JsonProperty("meta")
            val meta: Meta,
        ) {
            /**
             * One parking offer, identified by a numeric id, unlike insurance items, which use a
             * String id.
             */
            data class Data(
                @JsonProperty("id")
                val id: Int,
                @JsonProperty("name")
                val name: String,
                @JsonProperty("params")
                val params: Params,
                @JsonProperty("priceLabel")
                val priceLabel: String,
                @JsonProperty("price")
                val price: Price,
            ) {
                /**
                 * Holds the parking location as free text and whether the offer is free of charge;
                 * both are copied onto the domain item unchanged.
                 */
                data class Params(
                    @JsonProperty("address")
                    val address: String,
                    @JsonProperty("gratis")
                    val gratis: Boolean,
                )

                /**
                 * Parking price with an integer value, so no rounding happens when it is mapped.
                 */
                data class Price(
                    @JsonProperty("currency")
                    val currency: String,
                    @JsonProperty("value")
                    val value: Int,
                )
            }

            /**
             * Section labels; header.title becomes the domain title and the two other labels are
             * copied by name.
             */
            data class Meta(
                @JsonProperty("changeParameterLabel")
                val changeParameterLabel: String,
                @JsonProperty("header")
                val header: Header,
                @JsonProperty("priceSummaryLabel")
                val priceSummaryLabel: String,
            ) {
                data class Header(
                    @JsonProperty("title")
                    val title: String,
                )
            }

            /**
             * Returns null when the list is null or empty, so the screen can drop the section;
             * otherwise builds one domain item per offer, keeping their order.
             */
            fun toProducts(): OfferConfiguratorProducts.Parking? {
                // Reading data into a local lets the isNullOrEmpty contract smart-cast it to a
                // non-null list in the else branch.
                val products = data
                return if (products.isNullOrEmpty()) null else {
                    OfferConfiguratorProducts.Parking(
                        title = meta.header.title,
                        priceSummaryLabel = meta.priceSummaryLabel,
                        changeParameterLabel = meta.changeParameterLabel,
                        items = products.map {
                            // Parking prices are whole numbers, so priceOriginal is the same value
                            // as price and needs no rounding.
                            OfferConfiguratorProducts.Parking.Item(
                                id = it.id,
                                name = it.name,
                                priceLabel = it.priceLabel,
                                price = it.price.value,
                                currency = it.price.currency,
                                address = it.params.address,
                                gratis = it.params.gratis,
                                priceOriginal = it.price.value.toFloat(),
                            )
                        }.toImmutableList(),
                    )
                }
            }
        }

        /**
         * Insurance section: a nullable list of policies plus labels, turned into
         * OfferConfiguratorProducts.Insurance by toProducts.
         */
        data class Insurance(
            @JsonProperty("data")
            val data: List<Data>?,
            @JsonProperty("meta")
            val meta: Meta,
        ) {
            /**
             * One insurance policy, identified by a String id, with its price as a Float.
             */
            data class Data(
                @JsonProperty("id")
                val id: String,
                @JsonProperty("name")
                val name: String,
                @JsonProperty("params")
                val params: Params,
                @JsonProperty("priceLabel")
                val priceLabel: String,
                @JsonProperty("price")
                val price: Price,
            ) {
                /**
                 * attributes may be null in the payload and is replaced by an empty list when
                 * mapped; documents is required here and each entry becomes a domain Document.
                 */
                data class Params(
                    @JsonProperty("attributes")
                    val attributes: List<String>?,
                    @JsonProperty("documents")
                    val documents: List<Document>,
                    @JsonProperty("description")
                    val description: String,
                    @JsonProperty("gratis")
                    val gratis: Boolean,
                ) {
                    data class Document(
                        @JsonProperty("label")
                        val label: String,
                        @JsonProperty("url")
                        val url: String,
                    )
                }

                /**
                 * Price with a fractional value; toProducts keeps it both rounded and as the raw
                 * float.
                 */
                data class Price(
                    @JsonProperty("currency")
                    val currency: String,
                    @JsonProperty("value")
                    val value: Float,
                )
            }

            /**
             * detailsLabel from this block is passed on as the domain checkPriceLabel, which is
             * separate from the detailsLabel in the top-level Meta.
             */
            data class Meta(
                @JsonProperty("detailsLabel")
                val detailsLabel: String,
                @JsonProperty("header")
                val header: Header,
                @JsonProperty("priceSummaryLabel")
                val priceSummaryLabel: String,
                @JsonProperty("recommendLabel")
                val recommendLabel: String,
            ) {
                data class Header(
                    @JsonProperty("title")
                    val title: String,
                )
            }

            /**
             * Null for a null or empty list; otherwise one domain item per policy, in payload
             * order, each with its attributes and documents turned into immutable lists.
             */
            fun toProducts(): OfferConfiguratorProducts.Insurance? {
                val products = data
                return if (products.isNullOrEmpty()) null else {
                    OfferConfiguratorProducts.Insurance(
                        title = meta.header.title,
                        checkPriceLabel = meta.detailsLabel,
                        recommendLabel = meta.recommendLabel,
                        priceSummaryLabel = meta.priceSummaryLabel,
                        items = products.map {
                            // price is the rounded value and priceOriginal the exact one: for a
                            // value of 129.99 the item gets price 130 and priceOriginal 129.99,
                            // and for 49.4 it gets 49.
                            OfferConfiguratorProducts.Insurance.Item(
                                id = it.id,
                                name = it.name,
                                priceLabel = it.priceLabel,
                                price = it.price.value.roundToInt(),
                                description = it.params.description,
                                currency = it.price.currency,
                                attributes = it.params.attributes.orEmpty().toImmutableList(),
                                documents = it.params.documents.map {
                                    // Copies each document's label and url into the domain
                                    // Document type shared by insurance and promise items.
                                    OfferConfiguratorProducts.Document(
                                        label = it.label,
                                        url = it.url,
                                    )
                                }.toImmutableList(),
                                gratis = it.params.gratis,
                                priceOriginal = it.price.value,
                            )
                        }.toImmutableList(),
                    )
                }
            }
        }

        /**
         * Promise section: a nullable list of promise products plus labels, turned into
         * OfferConfiguratorProducts.Promise by toProducts.
         */
        data class Promise(
            @JsonProperty("data")
            val data: List<Data>?,
            @JsonProperty("meta")
            val meta: Meta,
        ) {
            /**
             * One promise product; it has no id field, so the domain item is known by its name and
             * other fields.
             */
            data class Data(
                @JsonProperty("name")
                val name: String,
                @JsonProperty("params")
                val params: Params,
                @JsonProperty("priceLabel")
                val priceLabel: String,
                @JsonProperty("price")
                val price: Price,
            ) {
                /**
                 * Unlike insurance, attributes here is non-null while description is nullable;
                 * toProducts turns a null description into an empty string.
                 */
                data class Params(
                    @JsonProperty("attributes")
                    val attributes: List<String>,
                    @JsonProperty("description")
                    val description: String?,
                    @JsonProperty("documents")
                    val documents: List<Document>,
                    @JsonProperty("gratis")
                    val gratis: Boolean,
                ) {
                    data class Document(
                        @JsonProperty("label")
                        val label: String,
                        @JsonProperty("url")
                        val url: String,
                    )
                }

                data class Price(
                    @JsonProperty("currency")
                    val currency: String,
                    @JsonProperty("value")
                    val value: Float,
                )
            }

            /**
             * freePromiseLabel is passed on as the domain freeLabel next to the title and price
             * summary label.
             */
            data class Meta(
                @JsonProperty("freePromiseLabel")
                val freePromiseLabel: String,
                @JsonProperty("header")
                val header: Header,
                @JsonProperty("priceSummaryLabel")
                val priceSummaryLabel: String,
            ) {
                data class Header(
                    @JsonProperty("title")
                    val title: String,
                )
            }

            /**
             * Null for a null or empty list, otherwise one domain item per product in payload
             * order.
             */
            fun toProducts(): OfferConfiguratorProducts.Promise? {
                val products = data
                return if (products.isNullOrEmpty()) null else {
                    OfferConfiguratorProducts.Promise(
                        title = meta.header.title,
                        freeLabel = meta.freePromiseLabel,
                        priceSummaryLabel = meta.priceSummaryLabel,
                        items = products.map {
                            // Rounds the Float price the same way as insurance and keeps the raw
                            // value in priceOriginal, so 19.5 gives price 20 and priceOriginal
                            // 19.5.
                            OfferConfiguratorProducts.Promise.Item(
                                name = it.name,
                                priceLabel = it.priceLabel,
                                price = it.price.value.roundToInt(),
                                description = it.params.description.orEmpty(),
                                currency = it.price.currency,
                                attributes = it.params.attributes.toImmutableList(),
                                gratis = it.params.gratis,
                                documents = it.params.documents.map {
                                    OfferConfiguratorProducts.Document(
                                        label = it.label,
                                        url = it.url,
                                    )
                                }.toImmutableList(),
                                priceOriginal = it.price.value,
                            )
                        }.toImmutableList(),
                    )
                }
            }
        }

        /**
         * Luggage section: a nullable list of luggage options plus labels, turned into
         * OfferConfiguratorProducts.Luggage by toProducts.
         */
        data class Luggage(
            @JsonProperty("data")
            val data: List<Data>?,
            @JsonProperty("meta")
            val meta: Meta,
        ) {
            /**
             * One luggage option, keyed by code and type, with no numeric price; priceLabel is
             * nullable and priceSummaryLabel is set for each item.
             */
            data class Data(
                @JsonProperty("code")
                val code: String,
                @JsonProperty("name")
                val name: String,
                @JsonProperty("params")
                val params: Params,
                @JsonProperty("priceLabel")
                val priceLabel: String?,
                @JsonProperty("priceSummaryLabel")
                val priceSummaryLabel: String,
                @JsonProperty("type")
                val type: String,
            ) {
                /**
                 * Flags copied one-for-one onto the domain item: whether the option is selected,
                 * whether it is required, and whether it applies per booking or per passenger.
                 */
                data class Params(
                    @JsonProperty("checked")
                    val checked: Boolean,
                    @JsonProperty("mandatory")
                    val mandatory: Boolean,
                    @JsonProperty("perBooking")
                    val perBooking: Boolean,
                    @JsonProperty("perPassenger")
                    val perPassenger: Boolean,
                )
            }

            /**
             * handLuggageLabel arrives as a list of formatted text segments instead of a plain
             * string, and may be null.
             */
            data class Meta(
                @JsonProperty("changeParameterLabel")
                val changeParameterLabel: String,
                @JsonProperty("checkPriceLabel")
                val checkPriceLabel: String,
                @JsonProperty("chooseLabel")
                val chooseLabel: String,
                @JsonProperty("handLuggageLabel")
                val handLuggageLabel: List<FormattedTextResponse>?,
                @JsonProperty("header")
                val header: Header,
            ) {
                data class Header(
                    @JsonProperty("title")
                    val title: String,
                )
            }

            /**
             * Null for a null or empty list; otherwise builds the section with the formatted hand
             * luggage label and one item per option in payload order.
             */
            fun toProducts(): OfferConfiguratorProducts.Luggage? {
                val items = data
                return if (items.isNullOrEmpty()) null else {
                    OfferConfiguratorProducts.Luggage(
                        title = meta.header.title,
                        chooseLabel = meta.chooseLabel,
                        checkPriceLabel = meta.checkPriceLabel,
                        changeParameterLabel = meta.changeParameterLabel,
                        handLanguageLabel = meta.handLuggageLabel?.map { it.toFormattedTextSegment() }?.let {
                            FormattedText(segments = it.toImmutableList())
                        },
                        items = items.map {
                            // The nullable priceLabel string is passed as the item's price, so the
                            // domain luggage item holds text rather than an amount.
                            OfferConfiguratorProducts.Luggage.Item(
                                code = it.code,
                                type = it.type,
                                name = it.name,
                                priceSummaryLabel = it.priceSummaryLabel,
                                price = it.priceLabel,
                                checked = it.params.checked,
                                mandatory = it.params.mandatory,
                                perPassenger = it.params.perPassenger,
                                perBooking = it.params.perBooking,
                            )
                        }.toImmutableList(),
                    )
                }
            }
        }

        /**
         * Other products carry no section meta and have no toProducts of their own; the top-level
         * toProducts maps their items directly.
         */
        data class Other(
            @JsonProperty("data")
            val data: List<Data>?,
        ) {
            /**
             * One other product, keyed by code and type, with a display label and name.
             */
            data class Data(
                @JsonProperty("code")
                val code: String,
                @JsonProperty("label")
                val label: String,
                @JsonProperty("name")
                val name: String,
                @JsonProperty("type")
                val type: String,
                @JsonProperty("params")
                val params: Params,
            ) {
                /**
                 * Same flag set as a luggage item, copied one-for-one onto
                 * OfferConfiguratorProducts.Other.
                 */
                data class Params(
                    @JsonProperty("checked")
                    val checked: Boolean,
                    @JsonProperty("mandatory")
                    val mandatory: Boolean,
                    @JsonProperty("perBooking")
                    val perBooking: Boolean,
                    @JsonProperty("perPassenger")
                    val perPassenger: Boolean,
                )
            }
        }
    }

    /**
     * Labels shared by all sections.
     */
    data class Meta(
        @JsonProperty("addProductLabel")
        val addProductLabel: String,
        @JsonProperty("checkIcon")
        val checkIcon: String,
        @JsonProperty("chosenProductLabel")
        val chosenProductLabel: String,
        @JsonProperty("detailsLabel")
        val detailsLabel: String,
        @JsonProperty("exclusivityTag")
        val exclusivityTag: ExclusivityTag,
        @JsonProperty("updatedProductIcon")
        val updatedProductIcon: String,
        @JsonProperty("updatedProductLabel")
        val updatedProductLabel: String,
    ) {
        /**
         * Label and colors for the exclusivity tag; the colors stay plain strings and are copied
         * into the domain Tag without parsing.
         */
        data class ExclusivityTag(
            @JsonProperty("backgroundColor")
            val backgroundColor: String,
            @JsonProperty("label")
            val label: String,
            @JsonProperty("textColor")
            val textColor: String,
        )
    }

    /**
     * Copies the shared labels and exclusivity tag, then converts each section; a missing section
     * becomes null through the safe call, and a present section with no items becomes null through
     * its own toProducts.
     */
    fun toProducts(): OfferConfiguratorProducts {
        return OfferConfiguratorProducts(
            updatedProductLabel = meta.updatedProductLabel,
            updatedProductIcon = meta.updatedProductIcon,
            addProductLabel = meta.addProductLabel,
            checkIcon = meta.checkIcon,
            chosenProductLabel = meta.chosenProductLabel,
            detailsLabel = meta.detailsLabel,
            exclusivityTag = OfferConfiguratorProducts.Tag(
                label = meta.exclusivityTag.label,
                backgroundColor = meta.exclusivityTag.backgroundColor,
                textColor = meta.exclusivityTag.textColor,
            ),
            parking = data.parking?.toProducts(),
            insurance = data.insurance?.toProducts(),
            promise = data.promise?.toProducts(),
            luggage = data.luggage?.toProducts(),
            other = data.other?.data.orEmpty().map {
                // A null Other or a null item list becomes an empty list through orEmpty, so the
                // other field of the domain model is never null.
                OfferConfiguratorProducts.Other(
                    code = it.code,
                    label = it.label,
                    name = it.name,
                    type = it.type,
                    checked = it.params.checked,
                    mandatory = it.params.mandatory,
                    perPassenger = it.params.perPassenger,
                    perBooking = it.params.perBooking,
                )
            },
        )
    }
}
