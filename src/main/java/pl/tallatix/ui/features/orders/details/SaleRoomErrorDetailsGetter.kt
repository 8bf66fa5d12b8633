/*
 * Function object returning the view model's errorDetailsProvider, read from the model again on
 * every call.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class SaleRoomErrorDetailsGetter(
    private val model: OrderDetailsViewModel
): () -> ErrorDetailsProvider{

    override fun invoke(): ErrorDetailsProvider = model.errorDetailsProvider
}
