package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import kotlin.jvm.internal.Lambda

/**
 * Each call returns a new state that starts false. One shared INSTANCE is enough because nothing
 * is captured.
 */
internal class OfferConfiguratorFilterChangedLambda : Lambda<MutableState<Boolean>>(0), Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> {
        return SnapshotStateKt.h(false)
    }

    companion object {
        @JvmField
        val INSTANCE = OfferConfiguratorFilterChangedLambda()
    }
}
