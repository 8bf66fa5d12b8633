package pl.tallatix.data.network.api.model.reservation

import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import kotlin.math.abs

/**
 * Flattens the snapshot into the request body. Two values are reshaped. priceDifference is sent
 * without its sign, so -120 and 120 both become 120. The reservation type's first character is
 * lowercased, so "Package" becomes "package". Children are counted from childrenAges, and an empty
 * comment is sent as null.
 */
internal fun ReservationSnapshotData.toReservationSnapshotRequest() = ReservationSnapshotRequest(
    offer = ReservationSnapshotRequest.Offer(
        offer.id,
        offer.show,
        offer.countryCode,
        offer.price,
        offer.priceFrom,
        offer.pricePerPerson,
        offer.photosCount,
        offer.name,
        offer.duration,
        offer.isFirstMinute,
        offer.isLastMinute,
        offer.isDedicated,
        offer.merlinXOfferId,
        offer.serviceId,
    ),
    accommodation = ReservationSnapshotRequest.Accommodation(
        accommodation.catering,
        accommodation.roomDesc,
        accommodation.roomDescAdditional,
    ),
    additionalProducts = buildList {
        // Product order is fixed: insurance, promise, luggage, other, then parking. Absent single
        // items are skipped rather than added as null, and empty lists add nothing.
        insurance.toAdditionalProduct()
            ?.let(::add)
        promise.toAdditionalProduct()
            ?.let(::add)
        addAll(luggageItems.toAdditionalProduct())
        addAll(otherItems.toAdditionalProduct())
        parking.toAdditionalProduct()
            ?.let(::add)
    }.toMutableList(),
    departureCity = departurePlace,
    departureId = departureId,
    departureStart = departureDate,
    destinationEnd = returnDate,
    destinationStart = departureDateTime,
    endOfTrip = endOfTripDateTime,
    duration = ReservationSnapshotRequest.Duration(
        offerDuration.max,
        offerDuration.min,
    ),
    ecommerceDetailsProduct = ReservationSnapshotRequest.EcommerceDetailsProduct(
        position = ecommercePosition
    ),
    gclId = gclId,
    hasAddedToFavorites = offerAddedToFavorites,
    hasPromiseFree = promiseFree,
    isArtificialFlightInfo = hasFlightInfo,
    isMobileWeb = fromMobileApp,
    localisation = ReservationSnapshotRequest.Localisation(
        placeName = localisation.placeName,
        first = ReservationSnapshotRequest.Localisation.GeoLocalisation(
            id = localisation.first.id,
            name = localisation.first.name,
        ),
        second = ReservationSnapshotRequest.Localisation.GeoLocalisation(
            id = localisation.second.id,
            name = localisation.second.name,
        ),
        third = ReservationSnapshotRequest.Localisation.GeoLocalisation(
            id = localisation.third.id,
            name = localisation.third.name,
        ),
    ),
    `object` = ReservationSnapshotRequest.Object(
        category = travelObject.category,
        facilities = travelObject.facilities,
        id = travelObject.id,
    ),
    processingTime = offerRenderingTime,
    opinions = ReservationSnapshotRequest.Opinions(
        count = opinions.count,
        rate = opinions.rate
    ),
    participants = ReservationSnapshotRequest.Participants(
        adults = participants.adults,
        children = participants.childrenAges.count(),
        childrenAges = participants.childrenAges,
    ),
    priceDifference = abs(priceDifference),
    isDirect = isDirect,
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
    comment = comment.takeIf { it.isNotEmpty() },
)

/**
 * Luggage keeps its own allocations; only the price is converted to Double.
 */
private fun ReservationSnapshotData.Luggage.toAdditionalProduct() = ReservationSnapshotRequest.AdditionalProduct(
    allocations = allocations.map { allocation ->
        ReservationSnapshotRequest.AdditionalProduct.Allocation(
            checked = allocation.checked,
            userAllocateId = allocation.userAllocateId,
            value = allocation.value,
        )
    },
    mandatory = mandatory,
    merlinXCategoryCodeName = sourceCode,
    params = ReservationSnapshotRequest.AdditionalProduct.Params(
        end = params.endsAt,
        start = params.startsAt,
    ),
    perBooking = perBooking,
    perPaxAdult = perPassenger,
    price = price.toDouble(),
    productId = id,
    productVariant = type,
    productName = name,
)

/**
 * Both list overloads erase to the same JVM signature, so each needs its own JvmName or the file
 * fails to compile.
 */
@JvmName("luggageToAdditionalProducts")
private fun List<ReservationSnapshotData.Luggage>.toAdditionalProduct() = map { item ->
    item.toAdditionalProduct()
}

/**
 * Allocations are generated, not copied: one per base and extra item, all checked, numbered from
 * 1. With baseCount 2 and one extra item this gives three allocations with ids and values 1, 2, 3.
 * A total of zero gives none, and a negative total makes List throw.
 */
private fun ReservationSnapshotData.Other.toAdditionalProduct() = ReservationSnapshotRequest.AdditionalProduct(
    allocations = List(baseCount + extraItems.count()) { index ->
        ReservationSnapshotRequest.AdditionalProduct.Allocation(
            checked = true,
            userAllocateId = index + 1,
            value = index + 1,
        )
    },
    category = null,
    merlinXCategoryCodeName = sourceCode,
    price = price,
    productId = id,
    productVariant = type,
    productName = name,
)

@JvmName("otherToAdditionalProducts")
private fun List<ReservationSnapshotData.Other>.toAdditionalProduct() = map { item ->
    item.toAdditionalProduct()
}

/**
 * Null insurance maps to null so the caller can skip it.
 */
private fun ReservationSnapshotData.Insurance?.toAdditionalProduct() = this?.let { data ->
    ReservationSnapshotRequest.AdditionalProduct(
        available = data.available,
        category = data.sourceCategory,
        mandatory = data.mandatory,
        merlinXCategoryCodeName = data.sourceCode,
        params = ReservationSnapshotRequest.AdditionalProduct.Params(
            attributes = data.params.attributes,
            decreaseGroup = data.params.description,
            rejectability = data.params.gratis,
        ),
        perBooking = data.perBooking,
        perPaxAdult = data.perPassenger,
        price = data.price,
        productId = data.id,
        productVariant = data.type,
        productName = data.name,
    )
}

/**
 * Null maps to null. The parking category is sent as its toString() text.
 */
private fun ReservationSnapshotData.Parking?.toAdditionalProduct() = this?.let { data ->
    ReservationSnapshotRequest.AdditionalProduct(
        category = data.category.toString(),
        params = ReservationSnapshotRequest.AdditionalProduct.Params(
            end = data.params.endsAt,
            start = data.params.startsAt,
        ),
        price = data.price,
        productId = data.id,
        productName = data.name,
    )
}

/**
 * Null maps to null; only price and id are filled from the promise.
 */
private fun ReservationSnapshotData.Promise?.toAdditionalProduct() = this?.let { data ->
    ReservationSnapshotRequest.AdditionalProduct(
        price = data.price,
        productId = data.id,
    )
}
