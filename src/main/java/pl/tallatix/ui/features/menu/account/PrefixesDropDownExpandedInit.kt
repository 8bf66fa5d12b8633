/*
 * Supplies the initial dropdown state: a fresh state set to false, meaning collapsed, on each
 * call.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PrefixesDropDownExpandedInit : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
