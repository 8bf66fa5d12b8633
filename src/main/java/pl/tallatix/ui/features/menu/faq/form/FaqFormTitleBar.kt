/*
 * Composable title bar that takes its title from the loaded FAQ form state and sends back clicks
 * through FaqFormConfirmAction.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.menu.faq.model.FaqFormUI
import pl.tallatix.ui.widgets.WAKTitleBar

class FaqFormTitleBar(
    private val state: State<OperationState<FaqFormUI>>,
    private val onNavigate: () -> Unit,
    private val viewModel: FaqFormViewModel,
    ) {
    @Composable
    operator fun invoke() {
        // The title falls back to an empty string whenever successValue is not a FaqFormUI or its
        // title is null.
        val title = when(state.value.successValue)
        {
            is FaqFormUI -> state.value.successValue?.title ?: ""
            else -> ""
        }

        // Back is enabled only while no FaqFormUI success value is present; once one is loaded,
        // the button is disabled.
        WAKTitleBar(
            title = title,
            onBackClick = FaqFormConfirmAction(onNavigate, viewModel),
            enabled = !(state.value.successValue is FaqFormUI)
        )
    }
}
