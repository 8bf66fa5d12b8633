/*
 * Fetches the customer-panel login page and maps it with toLoginPageData, inside withErrorMapper
 * so failures pass through the injected CommunicationExceptionMapper.
 */
package pl.tallatix.data.network.api

import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import javax.inject.Singleton
import pl.tallatix.data.network.api.service.CustomerPanelService
import pl.tallatix.domain.repositories.ClientRepository

@Singleton
internal class ClientRepositoryImpl(
  private val customerPanelService: CustomerPanelService,
  private val exceptionMapper: CommunicationExceptionMapper,
) : ClientRepository {

  override suspend fun getLoginPage() = withErrorMapper(exceptionMapper) {
    customerPanelService.getLoginPage().toLoginPageData()
  }
}
