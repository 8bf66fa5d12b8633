package pl.tallatix.domain.features.orders.details.saleroom

import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * One instance per scope is shared; sale room data is read through the shared repository.
 */
@Singleton
class GetOrderSaleRoomDetailsUseCase(private val customerPanelRepository: CustomerPanelRepository)
