package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.menu.account.model.UserDataUI

private class DeleteAccountClick(
    private val analytics: WAKAnalytics,
    private val viewModel: AccountViewModel,
    private val coroutineScope: CoroutineScope,
    private val userDataState: State<OperationState<UserDataUI>>,
    private val appScreenStates: AppScreenStates
) : () -> Unit {
    override operator fun invoke() {
        // The event is tracked before loading or deletion starts, so every click is recorded even
        // if the later steps fail.
        analytics.trackDetailedEvent(
            action = "nav_interaction",
            container = "extended_menu",
            itemType = "button_link",
            itemName = "usun_konto",
            page = "twoje_konto",
            screenName = "homepage",
            pageType = "",
            status = "active"
        )
        // Delete-account info is requested only while user data has no success value. The deletion
        // flow below starts either way.
        if (userDataState.value.successValue == null) {
            viewModel.loadDeleteAccountInfo()
        }
        // runDeleteAccount runs in a coroutine on the given scope, so the click returns before it
        // finishes.
        coroutineScope.launch {
            runDeleteAccount(appScreenStates)
        }
    }
}
