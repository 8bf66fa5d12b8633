package pl.tallatix.data.network.api.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.configurator.rooms.model.AvailableRooms
import pl.tallatix.domain.features.offer.configurator.rooms.model.RoomDescription
import pl.tallatix.domain.features.offer.configurator.rooms.model.TransportDetails

/**
 * Rooms keep the order of data, and a null data gives an empty rooms list rather than
 * failing. A null tags stays null instead of becoming an empty list, so callers can tell "no
 * tags sent" from "zero tags". The four transport legs (departure start/end, return start/end) are
 * built field by field the same way. Each leg's date comes from customDate. bottomLabel segments keep their response order, so three entries give one
 * FormattedText with three segments in that order. The meta fields and every leg value are
 * read without null checks, so the response must carry them.
 */
internal fun AvailableRoomsResponse.toAvailableRooms() = AvailableRooms(
    header = meta.header.title,
    tipLabelText = meta.tipLabelText,
    bottomLabelText = FormattedText(
        segments = meta.bottomLabelText.map { formattedTextResponseModel ->
            formattedTextResponseModel.toFormattedTextSegment()
        }.toImmutableList()
    ),
    departureText = meta.departureText,
    returnText = meta.returnText,
    transportIcon = meta.transportIcon,
    checkRoomsLimit = meta.checkRoomsLimit,
    rooms = data.orEmpty().map { roomDataResponse ->
        RoomDescription(
            id = roomDataResponse.id,
            transportId = roomDataResponse.transportId,
            departureCode = roomDataResponse.departureCode,
            roomDescription = roomDataResponse.roomDescription,
            roomDescriptionAdditional = roomDataResponse.roomDescriptionAdditional.toImmutableList(),
            tags = roomDataResponse.tags?.map { tagResponse ->
                RoomDescription.Tag(
                    label = tagResponse.label,
                    textColor = tagResponse.textColor,
                    backgroundColor = tagResponse.backgroundColor
                )
            },
            departureStart = TransportDetails(
                cityId = roomDataResponse.departureStart.cityId,
                airportCode = roomDataResponse.departureStart.airportCode,
                locationName = roomDataResponse.departureStart.locationName,
                airportId = roomDataResponse.departureStart.airportId,
                customDate = roomDataResponse.departureStart.customDate,
                time = roomDataResponse.departureStart.time,
                flightOperator = roomDataResponse.departureStart.flightOp,
                carrierCode = roomDataResponse.departureStart.carrierCode
            ),
            departureEnd = TransportDetails(
                cityId = roomDataResponse.departureEnd.cityId,
                airportCode = roomDataResponse.departureEnd.airportCode,
                locationName = roomDataResponse.departureEnd.locationName,
                airportId = roomDataResponse.departureEnd.airportId,
                customDate = roomDataResponse.departureEnd.customDate,
                time = roomDataResponse.departureEnd.time,
                flightOperator = roomDataResponse.departureEnd.flightOp,
                carrierCode = roomDataResponse.departureEnd.carrierCode
            ),
            returnStart = TransportDetails(
                cityId = roomDataResponse.returnStart.cityId,
                airportCode = roomDataResponse.returnStart.airportCode,
                locationName = roomDataResponse.returnStart.locationName,
                airportId = roomDataResponse.returnStart.airportId,
                customDate = roomDataResponse.returnStart.customDate,
                time = roomDataResponse.returnStart.time,
                flightOperator = roomDataResponse.returnStart.flightOp,
                carrierCode = roomDataResponse.returnStart.carrierCode
            ),
            returnEnd = TransportDetails(
                cityId = roomDataResponse.returnEnd.cityId,
                airportCode = roomDataResponse.returnEnd.airportCode,
                locationName = roomDataResponse.returnEnd.locationName,
                airportId = roomDataResponse.returnEnd.airportId,
                customDate = roomDataResponse.returnEnd.customDate,
                time = roomDataResponse.returnEnd.time,
                flightOperator = roomDataResponse.returnEnd.flightOp,
                carrierCode = roomDataResponse.returnEnd.carrierCode
            )
        )
    }.toImmutableList()
)
