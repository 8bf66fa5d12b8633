/*
 * Models the content of an offer configurator's product step as a tree of immutable data classes
 * with generated value equality and copy(). The top-level labels, icons and exclusivity tag sit
 * beside four optional sections (parking, insurance, promise, luggage); a null section means that
 * section is absent from the model. Each section pairs its own labels with an ImmutableList of
 * items, and the insurance and promise items share the nested Document type.
 */
package pl.tallatix.domain.features.offer.configurator.products.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText

/**
 * Since every property is val, a changed configurator needs copy(); equals compares all fields,
 * including every nested item list.
 */
data class OfferConfiguratorProducts(
    val updatedProductLabel: String,
    val updatedProductIcon: String,
    val addProductLabel: String,
    val checkIcon: String,
    val chosenProductLabel: String,
    val detailsLabel: String,
    val exclusivityTag: Tag,

    val parking: Parking?,
    val insurance: Insurance?,
    val promise: Promise?,
    val luggage: Luggage?,

    val other: List<Other>,
) {

    data class Tag(
        val label: String,
        val backgroundColor: String,
        val textColor: String
    )

    data class Parking(
        val title: String,
        val priceSummaryLabel: String,
        val changeParameterLabel: String,
        val items: ImmutableList<Item>,
    ) {
        /**
         * price is an Int while priceOriginal is a Float, so they are separate values of different
         * types, and priceLabel may be null even when price is set.
         */
        data class Item(
            val id: Int,
            val name: String,
            val priceLabel: String?,
            val price: Int,
            val currency: String,
            val address: String,
            val gratis: Boolean,
            val priceOriginal: Float
        )
    }

    data class Insurance(
        val title: String,
        val checkPriceLabel: String,
        val recommendLabel: String,
        val priceSummaryLabel: String,
        val items: ImmutableList<Item>
    ) {
        data class Item(
            val id: String,
            val name: String,
            val priceLabel: String?,
            val price: Int,
            val description: String,
            val currency: String,
            val attributes: ImmutableList<String>,
            val documents: ImmutableList<Document>,
            val gratis: Boolean,
            val priceOriginal: Float
        )
    }

    data class Luggage(
        val title: String,
        val chooseLabel: String,
        val checkPriceLabel: String,
        val changeParameterLabel: String,
        val handLanguageLabel: FormattedText?,
        val items: ImmutableList<Item>,
    ) {
        /**
         * Unlike the other sections, price here is a nullable String; perPassenger and perBooking
         * are independent flags, so nothing in this type stops both being true.
         */
        data class Item(
            val code: String,
            val type: String,
            val name: String,
            val priceSummaryLabel: String,
            val price: String?,
            val checked: Boolean,
            val mandatory: Boolean,
            val perPassenger: Boolean,
            val perBooking: Boolean
        )
    }

    data class Promise(
        val title: String,
        val freeLabel: String,
        val priceSummaryLabel: String,
        val items: ImmutableList<Item>
    ) {
        data class Item(
            val name: String,
            val priceLabel: String?,
            val price: Int,
            val description: String,
            val currency: String,
            val attributes: ImmutableList<String>,
            val gratis: Boolean,
            val documents: ImmutableList<Document>,
            val priceOriginal: Float
        )
    }

    /**
     * Carries the same flags as a luggage item but no price, and sits in a plain List rather than
     * an ImmutableList.
     */
    data class Other(
        val code: String,
        val label: String,
        val name: String,
        val type: String,
        val checked: Boolean,
        val mandatory: Boolean,
        val perBooking: Boolean,
        val perPassenger: Boolean
    )

    /**
     * url is kept as a raw String, with no validation in this type.
     */
    data class Document(
        val label: String,
        val url: String
    )
}
