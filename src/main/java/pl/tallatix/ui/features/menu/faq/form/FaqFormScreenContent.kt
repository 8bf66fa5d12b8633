package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.Composable

/** Recomposes [FaqFormScreen] with the same view model. */
private class FaqFormScreenContent(
    private val viewModel: FaqFormViewModel,
) {
    @Composable
    operator fun invoke() {
        FaqFormScreen(
            viewModel = viewModel,
        )
    }
}
