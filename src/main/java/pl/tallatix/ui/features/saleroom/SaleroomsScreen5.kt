package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composable

/** Restarts [SaleroomsScreen] with the same view model. */
internal class SaleroomsScreenContent(
    private val viewModel: SaleroomsViewModel,
) {
    @Composable
    operator fun invoke() = SaleroomsScreen(
        viewModel = viewModel,
    )
}
