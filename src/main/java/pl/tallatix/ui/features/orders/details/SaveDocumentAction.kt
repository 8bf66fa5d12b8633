/*
 * Callback that passes a document id and URL to the view model's saveDocument.
 */
package pl.tallatix.ui.features.orders.details

internal class SaveDocumentAction(private val model: OrderDetailsViewModel) :
    (Int, String) -> Unit {
  override fun invoke(documentId: Int, documentUrl: String) {
    model.saveDocument(documentId, documentUrl)
  }
}
