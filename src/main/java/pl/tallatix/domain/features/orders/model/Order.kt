/*
 * Holds one order as immutable display data: ready-formatted texts, a transport summary, a list of
 * extra products with their own statuses, and an optional contractor office. The lists are
 * ImmutableList, so a built Order cannot be changed through them, and the generated equals
 * compares every constructor field, nested types included.
 */
package pl.tallatix.domain.features.orders.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.common.model.FormattedTextWithIcon
import pl.tallatix.domain.common.model.TextWithIcon

data class Order(
    val imageUrl: String,
    val objectId: Int,
    val orderNumber: String,
    val orderName: String,
    val destination: String,
    val dateOfStay: TextWithIcon,
    val transport: Transport,
    val status: FormattedTextWithIcon,
    val statusLabel: String,
    val documentsAvailabilityInfo: String,
    val additionalProducts: ImmutableList<AdditionalProduct>,
    val isHotelRated: Boolean,
    val contractorOffice: ContractorOffice?,
) {
    data class Transport(
        val icon: String,
        val departureCityCode: String,
        val destinationCityCode: String,
    )

    data class AdditionalProduct(
        val name: FormattedText,
        val period: String,
        val status: Status,
    )

    /**
     * Null on the order when no office is attached; each contact value comes with its own label
     * string.
     */
    data class ContractorOffice(
        val title: String,
        val emailLabel: String,
        val email: String,
        val phoneLabel: String,
        val phone: String,
        val addressLabel: String,
        val address: String,
    )

    /**
     * Label and icon may be absent, but the formatted text is always present.
     */
    data class Status(
        val label: String?,
        val icon: String?,
        val text: FormattedText,
    )
}
