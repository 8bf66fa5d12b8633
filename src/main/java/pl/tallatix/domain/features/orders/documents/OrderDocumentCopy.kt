package pl.tallatix.domain.features.orders.documents

import javax.inject.Singleton
import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * One instance per scope is shared and keeps no copy state of its own.
 */
@Singleton
class OrderDocumentCopy(private val customerPanelRepository: CustomerPanelRepository)
