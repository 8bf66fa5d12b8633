/*
 * Swaps the displayed opinion text through a brief empty phase: the state is cleared at once and
 * gets the new value from a coroutine launched on the given scope.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.common.model.FormattedTextUI

internal class OpinionTextChangeLambda(
    private val scope: CoroutineScope,
    private val textState: MutableState<FormattedTextUI?>,
) : Function1<FormattedTextUI, Unit> {
  public override fun invoke(ui: FormattedTextUI) {
    // Clears the text first, then sets the new one after 500 ms
    textState.value = null
    // Earlier pending launches are not cancelled, so each call sets its own value after its own
    // delay.
    scope.launch {
      kotlinx.coroutines.delay(500L)
      textState.value = ui
    }
  }
}
