package pl.tallatix.data.network.api.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.configurator.rooms.model.AvailableRooms
import pl.tallatix.domain.features.offer.configurator.rooms.model.RoomDescription
import pl.tallatix.domain.features.offer.configurator.rooms.model.TransportDetails

/**
 * Rooms keep the order of dataList, and a null dataList gives an empty rooms list rather than
 * failing. A null tagsValue stays null instead of becoming an empty list, so callers can tell "no
 * tags sent" from "zero tags". The four transport legs (departure start/end, return start/end) are
 * built field by field the same way. Each leg's date comes from customDate and its airportNameId
 * from airportId. bottomLabel segments keep their response order, so three entries give one
 * FormattedText with three segments in that order. The metaValue fields and every leg value are
 * read without null checks, so the response must carry them.
 */
internal fun AvailableRoomsResponse.toAvailableRooms() = AvailableRooms(
    headerTitle = metaValue.header.title,
    tipLabelText = metaValue.tipLabel,
    bottomLabelText = FormattedText(
        segments = metaValue.bottomLabel.map { formattedTextResponseModel ->
            formattedTextResponseModel.toFormattedTextSegment()
        }.toImmutableList()
    ),
    departureText = metaValue.departureText,
    returnText = metaValue.returnText,
    transportIcon = metaValue.transportIcon,
    checkRoomsLimit = metaValue.checkRoomsLimit,
    rooms = dataList.orEmpty().map { roomDataResponse ->
        RoomDescription(
            id = roomDataResponse.idValue,
            transportId = roomDataResponse.transportIdValue,
            departureCode = roomDataResponse.departureCodeValue,
            roomTitle = roomDataResponse.roomDescriptionValue,
            roomAdditionalDescription = roomDataResponse.roomDescriptionAdditionalValue.toImmutableList(),
            tags = roomDataResponse.tagsValue?.map { tagResponse ->
                RoomDescription.Tag(
                    label = tagResponse.labelValue,
                    textColorHex = tagResponse.textColorValue,
                    backgroundColorHex = tagResponse.backgroundColorValue
                )
            },
            departureStart = TransportDetails(
                cityId = roomDataResponse.departureStartValue.cityId,
                cityName = roomDataResponse.departureStartValue.airportCode,
                airportName = roomDataResponse.departureStartValue.locationName,
                airportNameId = roomDataResponse.departureStartValue.airportId,
                date = roomDataResponse.departureStartValue.customDate,
                time = roomDataResponse.departureStartValue.time,
                flightOperator = roomDataResponse.departureStartValue.flightOperator,
                carrierCode = roomDataResponse.departureStartValue.carrierCode
            ),
            departureEnd = TransportDetails(
                cityId = roomDataResponse.departureEndValue.cityId,
                cityName = roomDataResponse.departureEndValue.airportCode,
                airportName = roomDataResponse.departureEndValue.locationName,
                airportNameId = roomDataResponse.departureEndValue.airportId,
                date = roomDataResponse.departureEndValue.customDate,
                time = roomDataResponse.departureEndValue.time,
                flightOperator = roomDataResponse.departureEndValue.flightOperator,
                carrierCode = roomDataResponse.departureEndValue.carrierCode
            ),
            returnStart = TransportDetails(
                cityId = roomDataResponse.returnStartValue.cityId,
                cityName = roomDataResponse.returnStartValue.airportCode,
                airportName = roomDataResponse.returnStartValue.locationName,
                airportNameId = roomDataResponse.returnStartValue.airportId,
                date = roomDataResponse.returnStartValue.customDate,
                time = roomDataResponse.returnStartValue.time,
                flightOperator = roomDataResponse.returnStartValue.flightOperator,
                carrierCode = roomDataResponse.returnStartValue.carrierCode
            ),
            returnEnd = TransportDetails(
                cityId = roomDataResponse.returnEndValue.cityId,
                cityName = roomDataResponse.returnEndValue.airportCode,
                airportName = roomDataResponse.returnEndValue.locationName,
                airportNameId = roomDataResponse.returnEndValue.airportId,
                date = roomDataResponse.returnEndValue.customDate,
                time = roomDataResponse.returnEndValue.time,
                flightOperator = roomDataResponse.returnEndValue.flightOperator,
                carrierCode = roomDataResponse.returnEndValue.carrierCode
            )
        )
    }.toImmutableList()
)
