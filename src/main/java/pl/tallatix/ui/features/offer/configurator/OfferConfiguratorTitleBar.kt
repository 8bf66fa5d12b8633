/*
 * Draws the configurator's title bar from the filters state, taking the title from the success
 * value's title field. The share icon and the back arrow call the view model through small action
 * objects, each built afresh on every composition. The class is constructed with the model and the
 * state, then invoked inside composition to emit the bar.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.widgets.TrailingIcon
import pl.tallatix.ui.widgets.WAKTitleBar

class OfferConfiguratorTitleBar(
    private val model: OfferConfiguratorViewModel,
    private val filterState: State<*>,
) {
    /**
     * The cast to OperationState throws if the state holds any other type, and the title stays
     * empty until a success value arrives.
     */
    @Composable
    operator fun invoke() = WAKTitleBar(
        title = (filterState.value as OperationState<*>)
            .successValue
            ?.let { (it as OfferConfiguratorFiltersUI).title }
            .orEmpty(),
        trailingIcons = listOf(
            TrailingIcon(
                imageVector = ImageVector.vectorResource(R.drawable.wak_ic_share),
                onClick = OfferConfiguratorShareAction(model)
            )
        ).toImmutableList(),
        onBackClick = OfferConfiguratorBackAction(model),
        enabled = filterState.value is OperationState.InProgress<*>,
    )
}
