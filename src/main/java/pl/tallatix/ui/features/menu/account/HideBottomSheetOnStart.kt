package pl.tallatix.ui.features.menu.account

import com.garlaro.android.arch.ui.widgets.AppScreenStates

internal class HideBottomSheetOnStart(private val states: AppScreenStates) {

    suspend fun run() {
        // Nothing happens when there is no bottom sheet state; otherwise it is hidden.
        states.modalBottomSheetState?.hide()
    }
}
