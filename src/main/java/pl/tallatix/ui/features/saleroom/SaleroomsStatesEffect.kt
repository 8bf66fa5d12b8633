package pl.tallatix.ui.features.saleroom

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns once the sheet's hiding is launched; the hiding itself keeps running in scope.
 */
suspend fun SaleroomsStatesEffect(scope: CoroutineScope, states: AppScreenStates) {
    scope.launch {
        states.modalBottomSheetState?.hide()
    }
}
