package pl.tallatix.data.network.api

import retrofit2.HttpException

internal suspend fun CustomerPanelRepositoryImpl.deleteOrderCall(orderId: Int) {
    val result = panelService.deleteOrder(orderId)
    // Any non-2xx status, redirects included, is raised as an HttpException.
    if (result.code() !in 200..299) {
        throw HttpException(result)
    }
}
