/*
 * Wraps a click callback and forwards each invoke to it.
 */
package pl.tallatix.ui.features.main

internal class SearchInputClickLambda(
    private val onClick: Function0<Unit?>,
) : Function0<Unit?> {
    public override fun invoke() {
        onClick.invoke()
    }
}
