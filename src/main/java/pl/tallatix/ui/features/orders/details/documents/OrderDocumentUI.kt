/*
 * Holds one order document's id, name, url and date text, with isDownloading false unless set.
 */
package pl.tallatix.ui.features.orders.details.documents

data class OrderDocumentUI(
    val id: Int,
    val name: String,
    val url: String,
    val date: String,
    val isDownloading: Boolean = false
)
