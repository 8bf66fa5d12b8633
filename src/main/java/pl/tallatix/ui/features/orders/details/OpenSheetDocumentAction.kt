/*
 * Callback that takes a document id and URL and passes both to the view model's openDocument.
 */
package pl.tallatix.ui.features.orders.details

internal class OpenSheetDocumentAction(private val model: OrderDetailsViewModel) :
    (Int, String) -> Unit {
  override fun invoke(documentId: Int, documentUrl: String) {
    model.openDocument(documentId, documentUrl)
  }
}
