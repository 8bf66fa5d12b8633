/*
 * Passes the name (empty if null), the Uri's text and the orderNumber to documentCopy.
 */
package pl.tallatix.ui.features.orders.details

import android.net.Uri

suspend fun saveDocumentCopy(
  viewModel: OrderDetailsViewModel,
  documentName: String?,
  fileUri: Uri?,
) {
  viewModel.documentCopy(documentName.orEmpty(), fileUri.toString(), viewModel.orderNumber)
}
