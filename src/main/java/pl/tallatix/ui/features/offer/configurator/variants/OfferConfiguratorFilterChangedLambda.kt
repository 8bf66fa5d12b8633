/*
 * Provides a new MutableState set to false on each call; it captures nothing, so one shared
 * INSTANCE can be reused.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class OfferConfiguratorFilterChangedLambda : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

    companion object {
        @JvmField
        val INSTANCE = OfferConfiguratorFilterChangedLambda()
    }
}
