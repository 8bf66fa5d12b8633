/*
 * Publishes the chosen room id to the selected-room flow and triggers no reload here.
 */
package pl.tallatix.ui.features.offer.configurator

internal suspend fun OfferConfiguratorViewModel.applyRoomSelection(roomId: String) {
    selectedRoomIdFlow.emit(roomId)
}
