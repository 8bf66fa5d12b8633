/*
 * Retry action for a failed price load: each call launches a new LoadOfferPriceCoroutine for the
 * same item in the view model's scope.
 */
package pl.tallatix.ui.features.favorite

import androidx.lifecycle.viewModelScope
import pl.tallatix.domain.features.favorites.model.WishList
import kotlinx.coroutines.launch

@Suppress("unused") // Lambda class
class LoadOfferPriceRetry(
    private val viewModel: WishListViewModel,
    private val item: WishList.Item
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            LoadOfferPriceCoroutine(viewModel, item)()
        }
    }
}
