/*
 * Adapts a plain callback to a suspend function of CoroutineScope, ignoring the scope argument.
 */
package pl.tallatix.ui.features.offer.opinion

import kotlinx.coroutines.CoroutineScope

internal class OpinionSheetDismissLambda(
  @JvmField
  public val callback: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(p1: CoroutineScope) {
    callback.invoke()
  }
}
