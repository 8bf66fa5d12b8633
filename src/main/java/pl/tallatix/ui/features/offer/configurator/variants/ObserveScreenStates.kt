package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.garlaro.android.arch.ui.widgets.AppScreenStates

private suspend fun observeScreenStates(
    screenStates: AppScreenStates,
    viewModel: OfferConfiguratorVariantsViewModel,
    operationState: State<*>,
    pendingItem: MutableState<BottomSheetType?>,
    shouldReset: MutableState<Boolean>
) {
    snapshotFlow { screenStates.modalBottomSheetState?.isVisible }
        .collect { isVisible ->
            // Once the sheet is gone, pass the pending selection on to the view model
            if (pendingItem.value != null && isVisible != true) {
                // Cleared before the view model call so later emissions skip this block. A null
                // sheet state counts as hidden.
                pendingItem.value = null
                // A filter changed in the closed sheet reloads filters and variants.
                if (shouldReset.value && operationState.value != null) viewModel.loadNewFilters()
                // The reset flag applies to one hand-off only.
                shouldReset.value = false
            }
        }
}
