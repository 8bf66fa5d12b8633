/*
 * Builds a suspend block that clears the errorShown flag when the search state is an error.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope

/**
 * The state is read when the block runs, not when it is built; any non-error state leaves the flag
 * unchanged.
 */
internal fun errorShownReset(
    operationState: State<OperationState<ImmutableList<SaleroomLocalizationUI>>>,
    errorShown: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    if (operationState.value is OperationState.Error<*>) errorShown.value = false
}
