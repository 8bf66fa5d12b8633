/*
 * Function object handing out the view model's navigationDispatcher, read from the model on every
 * call.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

internal class ProductsNavigationGetter(
    private val model: OrderDetailsViewModel
): () -> NavigationDispatcher {

    override fun invoke(): NavigationDispatcher = model.navigationDispatcher
}
