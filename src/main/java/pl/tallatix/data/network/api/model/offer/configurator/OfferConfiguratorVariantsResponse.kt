/*
 * Turns the variants payload into a list of domain OfferConfigurationVariant values. Jackson fills
 * the private constructor fields from the JSON keys, and the getters expose them read-only.
 * toVariants copies each Data entry field by field into an immutable list, so a missing or null
 * "data" array becomes an empty list.
 */
package pl.tallatix.data.network.api.model.offer.configurator

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.configurator.variants.model.OfferConfigurationVariant

data class OfferConfiguratorVariantsResponse(
    @param:JsonProperty("data")
    private val data: List<Data>?
) {

    /**
     * Returns the raw nullable list, which can be null; toVariants never returns null.
     */
    val dataValue: List<Data>? get() = data

    /**
     * Keeps the payload order and converts nothing, so price and both dates stay strings exactly
     * as received. orEmpty runs before toImmutableList, so a null data list gives an empty list
     * rather than a failure.
     */
    fun toVariants(): ImmutableList<OfferConfigurationVariant> =
        data
            ?.map { variantData ->
                OfferConfigurationVariant(
                    id = variantData.idValue,
                    cateringId = variantData.cateringIdValue,
                    label = variantData.labelValue,
                    price = variantData.priceValue,
                    departurePlaceId = variantData.departurePlaceIdValue,
                    duration = variantData.durationValue,
                    currency = variantData.currencyValue,
                    cateringDescription = variantData.cateringDescriptionValue,
                    departureDate = variantData.departureDateValue,
                    durationLabel = variantData.durationLabelValue,
                    returnDate = variantData.returnDateValue,
                    transportTypeId = variantData.transportTypeIdRaw,
                    offerId = variantData.offerIdValue,
                )
            }
            .orEmpty()
            .toImmutableList()

    /**
     * One variant entry. cateringDescription is the only nullable field. The other String fields
     * are non-null Kotlin parameters, so a JSON null for any of them makes construction of the
     * entry throw.
     */
    data class Data(
        @param:JsonProperty("cateringDescription")
        private val cateringDescription: String?,
        @param:JsonProperty("cateringId")
        private val cateringId: Int,
        @param:JsonProperty("departureDate")
        private val departureDate: String,
        @param:JsonProperty("currency")
        private val currency: String,
        @param:JsonProperty("departurePlaceId")
        private val departurePlaceId: Int,
        @param:JsonProperty("duration")
        private val duration: Int,
        @param:JsonProperty("durationLabel")
        private val durationLabel: String,
        @param:JsonProperty("id")
        private val id: String,
        @param:JsonProperty("label")
        private val label: String,
        @param:JsonProperty("price")
        private val price: String,
        @param:JsonProperty("returnDate")
        private val returnDate: String,
        @param:JsonProperty("transportTypeId")
        private val transportTypeId: Int,
        @param:JsonProperty("offerId")
        private val offerId: Int,
    ) {

        // This getter ends in Raw, unlike the others ending in Value; toVariants reads it into
        // transportTypeId.
        val transportTypeIdRaw: Int get() = transportTypeId

        val cateringDescriptionValue: String? get() = cateringDescription

        val cateringIdValue: Int get() = cateringId

        val currencyValue: String get() = currency

        val departureDateValue: String get() = departureDate

        val departurePlaceIdValue: Int get() = departurePlaceId

        val durationValue: Int get() = duration

        val durationLabelValue: String get() = durationLabel

        val idValue: String get() = id

        val labelValue: String get() = label

        val offerIdValue: Int get() = offerId

        val priceValue: String get() = price

        val returnDateValue: String get() = returnDate

    }

}
