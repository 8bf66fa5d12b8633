/*
 * Forwards a document id and file name to the view model's openDocument, as a two-argument
 * function value.
 */
package pl.tallatix.ui.features.orders.details

internal class OpenDocumentAction(private val model: OrderDetailsViewModel) : ((Int, String) -> Unit)

{
    override fun invoke(documentId: Int, fileName: String) {
        model.openDocument(documentId, fileName)
    }
}
