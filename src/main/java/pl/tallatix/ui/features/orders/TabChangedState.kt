/*
 * Creates a Compose Boolean state that starts as false.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.mutableStateOf

fun tabChangedState() = mutableStateOf(false)
