/*
 * On an error, clears shareCode to an empty string. emit suspends, so the reset is launched in
 * viewModelScope instead of running inline.
 */
package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.domain.errors.ErrorDetails

import kotlinx.coroutines.launch

import androidx.lifecycle.viewModelScope

private class WishListViewModelAddToFavorites11(
    private val viewModel: WishListViewModel,
) : Function1<ErrorDetails, Unit> {
    override fun invoke(it: ErrorDetails) {
        viewModel.viewModelScope.launch { viewModel.shareCode.emit("") }
    }
}
