/*
 * Makes an action that launches hiding of the given modal bottom sheet in the scope and returns
 * without waiting for it.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun rememberOfferScreenSheetCloseAction(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
): () -> Unit = { scope.launch { sheetState.hide() } }
