/*
 * Supplies a fresh MutableState of SearchCardType, starting at null, on each invoke.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SearchScreenCardTypeFactory : () -> MutableState<SearchCardType?> {

    override fun invoke(): MutableState<SearchCardType?> = mutableStateOf(null)
}
