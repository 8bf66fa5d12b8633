/*
 * Handles a tap on a single saleroom marker. It stores the saleroom as the selected one, then
 * opens the modal bottom sheet from a coroutine because showing it is a suspend call. The
 * selection is set first, so the sheet has it when it opens.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class SaleroomSelectionHandler(
  private val items: ImmutableList<SaleroomUI>?,
  private val scope: CoroutineScope,
  private val selectedUi: MutableState<SaleroomUI?>,
  private val screenStates: AppScreenStates,
) : (SaleroomUI) -> Boolean {
  override fun invoke(saleroom: SaleroomUI): Boolean {
    if (!items.isNullOrEmpty()) {
      selectedUi.value = saleroom
      scope.launch {
        screenStates.modalBottomSheetState?.show()
      }
    }
    // The tap counts as consumed even when the list is empty and nothing was selected.
    return true
  }
}
