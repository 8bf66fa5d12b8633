package pl.tallatix.domain.features.orders

import pl.tallatix.domain.features.orders.model.OrderAdd
import pl.tallatix.domain.features.orders.model.Orders
import javax.inject.Singleton

import pl.tallatix.domain.repositories.CustomerPanelRepository

/**
 * Singleton scope: one instance and its customerPanelRepository serve every caller.
 */
@Singleton
class GetOrdersUseCase(
    val customerPanelRepository: CustomerPanelRepository
) {
    suspend operator fun invoke(): Orders = customerPanelRepository.getOrders()

    /** Step 1 of attaching an existing booking: the texts of the form. */
    suspend fun getOrderAdd(): OrderAdd = customerPanelRepository.getOrderAddStepOne()

    /** Step 2: finds the booking by its number and e-mails a code to its purchaser. */
    suspend fun getOrderAddById(orderId: Long): OrderAdd = customerPanelRepository.getOrderAddStepTwo(orderId)

    /** Step 3: the e-mailed code attaches the booking to the account. */
    suspend fun getOrderAddByCode(code: String): OrderAdd = customerPanelRepository.getOrderAddStepThree(code)

    /** Sends the code again for the e-mail token of step 2; returns the masked e-mail. */
    suspend fun sendActivationEmail(emailToken: String): String = customerPanelRepository.confirmOrderByEmail(emailToken)
}
