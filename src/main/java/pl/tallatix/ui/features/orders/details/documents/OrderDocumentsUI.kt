/*
 * Gathers what an order's documents section shows: header and icon text, documents grouped per
 * product, a count already as text, an info note, action labels and an offline flag.
 */
package pl.tallatix.ui.features.orders.details.documents

import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.common.model.FormattedTextUI

data class OrderDocumentsUI(
    val header: String,
    val documentIcon: String,
    val products: ImmutableList<OrderDocumentProductUI>,
    val documentsCount: String,
    val info: InfoUI,
    val showText: String,
    val downloadText: String,
    val isOffline: Boolean
) {
    @Parcelize
    data class InfoUI(
        val icon: String,
        val text: FormattedTextUI
    ) : Parcelable
}
