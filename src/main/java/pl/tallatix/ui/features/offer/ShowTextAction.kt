package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.common.model.FormattedTextUI

internal class ShowTextAction(
    private val coroutineScope: CoroutineScope,
    private val textState: MutableState<FormattedTextUI?>
) : Function1<FormattedTextUI, Unit> {

    override operator fun invoke(ui: FormattedTextUI) {
        // clear the current text first, the new one is set after a short delay
        textState.value = null

        // A later call does not cancel earlier launches, so each call sets its text after its own
        // delay.
        coroutineScope.launch {
            showTextDelayed(ui, textState)
        }
    }
}
