/*
 * Creates the initial birth-date state from the loaded user data, for use as a state initializer.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.menu.account.model.UserDataUI

internal class BirthDateInitializer(
    private val userDataState: State<OperationState<UserDataUI>>
) : () -> MutableState<String?> {
    override operator fun invoke(): MutableState<String?> {
        // With no success value, or no birth date in it, the new state holds null.
        val model = userDataState.value.successValue
        return mutableStateOf(model?.birthDate)
    }
}
