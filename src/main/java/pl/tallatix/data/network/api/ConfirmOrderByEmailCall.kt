package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.order.ConfirmAddOrderByEmailRequest
import pl.tallatix.data.network.api.model.order.ConfirmAddOrderByEmailResponse

/**
 * Wraps the email in a request body; the response is returned without mapping.
 */
internal suspend fun CustomerPanelRepositoryImpl.confirmOrderByEmailCall(email: String): ConfirmAddOrderByEmailResponse =
    panelService.confirmAddOrderByEmail(ConfirmAddOrderByEmailRequest(email))
