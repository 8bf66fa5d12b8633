/*
 * Draws the top bar titled with the user's first name, read from the observed user state on each
 * composition.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.menu.account.model.UserDataUI

internal class MoreScreenMoreScreen2(
    private val userState: State<OperationState<UserDataUI>>
) {
    @Composable
    operator fun invoke() {
        val user: UserDataUI? = userState.value.successValue
        // While successValue is null, the bar gets an empty string instead of a name.
        TopBar(user?.firstName ?: "")
    }
}
