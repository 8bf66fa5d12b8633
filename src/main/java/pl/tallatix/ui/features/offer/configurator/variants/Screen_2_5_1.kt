/*
 * Dismisses the modal bottom sheet by starting a coroutine on the supplied scope, because hide()
 * is a suspend function.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class `Screen_2_5_1`(
    private val `$sheetState`: ModalBottomSheetState,
    private val `$scope`: CoroutineScope,
) : Function0<Unit> {
  public override fun invoke() {
    `$scope`.launch {
      `$sheetState`.hide()
    }
  }
}
