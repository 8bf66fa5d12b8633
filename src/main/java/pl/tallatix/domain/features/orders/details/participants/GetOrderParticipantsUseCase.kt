package pl.tallatix.domain.features.orders.details.participants

import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class GetOrderParticipantsUseCase(
    private val customerPanelRepository: CustomerPanelRepository
) {
}
