package pl.tallatix.ui.features.orders.details

/**
 * Reads the provider on every call rather than capturing it once.
 */
private class SaleRoomErrorDetailsGetter(
    private val model: OrderDetailsViewModel
): () -> ErrorDetailsProvider{

    override fun invoke(): ErrorDetailsProvider = model.errorDetailsProvider
}
