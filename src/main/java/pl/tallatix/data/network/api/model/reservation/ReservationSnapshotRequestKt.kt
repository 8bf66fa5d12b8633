/*
 * Converts domain reservation snapshot data into the ReservationSnapshotRequest network model. The
 * public extension copies most fields one to one. It hands each extra purchase (insurance,
 * promise, luggage, other items and parking) to a private toAdditionalProduct overload, and every
 * overload yields the same AdditionalProduct type. The nullable overloads return null when the
 * product is absent, so that product is left out of additionalProducts. The two List overloads
 * carry distinct @JvmName values because both List receivers erase to the same JVM signature.
 */
package pl.tallatix.data.network.api.model.reservation

import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import kotlin.math.abs

/**
 * Flattens the snapshot into the request body. Two values are reshaped. priceDifference is sent
 * without its sign, so -120 and 120 both become 120. The reservation type's first character is
 * lowercased, so "PreBook" becomes "preBook". Children are counted from childrenAges.
 */
internal fun ReservationSnapshotData.toReservationSnapshotRequest() = ReservationSnapshotRequest(
    offer = ReservationSnapshotRequest.Offer(
        id = offer.id,
        isCamp = offer.isCamp,
        countryCode = offer.countryCode,
        price = offer.price,
        advance = offer.advance,
        pricePerPerson = offer.pricePerPerson,
        photosCount = offer.photosCount,
        name = offer.name,
        duration = offer.duration,
        isFirstMinute = offer.isFirstMinute,
        isLastMinute = offer.isLastMinute,
        isDedicated = offer.isDedicated,
        merlinXOfferId = offer.merlinXOfferId,
        serviceId = offer.serviceId,
    ),
    accommodation = ReservationSnapshotRequest.Accommodation(
        accommodation.catering,
        accommodation.roomDesc,
        accommodation.roomDescAdditional,
    ),
    additionalProducts = buildList {
        // The products go in a fixed order: insurance, promise, every luggage item, every other
        // item, then parking. An absent nullable product is skipped rather than sent as an empty
        // entry.
        insurance.toAdditionalProduct()
            ?.let(::add)
        promise.toAdditionalProduct()
            ?.let(::add)
        // luggageItems and otherItems go through the List overloads, so an empty list adds nothing
        // and each element adds exactly one product.
        addAll(luggageItems.toAdditionalProduct())
        addAll(otherItems.toAdditionalProduct())
        parking.toAdditionalProduct()
            ?.let(::add)
    }.toMutableList(),
    currency = currency,
    currentRoomIndex = currentRoomIndex,
    departurePlace = departurePlace,
    departureDate = departureDate,
    returnDate = returnDate,
    departureDateTime = departureDateTime,
    endOfTripDateTime = endOfTripDateTime,
    duration = ReservationSnapshotRequest.Duration(
        offerDuration.max,
        offerDuration.min,
    ),
    ecommerceDetailsProduct = ReservationSnapshotRequest.EcommerceDetailsProduct(
        position = ecommercePosition
    ),
    gclId = gclId,
    isOfferAddedToFavorites = offerAddedToFavorites,
    isPromiseFree = promiseFree,
    hasFlightInfo = hasFlightInfo,
    insurance = hasInsurance,
    promise = hasPromise,
    localisation = ReservationSnapshotRequest.Localisation(
        placeName = localisation.placeName,
        country = ReservationSnapshotRequest.Localisation.GeoLocalisation(
            id = localisation.country.id,
            name = localisation.country.name,
        ),
        region = ReservationSnapshotRequest.Localisation.GeoLocalisation(
            id = localisation.region.id,
            name = localisation.region.name,
        ),
        city = ReservationSnapshotRequest.Localisation.GeoLocalisation(
            id = localisation.city.id,
            name = localisation.city.name,
        ),
    ),
    objectX = ReservationSnapshotRequest.Object(
        category = travelObject.category,
        facilities = travelObject.facilities,
        id = travelObject.id,
    ),
    offerRenderingTime = offerRenderingTime,
    opinions = ReservationSnapshotRequest.Opinions(
        count = opinions.count,
        rateValue = opinions.rate
    ),
    participants = ReservationSnapshotRequest.Participants(
        adults = participants.adults,
        children = participants.childrenAges.count(),
        childrenAges = participants.childrenAges,
    ),
    priceDifference = abs(priceDifference),
    provider = ReservationSnapshotRequest.Provider(
        code = provider.code,
        id = provider.id,
        name = provider.name,
    ),
    reservationType = reservationType.toString().replace(
        reservationType.toString()[0].toString(),
        reservationType.toString()[0].toString().lowercase(),
    ),
    transport = ReservationSnapshotRequest.Transport(
        id = transport.id,
        airportCode = transport.airportCode,
    ),
)

private fun ReservationSnapshotData.Luggage.toAdditionalProduct() = ReservationSnapshotRequest.AdditionalProduct(
    allocations = allocations.map { allocation ->
        ReservationSnapshotRequest.AdditionalProduct.Allocation(
            checked = allocation.checked,
            userAllocateId = allocation.userAllocateId,
            value = allocation.value,
        )
    },
    mandatory = mandatory,
    sourceCode = sourceCode,
    params = ReservationSnapshotRequest.AdditionalProduct.Params(
        endsAt = params.endsAt,
        startsAt = params.startsAt,
    ),
    perBooking = perBooking,
    perPassenger = perPassenger,
    price = price.toDouble(),
    id = id,
    type = type,
    name = name,
)

/**
 * Without this name the two List extensions would clash on the JVM, since generic element types
 * are erased.
 */
@JvmName("luggageToAdditionalProducts")
private fun List<ReservationSnapshotData.Luggage>.toAdditionalProduct() = map { item ->
    item.toAdditionalProduct()
}

/**
 * Other items do not copy allocations. One checked allocation is generated per unit, with
 * userAllocateId and value numbered from 1. For example, baseCount 2 with one extra item gives
 * three checked allocations numbered 1, 2 and 3. Fields not named here take AdditionalProduct's
 * default values.
 */
private fun ReservationSnapshotData.Other.toAdditionalProduct() = ReservationSnapshotRequest.AdditionalProduct(
    allocations = List(baseCount + extraItems.count()) { index ->
        ReservationSnapshotRequest.AdditionalProduct.Allocation(
            checked = true,
            userAllocateId = index + 1,
            value = index + 1,
        )
    },
    sourceCode = sourceCode,
    price = price,
    id = id,
    type = type,
    name = name,
)

/**
 * Named apart from the Luggage list overload for the same erasure reason.
 */
@JvmName("otherToAdditionalProducts")
private fun List<ReservationSnapshotData.Other>.toAdditionalProduct() = map { item ->
    item.toAdditionalProduct()
}

/**
 * Insurance is the fullest mapping. Beyond price, ids and per-booking and per-passenger flags, it
 * sends gratis both on the product and inside params, along with the params attributes and
 * description.
 */
private fun ReservationSnapshotData.Insurance?.toAdditionalProduct() = this?.let { data ->
    ReservationSnapshotRequest.AdditionalProduct(
        gratis = data.gratis,
        sourceCategory = data.sourceCategory,
        mandatory = data.mandatory,
        sourceCode = data.sourceCode,
        params = ReservationSnapshotRequest.AdditionalProduct.Params(
            attributes = data.params.attributes,
            description = data.params.description,
            gratis = data.params.gratis,
        ),
        perBooking = data.perBooking,
        perPassenger = data.perPassenger,
        price = data.price,
        id = data.id,
        type = data.type,
        name = data.name,
    )
}

/**
 * Parking sends its category as text through toString into sourceCategory, plus the start and end
 * dates, price, id and name; it has no type field set.
 */
private fun ReservationSnapshotData.Parking?.toAdditionalProduct() = this?.let { data ->
    ReservationSnapshotRequest.AdditionalProduct(
        sourceCategory = data.category.toString(),
        params = ReservationSnapshotRequest.AdditionalProduct.Params(
            endsAt = data.params.endsAt,
            startsAt = data.params.startsAt,
        ),
        price = data.price,
        id = data.id,
        name = data.name,
    )
}

/**
 * A promise carries only price and id, so every other AdditionalProduct field keeps its default.
 */
private fun ReservationSnapshotData.Promise?.toAdditionalProduct() = this?.let { data ->
    ReservationSnapshotRequest.AdditionalProduct(
        price = data.price,
        id = data.id,
    )
}
