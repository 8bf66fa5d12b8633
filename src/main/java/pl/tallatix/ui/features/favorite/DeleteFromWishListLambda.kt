/*
 * Error callback that ignores its ErrorDetails and launches in the view model's scope, since emit
 * suspends and invoke does not, to emit an empty string on pendingCode.
 */
package pl.tallatix.ui.features.favorite

import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.launch

@Suppress("unused")// lambda class
class DeleteFromWishListLambda(
    private val viewModel: WishListViewModel
) : (ErrorDetails) -> Unit {
    override fun invoke(errorDetails: ErrorDetails) {
        viewModel.viewModelScope.launch {
            viewModel.pendingCode.emit("")
        }
    }
}
