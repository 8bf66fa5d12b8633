/*
 * Ignores the error and launches a coroutine on the view model's scope that emits an empty string
 * to pendingCode. The removal functions emit the same value after a delete.
 */
package pl.tallatix.ui.features.favorite

import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.launch

internal class DeleteFromFavoritesErrorHandler(private val viewModel: WishListViewModel) :
    (ErrorDetails) -> Unit {
    override fun invoke(error: ErrorDetails) {
        viewModel.viewModelScope.launch {
            viewModel.pendingCode.emit("")
        }
    }
}
