/*
 * Publishes the clicked opinion text as the title, wrapped in Compose state.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.mutableStateOf

suspend fun OfferViewModel.emitOpinionClicked(opinion: String) {
    titleState.emit(mutableStateOf(opinion))
}
