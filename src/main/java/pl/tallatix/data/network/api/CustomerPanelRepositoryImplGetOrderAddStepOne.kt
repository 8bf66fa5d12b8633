package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.order.toOrderAddFromStepOne
import pl.tallatix.domain.features.orders.model.OrderAdd

/**
 * Fetches all offer information (step 1 of adding an order).
 * @return offer details
 */
internal suspend fun CustomerPanelRepositoryImpl.getOrderAddStepOne() : OrderAdd {
    val response = panelService.getAddOrderStepOne()
    // Each step has its own converter into the shared OrderAdd model.
    return response.toOrderAddFromStepOne()
}
