/*
 * Holds a wish list as display-ready data: a top-level model with its text labels, login and price
 * panels, and a list of saved offers. Each offer nests small value types for catering, departure,
 * flags, location, provider, rating and transport. All types are data classes, so equality and
 * copy are structural, and lists are typed ImmutableList, which exposes no mutating methods.
 */
package pl.tallatix.ui.features.favorite.model

import kotlinx.collections.immutable.ImmutableList

/**
 * count is stored apart from items, so nothing here keeps it equal to items.size.
 */
data class WishListUI(
    val title: String,
    val counterLabel: String,
    val count: Int,
    val loginData: LoginData,
    val priceData: PriceData,
    val checkPriceLabel: String,
    val customLabel: String,
    val isOverLimit: Boolean,
    val items: ImmutableList<Item>,
) {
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
            data class Geo(
                val id: Int,
                val name: String,
            )

            /**
             * Joins country, region and city names with " / " in that order, so names A, B and C
             * give "A / B / C"; the label field is not used.
             */
            fun formatLocation() = "${country.name} / ${region.name} / ${city.name}"
        }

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

        data class Transport(
            val endDate: String,
            val id: Int,
            val label: String,
            val nights: Int,
            val startDate: String,
            val duration: Int,
        )
    }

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
}
