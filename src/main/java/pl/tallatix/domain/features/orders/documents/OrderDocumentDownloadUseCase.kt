package pl.tallatix.domain.features.orders.documents

import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * One instance per scope is shared; downloads go through the shared repository.
 */
@Singleton
class OrderDocumentDownloadUseCase(private val customerPanelRepository: CustomerPanelRepository)
