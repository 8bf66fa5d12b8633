/*
 * Shows the documents_opening_failure string as a global message, or an empty string if it
 * resolves to null; openDocumentDownload hands this to openExternalApp.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.ui.resources.StringResource
import pl.tallatix.R

class OpenDocumentFailureMessage(private val viewModel: OrderDetailsViewModel) : Function0<Unit> {
  override fun invoke() {
    viewModel.navigationDispatcher.showGlobalMessage(
      viewModel.navigationDispatcher.stringResourceProvider.get().resolve(StringResource(R.string.documents_opening_failure)).orEmpty(),
      false,
      null,
      null,
    )
  }
}
