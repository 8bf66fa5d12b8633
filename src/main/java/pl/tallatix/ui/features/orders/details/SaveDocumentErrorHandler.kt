/*
 * Records a document-saving error in errorsState together with the no-op SaveDocumentDismissed
 * action, and clears that document's progress flag within the same update.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction

class SaveDocumentErrorHandler(
  private val viewModel: OrderDetailsViewModel,
  private val documentId: Int,
) : Function1<ErrorDetails, Unit> {
  override fun invoke(errorDetails: ErrorDetails) {
    viewModel.errorsState.update { currentValue ->
      currentValue.add(ErrorWithRetryFunction(errorDetails, SaveDocumentDismissed))
      currentValue.apply {
        // Sets this documentId's entry back to Pair(false, false), the same idle value
        // openDocumentDownload writes when it finishes.
        viewModel.downloadProgressState.value[documentId] = Pair(false, false)
      }
    }
  }
}
