/*
 * A single shared string callback that ignores its argument and does nothing.
 */
package pl.tallatix.ui.features.opinions.add

internal object OpinionFieldBoxNoOp : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
