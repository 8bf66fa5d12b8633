package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.menu.account.model.DeleteAccountInfoUI

internal class DeleteAccountClick(
    private val analytics: WAKAnalytics,
    private val viewModel: AccountViewModel,
    private val coroutineScope: CoroutineScope,
    private val deleteInfoState: State<OperationState<DeleteAccountInfoUI>>,
    private val appScreenStates: AppScreenStates
) : () -> Unit {
    override operator fun invoke() {
        // The event is tracked before loading or deletion starts, so every click is recorded even
        // if the later steps fail.
        analytics.trackDetailedEvent(
            eventName = "nav_interaction",
            menuLevelValue = "extended_menu",
            clickTypeValue = "button_link",
            clickTextValue = "usun_konto",
            sectionNameValue = "twoje_konto",
            pageTypeValue = "homepage",
            labelValue = "",
            buttonStateValue = "active"
        )
        // Delete-account info is requested only while it has no success value. The sheet below
        // opens either way.
        if (deleteInfoState.value.successValue == null) {
            viewModel.loadDeleteAccountInfo()
        }
        // The sheet opens in a coroutine on the given scope, so the click returns before it
        // finishes.
        coroutineScope.launch {
            appScreenStates.modalBottomSheetState?.show()
        }
    }
}
