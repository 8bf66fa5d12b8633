/*
 * Describes a wish list as one immutable value: list-level texts and counters, login and price
 * display data, and the offers it holds, each offer built from small nested value types. Every
 * property is a val and the lists are ImmutableList, so a changed list is made with copy, and
 * equality compares all fields and items.
 */
package pl.tallatix.domain.features.favorites.model

import kotlinx.collections.immutable.ImmutableList

/**
 * The two trailing ids are nullable and default to null, so a list can be built without them; the
 * constructor does not check that count matches items.size.
 */
data class WishList(
    val title: String,
    val counterLabel: String,
    val count: Int,
    val loginData: LoginData,
    val priceData: PriceData,
    val checkPriceLabel: String,
    val customLabel: String,
    val isOverLimit: Boolean,
    val items: ImmutableList<Item>,
    val deletingFavouriteId: String? = null,
    val addingFavouriteHash: String? = null,
) {
    data class LoginData(
        val loginBtn: String,
        val registerBtn: String,
        val text: String,
        val icon: String,
    )

    data class PriceData(
        val prefix: String,
        val suffix: String,
        val tooltipIcon: String,
        val tooltipText: String,
        val tooltipHeader: String,
    )

    /**
     * objectCategory is a Float and kidsAges holds strings, so ages stay as text here.
     */
    data class Item(
        val offerId: Int,
        val hash: String,
        val image: String,
        val favoritesOfferId: String,
        val objectId: Int,
        val objectCategory: Float,
        val priceLabel: String,
        val label: String,
        val promotions: ImmutableList<String>,
        val adults: Int,
        val kidsAges: ImmutableList<String>,
        val catering: Catering,
        val departure: Departure,
        val flags: Flags,
        val localisation: Localisation,
        val provider: Provider,
        val rating: Rating,
        val transport: Transport,
    ) {
        data class Catering(
            val id: Int,
            val label: String,
        )

        data class Departure(
            val id: Int,
            val label: String,
        )

        data class Flags(
            val isDedicated: Boolean,
            val isFirstMinute: Boolean,
            val isLastMinute: Boolean,
        )

        data class Localisation(
            val city: Geo,
            val country: Geo,
            val label: String,
            val region: Geo,
        ) {
            /**
             * Geo is reused for city, country and region, each an id paired with a name.
             */
            data class Geo(
                val id: Int,
                val name: String,
            )
        }

        /**
         * name is the only nullable field among an offer's types, so readers must handle null.
         */
        data class Provider(
            val code: String,
            val id: Int,
            val name: String?,
        )

        data class Rating(
            val opinionsLabel: String,
            val ratingLabel: String,
            val value: Double,
            val valueLabel: String,
        )

        /**
         * Dates stay unparsed strings, and the constructor does not relate nights to duration.
         */
        data class Transport(
            val endDate: String,
            val id: Int,
            val label: String,
            val nights: Int,
            val startDate: String,
            val duration: Int,
        )
    }
}
