/*
 * Converts a domain Order into the OrderUI display model. Plain fields are copied as they are,
 * while nested values (stay date, transport, status, additional products and contractor office)
 * are rebuilt as their UI types.
 */
package pl.tallatix.ui.features.orders.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.orders.model.Order
import pl.tallatix.ui.common.model.FormattedTextWithIconUI
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.common.model.toTextWithIconUI

/**
 * Formatted texts go through toFormattedTextUI and dateOfStay through toTextWithIconUI; the return
 * type is inferred from the OrderUI constructor call.
 */
internal fun Order.toOrderUI() =
	OrderUI(
		imageUrl = imageUrl,
		objectId = objectId,
		orderNumber = orderNumber,
		orderName = orderName,
		destination = destination,
		dateOfStay = dateOfStay.toTextWithIconUI(),
		transport =
		OrderUI.TransportUI(
			icon = transport.icon,
			departureCityCode = transport.departureCityCode,
			destinationCityCode = transport.destinationCityCode
		),
		status =
		FormattedTextWithIconUI(
			icon = status.icon,
			text = status.text.toFormattedTextUI()
		),
		statusLabel = statusLabel,
		documentsAvailabilityInfo = documentsAvailabilityInfo,
		additionalProducts =
		additionalProducts.map {
			// Each additional product maps one to one, keeping its order, and toImmutableList
			// freezes the result, so an empty product list yields an empty immutable list.
			OrderUI.AdditionalProductUI(
				name = it.name.toFormattedTextUI(),
				period = it.period,
				status =
				OrderUI.Status(
					label = it.status.label,
					icon = it.status.icon,
					text = it.status.text.toFormattedTextUI()
				)
			)
		}.toImmutableList(),
		isHotelRated = isHotelRated,
		contractorOffice =
		contractorOffice?.let {
			// The safe call keeps a null contractorOffice as null; otherwise each office field is
			// copied unchanged.
			OrderUI.ContractorOffice(
				title = it.title,
				emailLabel = it.emailLabel,
				email = it.email,
				phoneLabel = it.phoneLabel,
				phone = it.phone,
				addressLabel = it.addressLabel,
				address = it.address
			)
		}
	)
