/*
 * Composable function object that renders MapErrorToast with the modifier and click callback
 * supplied at construction.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MapErrorToastCall(private val modifier: Modifier, private val onClick: () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MapErrorToast(modifier, onClick)
    }
}
