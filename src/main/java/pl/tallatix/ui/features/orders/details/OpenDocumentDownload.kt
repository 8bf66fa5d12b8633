/*
 * Downloads an order document and, for a non-empty returned file path, opens it in an external app
 * through a fileUriProvider URI.
 */
package pl.tallatix.ui.features.orders.details

import android.net.Uri
import java.io.File

suspend fun openDocumentDownload(
  viewModel: OrderDetailsViewModel,
  documentId: Int,
  path: String?,
) {
  // Flags this document as downloading, keyed by documentId.
  viewModel.downloadProgressState.value[documentId] = Pair(true, false)

  // A null path is kept as null here but is downloaded as an empty string.
  viewModel.documentPath = path
  viewModel
    .documentDownloadUseCase
    .repository
    .downloadDocument(path.orEmpty(), viewModel.orderNumber)
    ?.takeIf { it.isNotEmpty() }
    ?.let { downloadedFilePath ->
      // Shows a failure message when no external app can open the file
      viewModel.navigationDispatcher.openExternalApp(
        Uri.parse(viewModel.fileUriProvider.getUriForFile(File(downloadedFilePath))),
        OpenDocumentFailureMessage(viewModel),
      )
    }
  // Clears the flag even when a null or empty result skipped opening.
  viewModel.downloadProgressState.value[documentId] = Pair(false, false)
}
