/*
 * Accepts an Int and ignores it, so invoking it has no effect.
 */
package pl.tallatix.ui.features.offer

internal object NoOpIntAction7 : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
