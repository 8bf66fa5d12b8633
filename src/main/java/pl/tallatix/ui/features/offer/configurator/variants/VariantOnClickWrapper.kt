/*
 * Adapts any no-argument function into a click handler, discarding its result.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import kotlin.jvm.internal.Lambda

internal class VariantOnClickWrapper(
    @JvmField val onClick: Function0<*>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onClick.invoke()
    }
}
