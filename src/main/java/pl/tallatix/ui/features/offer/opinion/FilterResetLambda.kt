/*
 * Closes the dropdown by setting the shared expanded flag to false, without touching any
 * selection.
 */
package pl.tallatix.ui.features.offer.opinion

internal class FilterResetLambda(
    private val expanded: androidx.compose.runtime.MutableState<Boolean>,
) : Function0<Unit> {
  public override fun invoke() {
    expanded.value = false
  }
}
