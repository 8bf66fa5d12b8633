package pl.tallatix.ui.features.offer.configurator

import com.dorsalin.sdk.Dorsalin
import java.time.ZoneOffset
import kotlin.math.roundToInt
import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import pl.tallatix.ui.analytics.WAKTracking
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
    suspend operator fun invoke(): String {
        return with(viewModel) {
            // A missing parking selection, a missing map entry or a non-success price result
            // counts as 0.
            val parkingPrice = parkingPricesStateFlow.value[productsHelper.getSelectedState().value?.key]
                ?.getSuccessValue()?.price ?: 0
            // Each luggage entry adds the success price for its key, or 0. An empty list sums to
            // 0.
            val luggagePrice = productsHelper.getFilterState().sumOf { luggage ->
                luggagePricesStateFlow.value[luggage.first.key]?.getSuccessValue()?.price ?: 0
            }
            // The insurance price counts only while the item's selected flag is false; otherwise
            // it adds 0.
            val insurancePrice = productsHelper.getCount().value?.takeIf { item -> !item.selected }?.price ?: 0
            // The promise adds priceOriginal only when it is not gratis.
            val promisePrice = productsHelper.getPendingState().value?.takeIf { item -> !item.gratis }?.priceOriginal ?: 0
            // Every entry returned by getProducts() is summed. An empty list gives 0.
            val otherPrice = productsHelper.getProducts().sumOf { it.second.price }
            // totalPrice is offerCheck.adults (0 when null) plus the five extras above. For
            // example, 4000 + insurance 150 + promise 0 + products 300 + parking 120 + luggage 200
            // gives 4770.
            analytics.logException(
                offerBasic = offerBasic,
                adults = offerCheck.adults ?: offerBasic.minAdults,
                kidsAdults = adultsStateFlow.value,
                kids = kidsAgesStateFlow.value.size,
                departureCode = roomDescription.departure.code ?: "",
                offerCheck = offerCheck,
                totalPrice = (offerCheck.adults ?: 0) + insurancePrice + promisePrice + otherPrice + parkingPrice + luggagePrice
            )
            // The use case suspends until the snapshot is stored. If it throws, the exception
            // leaves invoke and the tracking and navigation below never run.
            // offerCheck.participants must not be empty and configurationItems must hold a
            // Catering item, or first() throws before the use case is called.
            val snapshotId = reservationSnapshotUseCase.invoke(
                ReservationSnapshotData(
                    // Index of the selected room, -1 when it is not on the list
                    roomId = availableRoomsStateFlow.value.getSuccessValue()?.rooms
                        ?.indexOfFirst { it.offerHash == roomIdFlow.value } ?: 0,
                    mainTransportType = offerCheck.flightCodes.split(" ").first(),
                    transportString = offerCheck.flightCodes,
                    departureStart = offerBasic.departureStart,
                    departureEnd = offerBasic.departureEnd,
                    returnTransportType = offerCheck.returnCode,
                    returnCode = offerBasic.transportType == 1,
                    hasInsurance = (basicStateFlow.value.getSuccessValue()?.insurance?.items.orEmpty())
                        .any { it.selectedState.value },
                    hasGratis = (basicStateFlow.value.getSuccessValue()?.promise?.items?.first())?.gratis ?: false,
                    hasPendingGratis = OfferConfiguratorFragmentArgs.fromSavedStateHandle(savedStateHandle).listingPrice.let { listingPrice ->
                        if (listingPrice == 0) 0 else offerCheck.participants.first().adults - listingPrice
                    },
                    hasPendingInsurance = (basicStateFlow.value.getSuccessValue()?.promise?.items.orEmpty())
                        .any { it.selectedState.value },
                    index = OfferConfiguratorFragmentArgs.fromSavedStateHandle(savedStateHandle).indexOnList,
                    reservationType = reservationType,
                    duration = ReservationSnapshotData.OfferDuration(staticDays = offerBasic.nights, nights = offerBasic.nights),
                    provider = ReservationSnapshotData.Provider(
                        name = offerBasic.providerName,
                        id = offerBasic.providerId,
                        code = offerBasic.providerCode
                    ),
                    opinion = ReservationSnapshotData.Opinions(offerBasic.ratingInfo.count, offerBasic.ratingInfo.value),
                    offer = ReservationSnapshotData.Offer(
                        id = offerIdFlow.value,
                        hotelCode = offerBasic.hotelCode,
                        duration = offerBasic.nights,
                        flagA = offerBasic.flagA,
                        flagB = offerBasic.flagB,
                        flagC = offerBasic.flagC,
                        roomType = roomIdFlow.value,
                        roomsCount = offerBasic.rooms.items.size,
                        price = offerCheck.adults ?: 0,
                        participants = offerCheck.participants.first().adults,
                        location = offerBasic.roomsCount,
                        hotelName = offerBasic.hotelName,
                        caresCount = paymentScheduleStateFlow.value.getSuccessValue()?.tranches?.takeIf { it.size > 1 }?.first()?.amount ?: 0
                    ),
                    participants = ReservationSnapshotData.Participants(kids = kidsAgesStateFlow.value, adults = adultsStateFlow.value),
                    accommodation = ReservationSnapshotData.Accommodation(
                        type = offerBasic.configurationItems.first { it.type == OfferBasicUI.ConfigurationItem.Type.Catering }.code,
                        name = roomDescription.hotelNameShort,
                        images = roomDescription.images
                    ),
                    object_ = ReservationSnapshotData.Object(offerBasic.hotelId, offerBasic.rating.roundToInt(), offerBasic.facilities.facilities.map { it.facilities.map { it.label } }.flatten()),
                    transport = ReservationSnapshotData.Transport(offerBasic.transportType, transportName = roomDescription.transport.name.orEmpty()),
                    parking = productsHelper.getSelectedState().value?.let { parking ->
                        productsHelper.getCountState().value?.let { parkingPrice ->
                            ReservationSnapshotData.Parking(
                                parkingId = parking.id,
                                price = parkingPrice.price,
                                params = ReservationSnapshotData.Parking.Params(
                                    start = parkingPrice.startDate.formatIsoDate(),
                                    end = parkingPrice.endDate.formatIsoDate()
                                )
                            )
                        }
                    },
                    insurance = productsHelper.getCount().value?.let { insurance ->
                        ReservationSnapshotData.Insurance(
                            code = insurance.name,
                            text = insurance.description,
                            included = insurance.selected,
                            name = insurance.name,
                            price = insurance.price,
                            params = ReservationSnapshotData.Insurance.Params(
                                gratisLabel = insurance.priceLabel,
                                attributes = insurance.attributes,
                                defaultValue = insurance.selected
                            )
                        )
                    },
                    promise = productsHelper.getPendingState().value?.let { promise ->
                        ReservationSnapshotData.Promise(
                            price = promise.priceOriginal
                        )
                    },
                    luggage = productsHelper.getFilterState().map { luggage ->
                        ReservationSnapshotData.Luggage(
                            code = luggage.first.code,
                            oldCode = luggage.first.id,
                            type = luggage.first.type,
                            included = luggage.first.checked,
                            defaultValue = luggage.first.checkedState,
                            mandatory = luggage.first.mandatory,
                            price = luggage.second?.price ?: 0,
                            params = ReservationSnapshotData.Luggage.Params(
                                label = offerBasic.luggageLabel,
                                departureEnd = offerBasic.departureEnd
                            ),
                            // Adults are numbered first, kids follow them
                            allocation = listOf(
                                (0 until adultsStateFlow.value).map {
                                    // Adults take allocation numbers 1 to adults, and only the
                                    // first minCount.value of them are included. With 2 adults and
                                    // minCount 1, the allocations are 1 (included) and 2 (not
                                    // included).
                                    ReservationSnapshotData.Luggage.Allocation(
                                        index = it + 1,
                                        type = it + 1,
                                        included = (it < luggage.first.minCount.value)
                                    )
                                },
                                (0 until kidsAgesStateFlow.value.size).map {
                                    // Kid numbering continues after the adults. With 2 adults and
                                    // 2 kids the kids get 3 and 4, and only the first count.value
                                    // kids are included.
                                    ReservationSnapshotData.Luggage.Allocation(
                                        index = adultsStateFlow.value + it + 1,
                                        type = adultsStateFlow.value + it + 1,
                                        included = (it < luggage.first.count.value)
                                    )
                                }
                            ).flatten()
                        )
                    },
                    other = productsHelper.getProducts().filter { it.first.selected.value }.map { other ->
                        ReservationSnapshotData.Other(
                            code = other.first.code,
                            label = other.first.label,
                            name = other.first.name,
                            type = other.first.type,
                            price = other.second.price,
                            included = other.first.checked,
                            defaultValue = other.first.mandatory,
                            kidsAgesPerPassenger = other.first.perPassenger,
                            adultsCount = adultsStateFlow.value,
                            kidsCount = kidsAgesStateFlow.value,
                        )
                    },
                    localisation = ReservationSnapshotData.Localisation(
                        hotelCode = offerBasic.hotelCode,
                        main = ReservationSnapshotData.Localisation.GeoLocalisation(
                            offerBasic.latitude,
                            offerBasic.latitudeLabel
                        ),
                        place = ReservationSnapshotData.Localisation.GeoLocalisation(
                            offerBasic.longitude,
                            offerBasic.longitudeLabel
                        ),
                        offer = ReservationSnapshotData.Localisation.GeoLocalisation(
                            offerBasic.addressId,
                            offerBasic.address.orEmpty()
                        )
                    ),
                    gclId = OfferConfiguratorFragmentArgs.fromSavedStateHandle(savedStateHandle).gclId,
                )
            )
            // The stored snapshot id is the value of with(), so invoke returns it.
            snapshotId
        }.also {
            // The link is built from the returned snapshot id.
            val shareLink = "https://www.holiday-booking.example/rezerwacja/$it"
            // These state flows are read again after the use case has suspended, so the tracked
            // values can differ from the ones written into the snapshot.
            with(viewModel) {
                // The device, offer and price properties are merged in that order, starting from
                // an empty HashMap.
                val properties = WAKTracking.merge(
                    WAKTracking.merge(
                        WAKTracking.merge(HashMap(), WAKTracking.deviceProperties()),
                        WAKTracking.basicOfferProperties(offerBasic)
                    ),
                    WAKTracking.priceProperties(offerCheck)
                )

                // The event is tracked after the snapshot is stored and before navigation.
                WAKTracking.trackEvent(
                    Dorsalin,
                    properties = WAKTracking.merge(
                        properties,
                        buildMap<String, Any?> {
                            put("event_type", "online")
                            put("event_brand", "TRV")
                            put("step", 1)
                            put("tour_participants", adultsStateFlow.value + kidsAgesStateFlow.value.size)
                            put("tour_adults", adultsStateFlow.value)
                            // With no kids the key holds null, not 0.
                            put("tour_kids", kidsAgesStateFlow.value.size.takeIf { it > 0 })
                            // Each kid entry is parsed as an ISO date and sent as epoch
                            // milliseconds at midnight UTC. With no kids the key holds null
                            // instead of an empty list.
                            put("tour_kid_birthday", kidsAgesStateFlow.value.map { it.parseIsoDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }.takeIf { it.isNotEmpty() })
                            // The base price (0 when null) plus the cross-sell total is sent only
                            // when it is positive; otherwise null.
                            put("tour_total_price_pln", ((offerCheck.adults ?: 0) + productsHelper.getCrossSellTotalPrice()).takeIf { it > 0 })
                            put("tour_arrival_date", roomDescription.dates.arrivalDate.takeIf { it.isNotEmpty() })
                            // The same rating value also goes under tour_rating. A zero or
                            // negative rating becomes null.
                            put("hotel_rating", offerBasic.rating.takeIf { it > 0 })
                            put("tour_rating", offerBasic.rating.takeIf { it > 0 })
                            // These three flags are always sent as true or false, based only on
                            // whether each product has a value.
                            put("cross_sell_parking", productsHelper.getSelectedState().value != null)
                            put("cross_sell_insurance", productsHelper.getCount().value != null)
                            put("cross_sell_promise", productsHelper.getPendingState().value != null)
                            // Empty or missing details are sent as null rather than an empty
                            // string.
                            put("cross_sell_parking_details", productsHelper.getSelectedState().value?.address?.takeIf { it.isNotEmpty() })
                            put("cross_sell_insurance_details", productsHelper.getCount().value?.description?.takeIf { it.isNotEmpty() })
                            put("cross_sell_promise_details", productsHelper.getPendingState().value?.name?.takeIf { it.isNotEmpty() })
                            put("cross_sell_total_price_pln", (productsHelper.getCrossSellTotalPrice()).takeIf { it > 0 })
                            // This reads as (it ?: 0) > 0, so a missing, zero or negative price is
                            // sent as null.
                            put("cross_sell_parking_price_pln", productsHelper.getCountState().value?.price.takeIf { it ?: 0 > 0 })
                            // This uses the same rule as the insurance term of totalPrice: it
                            // counts only when not selected, and zero or negative becomes null.
                            put("cross_sell_insurance_price_pln", productsHelper.getCount().value?.takeIf { item -> !item.selected }?.price.takeIf { it ?: 0 > 0 })
                            // This uses the same rule as the promise term of totalPrice: it counts
                            // only when not gratis, and zero or negative becomes null.
                            put("cross_sell_promise_price_pln", productsHelper.getPendingState().value?.takeIf { item -> !item.gratis }?.priceOriginal.takeIf { it ?: 0 > 0 })
                        }
                    ),
                    eventType = "reservation"
                )
            }
            // Navigation runs last, so the reservation page opens only after storing and tracking
            // have both completed.
            viewModel.navigationDispatcher.toOffer(shareLink = shareLink)
        }
    }
}
