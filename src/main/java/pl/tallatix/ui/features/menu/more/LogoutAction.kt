/*
 * Click handler for the logout entry, used as a no-argument function. It logs a nav_interaction
 * event with the slugged title, then branches on the observed operation state: a false success
 * value sends the user to login, and anything else shows the screen's modal bottom sheet from a
 * coroutine in the given scope.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug

class LogoutAction(
    private val analytics: WAKAnalytics,
    private val title: String,
    private val viewModel: MoreViewModel,
    private val scope: CoroutineScope,
    private val state: State<OperationState<Boolean>>,
    private val states: AppScreenStates,
) : () -> Unit {
    override fun invoke() {
        analytics.trackDetailedEvent(
            eventName = "nav_interaction",
            menuLevelValue = "small_menu",
            clickTypeValue = "button_link",
            clickTextValue = title.toAnalyticsSlug(),
            labelValue = "",
            pageTypeValue = "homepage",
            label2Value = "",
            buttonStateValue = "active",
        )
        // Only an explicit false goes to login; a null success value fails this comparison and
        // falls through to the sheet branch.
        if (state.value.successValue == false) {
            viewModel.navigationDispatcher.toLogin(2, "OrdersFragment")
        } else {
            // show runs inside a launched coroutine, and the safe call skips it when no sheet
            // state is set.
            scope.launch { states.modalBottomSheetState?.show() }
        }
    }
}
