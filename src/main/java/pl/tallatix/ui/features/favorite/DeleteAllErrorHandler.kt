/*
 * Handles an error by adding it to the view model's favoritesOperation list, with deleteAll as the
 * retry action.
 */
package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.common.model.ErrorWithRetryFunction

internal class DeleteAllErrorHandler(private val viewModel: WishListViewModel) :
    (ErrorDetails) -> Unit {
    override fun invoke(error: ErrorDetails) {
        // Adds to the list already held in value rather than assigning a new list.
        viewModel.favoritesOperation.value.add(
            ErrorWithRetryFunction(
                error = error,
                onRetryClick = viewModel::deleteAll,
            )
        )
    }
}
