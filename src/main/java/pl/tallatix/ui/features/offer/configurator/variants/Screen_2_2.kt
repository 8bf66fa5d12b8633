/*
 * Hides the modal bottom sheet; hide() is a suspend call, so it is launched as a coroutine on the
 * given scope.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class `Screen_2_2`(
    private val `$sheetState`: ModalBottomSheetState,
    private val `$scope`: CoroutineScope,
) : Function0<Unit> {
  public override fun invoke() {
    `$scope`.launch {
      `$sheetState`.hide()
    }
  }
}
