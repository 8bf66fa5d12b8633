/*
 * Records a document-opening error in errorsState, paired with the no-op OpenDocumentDismissed
 * action, and clears that document's progress flag inside the same update.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction

class OpenDocumentErrorHandler(
  private val viewModel: OrderDetailsViewModel,
  private val documentId: Int,
) : Function1<ErrorDetails, Unit> {
  override fun invoke(errorDetails: ErrorDetails) {
    viewModel.errorsState.update { currentValue ->
      currentValue.add(ErrorWithRetryFunction(errorDetails, OpenDocumentDismissed))
      currentValue.apply {
        // Resets the entry that openDocumentDownload set to Pair(true, false).
        viewModel.downloadProgressState.value[documentId] = Pair(false, false)
      }
    }
  }
}
