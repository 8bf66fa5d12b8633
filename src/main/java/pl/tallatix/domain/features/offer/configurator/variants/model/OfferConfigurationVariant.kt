/*
 * Describes one offer variant: its catering, departure place and dates, duration, transport and
 * price. Equality comes from the data class, while toString and hashCode are written by hand and
 * each covers all thirteen properties.
 */
package pl.tallatix.domain.features.offer.configurator.variants.model

data class OfferConfigurationVariant(
    val id: String,

    val cateringId: Int,
    val label: String,

    val price: String,

    val departurePlaceId: Int,
    val duration: Int,
    val currency: String,
    val cateringDescription: String?,
    val departureDate: String,
    val durationLabel: String,
    val returnDate: String,
    val transportTypeId: Int,
    val offerId: Int
) {
    // toString and hashCode list the properties in their logical order, not the constructor order.
    override fun toString(): String =
        "OfferConfigurationVariant(id=$id, label=$label, price=$price, currency=$currency, " +
            "cateringId=$cateringId, cateringDescription=$cateringDescription, departureDate=$departureDate, " +
            "departurePlaceId=$departurePlaceId, duration=$duration, durationLabel=$durationLabel, " +
            "returnDate=$returnDate, transportTypeId=$transportTypeId, offerId=$offerId)"

    /**
     * Each property is folded in by multiplying the running result by 31 and adding that
     * property's hash, and Int overflow wraps silently. For example, a result of 2 and a label
     * hash of 5 give 2 * 31 + 5 = 67. This uses the same properties as the generated equals, so
     * equal variants hash alike, and any new constructor property must be added here too.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + label.hashCode()
        result = result * 31 + price.hashCode()
        result = result * 31 + currency.hashCode()
        result = result * 31 + cateringId.hashCode()
        // A null description adds 0, the same amount as a description whose hash is 0.
        result = result * 31 + (cateringDescription?.hashCode() ?: 0)
        result = result * 31 + departureDate.hashCode()
        result = result * 31 + departurePlaceId.hashCode()
        result = result * 31 + duration.hashCode()
        result = result * 31 + durationLabel.hashCode()
        result = result * 31 + returnDate.hashCode()
        result = result * 31 + transportTypeId.hashCode()
        result = result * 31 + offerId.hashCode()
        return result
    }
}
