/*
 * Holds what an order card shows: stay, transport, status, additional products, contractor office
 * and downloaded-document state. documents and isDocumentDownloading are var.
 * isDocumentDownloading is a Compose MutableState, so composables that read its value recompose
 * when it changes. copy() passes the same MutableState instance on, so copies share one download
 * flag.
 */
package pl.tallatix.ui.features.orders.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.common.model.FormattedTextWithIconUI
import pl.tallatix.ui.common.model.TextWithIconUI
import pl.tallatix.ui.features.orders.details.model.OrderOfflineMetadataUI

data class OrderUI(
    val imageUrl: String,
    val objectId: Int,
    val orderNumber: String,
    val orderName: String,
    val destination: String,
    val dateOfStay: TextWithIconUI,
    val transport: TransportUI,
    val status: FormattedTextWithIconUI,
    val statusLabel: String,
    val documentsAvailabilityInfo: String,
    val additionalProducts: ImmutableList<AdditionalProductUI>,
    val isHotelRated: Boolean,
    val contractorOffice: ContractorOffice?,
    var documents: OrderOfflineMetadataUI? = null,
    var isDocumentDownloading: MutableState<Boolean> = mutableStateOf(false)
) {
    // The names the order card reads these by.
    val id: String get() = orderNumber
    /**
     * Reads documents on each access, so it reflects any later reassignment of documents.
     */
    val offlineMetadata: OrderOfflineMetadataUI? get() = documents
    /**
     * Returns the same MutableState object that isDocumentDownloading holds, so writes to its
     * value are seen through both names.
     */
    val isDownloading: MutableState<Boolean> get() = isDocumentDownloading


    data class TransportUI(
        val icon: String,
        val departureCityCode: String,
        val destinationCityCode: String
    )

    data class AdditionalProductUI(
        val name: FormattedTextUI,
        val period: String,
        val status: Status
    )

    data class Status(
        val label: String?,
        val icon: String?,
        val text: FormattedTextUI
    )

    /**
     * Contact details of the office, with each value paired with its own display label.
     */
    data class ContractorOffice(
        val title: String,
        val emailLabel: String,
        val email: String,
        val phoneLabel: String,
        val phone: String,
        val addressLabel: String,
        val address: String
    )
}
