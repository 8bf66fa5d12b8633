package pl.tallatix.data.network.api

import pl.tallatix.domain.features.offer.configurator.schedule.model.PaymentAdditionalProduct
import pl.tallatix.domain.features.offer.configurator.schedule.model.PaymentTranches

/**
 * Returns the payment schedule for the offer. Each additional product is sent as bracket-indexed
 * form keys next to the plain offer parameters.
 */
internal suspend fun OfferRepositoryImpl.loadPaymentTranches(
    additionalProducts: List<PaymentAdditionalProduct>,
    offerId: String,
    adults: Int,
    kids: Int,
    totalPrice: Float,
    departureDate: String,
    arrivalDate: String,
    departurePlace: String,
    duration: Int,
    preTotalPrice: Int,
    postTotalPrice: Int,
): PaymentTranches {
    // Keys are grouped by the product's list position, e.g. "additionalProducts[0][price]" to
    // "1234.50" for a price of 1234.5. A null adults, kids, type or code leaves that key out
    // instead of sending it empty. Adults and kids are truncated with toInt.
    val additionalProductsMap = additionalProducts.mapIndexed { index, product ->
        listOfNotNull(
            "additionalProducts[$index][category]" to product.category,
            // formatted with the default locale, the decimal separator is always sent as a dot
            "additionalProducts[$index][price]" to "%.2f".format(product.price).replace(",", "."),
            "additionalProducts[$index][currency]" to product.currency,
            product.adults?.let { "additionalProducts[$index][adults]" to it.toInt().toString() },
            product.kids?.let { "additionalProducts[$index][kids]" to it.toInt().toString() },
            product.type?.let { "additionalProducts[$index][type]" to it },
            product.code?.let { "additionalProducts[$index][code]" to it },
        )
    }.flatten().toMap()

    return offerService.getPaymentSchedule(
        offerId = offerId,
        adults = adults,
        kids = kids,
        totalPrice = totalPrice,
        departureDate = departureDate,
        arrivalDate = arrivalDate,
        departurePlace = departurePlace,
        duration = duration,
        preTotalPrice = preTotalPrice,
        postTotalPrice = postTotalPrice,
        additionalProducts = additionalProductsMap,
    ).toPaymentTranches()
}
