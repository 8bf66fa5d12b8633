package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

/**
 * Binds Rating to one OperationState as a composable lambda.
 */
class RatingContent(
    private val state: OperationState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        Rating(state)
}
