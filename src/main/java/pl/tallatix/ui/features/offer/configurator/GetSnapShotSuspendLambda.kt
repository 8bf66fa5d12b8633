/*
 * Turns the offer configurator's current selections into a reservation snapshot, stores it through
 * the view model's snapshot use case, then sends a reservation analytics event and navigates with
 * a share link built from the returned id. Everything is read from the view model's state flows
 * and productsHelper at the moment invoke runs, so the snapshot reflects that instant. The order
 * is fixed: an offer-view event is tracked first, then the use case suspends to store the
 * snapshot, and only afterwards does the also block track the event and navigate. A throw at any
 * step skips the steps after it.
 */
package pl.tallatix.ui.features.offer.configurator

import com.dorsalin.sdk.Dorsalin
import java.time.ZoneOffset
import kotlin.math.roundToInt
import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.utils.formatIsoDate
import pl.tallatix.ui.utils.parseIsoDate

// Logs the configuration, stores the reservation snapshot, tracks the reservation step
// and opens the reservation page for the returned snapshot id.
internal class GetSnapShotSuspendLambda(
    val viewModel: OfferConfiguratorViewModel,
    val offerBasic: OfferBasicUI,
    val offerCheck: OfferCheckUI,
    val roomDescription: RoomDescriptionUI,
    val reservationType: ReservationSnapshotData.ReservationType,
) {
    /**
     * Returns the snapshot id that the use case produced. The also block below only causes side
     * effects and hands the same string back unchanged.
     */
    suspend operator fun invoke(): String {
        // Inside this block the view model's flows, helpers and use cases are read as plain names.
        // The block's last expression, snapshotId, becomes its value.
        return with(viewModel) {
            // A null filterState casts to null, and the lookup then falls through to 0. Otherwise
            // the parking item's summary is the key into the parking price map. A missing entry or
            // a non-success result also gives 0, so an unpriced parking choice adds nothing to the
            // tracked total.
            val parkingPrice = parkingPricesStateFlow.value[(productsHelper.filterState.value as OfferConfiguratorProductsUI.Parking.Item?)?.getSummary()]
                ?.getSuccessValue()?.price ?: 0
            // Each luggage pair's first item gives the summary key into the luggage price map, and
            // a missing or non-success price counts as 0. Note that this tracked sum reads prices
            // from luggagePricesStateFlow, while the snapshot's luggage entries below take the
            // price from each pair's second value instead.
            val luggagePrice = productsHelper.items.sumOf { luggage ->
                luggagePricesStateFlow.value[luggage.first.getSummary()]?.successValue?.price ?: 0
            }
            // The insurance price counts only while the item is not gratis; otherwise it adds 0.
            val insurancePrice = productsHelper.pendingState.value?.takeIf { item -> !item.gratis }?.price ?: 0
            // The promise adds its price only when it is not gratis.
            val promisePrice = productsHelper.selectedState.value?.takeIf { item -> !item.gratis }?.price ?: 0
            // Every entry of the chosen other products is summed. An empty list gives 0.
            val otherPrice = productsHelper.getProducts().filter { it.first.selected.value }.sumOf { it.second.price }
            // totalPrice is the room price plus the five extras above. For example, 4000 +
            // insurance 150 + promise 0 + products 300 + parking 120 + luggage 200 gives 4770.
            analytics.trackOfferView(
                item = offerBasic,
                price = offerCheck.price + insurancePrice + promisePrice + otherPrice + parkingPrice + luggagePrice,
                adults = adultsStateFlow.value,
                children = kidsAgesStateFlow.value.size,
                boardCode = roomDescription.departureCode ?: "",
                check = offerCheck,
                hasReservationService = if (productsHelper.hasItems()) 1 else 0
            )
            // The navigation arguments come from the saved state, not from the flows. The snapshot
            // reads indexOnList, gclId and listingPrice from them.
            val args = OfferConfiguratorFragmentArgs.fromSavedStateHandle(state)
            // The use case suspends until the snapshot is stored. If it throws, the exception
            // leaves invoke and the tracking and navigation below never run.
            // offerCheck.participants must not be empty, or first() throws before the use case is
            // called.
            val snapshotId = getReservationSnapshotUseCase.invoke(
                ReservationSnapshotData(
                    offer = ReservationSnapshotData.Offer(
                        id = offerIdFlow.value,
                        // The offer page carries no camp flag.
                        isCamp = false,
                        merlinXOfferId = offerBasic.offerTypeCode,
                        photosCount = offerBasic.media.photos.size,
                        price = offerCheck.price,
                        pricePerPerson = offerCheck.participants.first().price,
                        serviceId = offerBasic.offerTypeProviderId,
                        name = offerBasic.objectName,
                        duration = offerBasic.offerTypeDuration,
                        isLastMinute = offerBasic.isOfferLastMinute,
                        isFirstMinute = offerBasic.isOfferFirstMinute,
                        isDedicated = offerBasic.isOfferDedicated,
                        countryCode = offerBasic.offerTypeCountryCode,
                        // The first tranche is the advance when the schedule splits the price.
                        advance = paymentScheduleStateFlow.value.successValue?.tranches?.takeIf { it.size > 1 }?.first()?.amount ?: 0
                    ),
                    accommodation = ReservationSnapshotData.Accommodation(
                        catering = offerBasic.offerDepartureCateringName,
                        roomDesc = roomDescription.roomDescription,
                        roomDescAdditional = roomDescription.roomDescriptionAdditional
                    ),
                    insurance = productsHelper.pendingState.value?.let { insurance ->
                        ReservationSnapshotData.Insurance(
                            id = insurance.id,
                            name = insurance.name,
                            type = "insurance",
                            price = insurance.price.toDouble(),
                            gratis = insurance.gratis,
                            mandatory = false,
                            perBooking = false,
                            perPassenger = true,
                            sourceCategory = "insurance",
                            sourceCode = insurance.id,
                            params = ReservationSnapshotData.Params(
                                attributes = insurance.attributes,
                                description = insurance.description,
                                gratis = insurance.gratis
                            )
                        )
                    },
                    promise = productsHelper.selectedState.value?.let { promise ->
                        ReservationSnapshotData.Promise(
                            id = promise.name,
                            price = promise.priceOriginal.toDouble()
                        )
                    },
                    luggageItems = productsHelper.items.map { luggage ->
                        ReservationSnapshotData.Luggage(
                            id = luggage.first.code,
                            name = luggage.first.name,
                            type = luggage.first.type,
                            price = luggage.second?.price ?: 0,
                            mandatory = luggage.first.mandatory,
                            perBooking = luggage.first.perBooking,
                            perPassenger = luggage.first.perPassenger,
                            sourceCode = luggage.first.code,
                            params = ReservationSnapshotData.Params(),
                            // Adults are numbered first, kids follow them
                            allocations = listOf(
                                (0 until adultsStateFlow.value).map {
                                    // Adults get ids 1 to adults, and only the first
                                    // minCount.value adults are checked. With 2 adults and
                                    // minCount 1, ids 1 and 2 are produced and only id 1 is
                                    // checked.
                                    ReservationSnapshotData.Allocation(
                                        userAllocateId = it + 1,
                                        value = it + 1,
                                        checked = (it < luggage.first.minCount.value)
                                    )
                                },
                                (0 until kidsAgesStateFlow.value.size).map {
                                    // Kids continue the numbering after the adults, and kid index
                                    // it is compared with count.value. With 2 adults, 2 kids and
                                    // count 1, ids 3 and 4 are produced and only id 3 is checked.
                                    ReservationSnapshotData.Allocation(
                                        userAllocateId = adultsStateFlow.value + it + 1,
                                        value = adultsStateFlow.value + it + 1,
                                        checked = (it < luggage.first.count.value)
                                    )
                                }
                            ).flatten()
                        )
                    },
                    otherItems = productsHelper.products.filter { it.first.selected.value }.map { other ->
                        ReservationSnapshotData.Other(
                            id = other.first.code,
                            name = other.first.name,
                            type = other.first.type,
                            price = other.second.price.toDouble(),
                            sourceCode = other.first.code,
                            baseCount = adultsStateFlow.value,
                            extraItems = kidsAgesStateFlow.value,
                        )
                    },
                    parking = (productsHelper.filterState.value as OfferConfiguratorProductsUI.Parking.Item?)?.let { parking ->
                        productsHelper.getCountState().value?.let { parkingPrice ->
                            ReservationSnapshotData.Parking(
                                id = parking.id.toString(),
                                name = parking.name,
                                category = parking.id,
                                price = parkingPrice.price.toDouble(),
                                params = ReservationSnapshotData.Params(
                                    startsAt = parkingPrice.startDate.formatIsoDate(),
                                    endsAt = parkingPrice.endDate.formatIsoDate()
                                )
                            )
                        }
                    },
                    currency = offerBasic.offerPriceCurrency,
                    // Index of the selected room, -1 when it is not on the list
                    currentRoomIndex = roomsStateFlow.value.successValue?.rooms
                        ?.indexOfFirst { it.id == selectedRoomIdFlow.value } ?: 0,
                    departurePlace = offerBasic.offerDepartureName,
                    departureDate = offerBasic.offerDepartureDate,
                    returnDate = offerBasic.offerDepartureReturnDate,
                    departureDateTime = offerCheck.tripStartDate,
                    endOfTripDateTime = offerCheck.tripEndDate,
                    offerDuration = ReservationSnapshotData.OfferDuration(max = offerBasic.offerTypeDuration, min = offerBasic.offerTypeDuration),
                    ecommercePosition = args.indexOnList,
                    gclId = args.gclId,
                    // The configurator does not know the wish list.
                    offerAddedToFavorites = false,
                    promiseFree = (basicStateFlow.value.successValue?.promise?.items?.firstOrNull())?.gratis ?: false,
                    hasFlightInfo = roomDescription.departureStart.airportCode != null,
                    hasInsurance = (basicStateFlow.value.getSuccessValue()?.insurance?.items.orEmpty())
                        .any { it.selected.value },
                    hasPromise = (basicStateFlow.value.successValue?.promise?.items.orEmpty())
                        .any { it.selectedState.value },
                    localisation = ReservationSnapshotData.Localisation(
                        placeName = offerBasic.offerTypeCity ?: offerBasic.offerTypeRegion,
                        country = ReservationSnapshotData.Localisation.GeoLocalisation(
                            offerBasic.offerTypeCountryId,
                            offerBasic.offerTypeCountry
                        ),
                        region = ReservationSnapshotData.Localisation.GeoLocalisation(
                            offerBasic.offerTypeRegionId,
                            offerBasic.offerTypeRegion
                        ),
                        city = ReservationSnapshotData.Localisation.GeoLocalisation(
                            offerBasic.offerTypeCityId,
                            offerBasic.offerTypeCity.orEmpty()
                        )
                    ),
                    travelObject = ReservationSnapshotData.TravelObject(offerBasic.offerTypeCategory.roundToInt(), offerBasic.facilities.allFacilities.map { it.facilities.map { it.label } }.flatten(), offerBasic.offerId),
                    // The screen does not measure how long the offer took to show.
                    offerRenderingTime = 0,
                    opinions = ReservationSnapshotData.Opinions(offerBasic.offerTypeRating.count, offerBasic.offerTypeRating.value),
                    participants = ReservationSnapshotData.Participants(childrenAges = kidsAgesStateFlow.value, adults = adultsStateFlow.value),
                    // The difference to the price shown on the listing; 0 when opened without one.
                    priceDifference = args.listingPrice.let { listingPrice ->
                        if (listingPrice == 0) 0 else offerCheck.participants.first().price - listingPrice
                    },
                    provider = ReservationSnapshotData.Provider(
                        name = offerBasic.offerTypeProviderName,
                        id = offerBasic.offerTypeProviderId,
                        code = offerBasic.offerTypeProviderCode
                    ),
                    reservationType = reservationType,
                    transport = ReservationSnapshotData.Transport(offerBasic.mapTransportTypeId, airportCode = roomDescription.departureCode.orEmpty()),
                )
            )
            // This is the id the use case returned. It leaves the with block as its value and
            // reaches the also block below as it.
            snapshotId
        }.also {
            // The snapshot id is appended to a fixed reservation path. The resulting string is the
            // only thing passed to navigation at the end.
            val shareLink = "https://www.holiday-booking.example/rezerwacja/$it"
            // The view model's flows are read again here, after the suspending store, so they hold
            // whatever values they have at that later moment.
            with(viewModel) {
                // Builds the shared properties by nesting three merges, starting from an empty
                // HashMap. Device properties go in first, then basic offer properties, then price
                // properties.
                val properties = WAKTracking.mergeMaps(
                    WAKTracking.mergeMaps(
                        WAKTracking.mergeMaps(HashMap(), WAKTracking.deviceProperties()),
                        WAKTracking.basicOfferProperties(offerBasic)
                    ),
                    WAKTracking.priceProperties(offerCheck)
                )

                // The event is sent with the SDK object and the shared properties merged with the
                // step-specific map built below. The event type is "reservation".
                WAKTracking.trackEvent(
                    Dorsalin,
                    properties = WAKTracking.mergeMaps(
                        properties,
                        buildMap<String, Any?> {
                            // The fixed keys event_type, event_brand and step are sent with every
                            // call and do not depend on the selection.
                            put("event_type", "online")
                            put("event_brand", "TRV")
                            put("step", 1)
                            // The participant count is adults plus the number of kid entries. For
                            // example, 2 adults and 1 kid give 3.
                            put("tour_participants", adultsStateFlow.value + kidsAgesStateFlow.value.size)
                            put("tour_adults", adultsStateFlow.value)
                            // With no kids the value is null rather than 0, because takeIf rejects
                            // a size of 0.
                            put("tour_kids", kidsAgesStateFlow.value.size.takeIf { it > 0 })
                            // Each kid entry is parsed as an ISO date and turned into epoch
                            // milliseconds at midnight UTC, so "2015-06-01" gives 1433116800000.
                            // An empty list becomes null. A parse failure throws here, after the
                            // snapshot is already stored, and navigation is then skipped.
                            put("tour_kid_birthday", kidsAgesStateFlow.value.map { it.parseIsoDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }.takeIf { it.isNotEmpty() })
                            // This total uses productsHelper.totalPrice rather than the sum
                            // tracked earlier. For example, 4000 plus 770 gives 4770, while a
                            // non-positive total is sent as null.
                            put("tour_total_price_pln", (offerCheck.price + productsHelper.totalPrice).takeIf { it > 0 })
                            // The arrival date is taken from the return leg's custom date text,
                            // and an empty text is sent as null.
                            put("tour_arrival_date", roomDescription.returnEnd.customDate.takeIf { it.isNotEmpty() })
                            // Both hotel_rating and tour_rating carry the same rating value, and
                            // each is null when the rating is 0 or below.
                            put("hotel_rating", offerBasic.offerTypeRating.value.takeIf { it > 0 })
                            put("tour_rating", offerBasic.offerTypeRating.value.takeIf { it > 0 })
                            // The three cross_sell flags say only whether a parking, insurance or
                            // promise selection exists. They are independent of price or gratis
                            // status.
                            put("cross_sell_parking", productsHelper.filterState.value != null)
                            put("cross_sell_insurance", productsHelper.pendingState.value != null)
                            put("cross_sell_promise", productsHelper.selectedState.value != null)
                            // The filterState is cast the same way as for the parking price, and
                            // an empty address becomes null.
                            put("cross_sell_parking_details", (productsHelper.filterState.value as OfferConfiguratorProductsUI.Parking.Item?)?.address?.takeIf { it.isNotEmpty() })
                            put("cross_sell_insurance_details", productsHelper.pendingState.value?.description?.takeIf { it.isNotEmpty() })
                            put("cross_sell_promise_details", productsHelper.selectedState.value?.name?.takeIf { it.isNotEmpty() })
                            put("cross_sell_total_price_pln", (productsHelper.totalPrice).takeIf { it > 0 })
                            // The parking price comes from the count state, the same value the
                            // snapshot's parking entry uses. A missing price, or one at 0 or
                            // below, is sent as null.
                            put("cross_sell_parking_price_pln", productsHelper.getCountState().value?.price.takeIf { it ?: 0 > 0 })
                            // This uses the same rule as the insurance term of totalPrice: it
                            // counts only when not gratis, and zero or negative becomes null.
                            put("cross_sell_insurance_price_pln", productsHelper.pendingState.value?.takeIf { item -> !item.gratis }?.price.takeIf { it ?: 0 > 0 })
                            // The promise price follows the same rule as insurance. A gratis
                            // promise priced 99 is sent as null, and a non-gratis one priced 99 is
                            // sent as 99.
                            put("cross_sell_promise_price_pln", productsHelper.selectedState.value?.takeIf { item -> !item.gratis }?.price.takeIf { it ?: 0 > 0 })
                        }
                    ),
                    eventType = "reservation"
                )
            }
            // Navigation runs last, so it happens only if storing the snapshot and tracking both
            // finished without throwing.
            viewModel.navigationDispatcher.toOffer(shareLink = shareLink)
        }
    }
}
