package pl.tallatix.ui.features.orders.details

/**
 * Passes id and URL to openDocument, the same call as OpenSheetDocumentAction.
 */
internal class OpenDocumentAction(private val model: OrderDetailsViewModel) :
    (Int, String) -> Unit {
  override fun invoke(id: Int, url: String) {
    model.openDocument(id, url)
  }
}
