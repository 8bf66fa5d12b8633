/*
 * Calls the view model's loadWeather(true) only while the given state holds no success value, so a
 * loaded result is not requested again.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState

internal class LoadWeatherIfNoValueAction(private val model: OrderDetailsViewModel, private val operationState: State<*>) : (() -> Unit)

{
    override fun invoke() {
        // The state must hold an OperationState, or this cast throws.
        if (((operationState.value as OperationState<*>).successValue == null)) {
            model.loadWeather(true)
        }
    }
}
