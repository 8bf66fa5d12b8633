/*
 * Supplies a fresh MutableState<Boolean>, starting at false, each time it is invoked.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SearchScreenOnlyHotelCateringFactory : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
