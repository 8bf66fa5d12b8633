/*
 * Stores the new adult count and kids' ages, clears cached products, room prices and load states,
 * then reloads the basic offer for the new party.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.ui.OperationState

internal suspend fun OfferConfiguratorViewModel.applyParticipantsChange(participantCount: Int, participants: List<String>) {
    adultsFlow.emit(participantCount)
    kidsAgesFlow.emit(participants)
    productsHelper.clear()
    roomPricesFlow.value.clear()
    basicFlow.emit(OperationState.New())
    roomsLoadFlow.emit(OperationState.New())
    loadOfferBasic()
}
