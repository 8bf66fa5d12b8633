/*
 * Error callback for sharing: adds the given ErrorDetails to favoritesOperation as an ignorable
 * error whose retry calls shareWishList again.
 */
package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.common.model.ErrorWithRetryFunction

@Suppress("unused") // lambda class
class ShareWishListLambda3(
    private val viewModel: WishListViewModel
) : (ErrorDetails) -> Unit {
    override fun invoke(errorDetails: ErrorDetails) {
        // The entry is added to the list the flow already holds, so the flow's value stays the
        // same object.
        viewModel.favoritesOperation.value.add(
            ErrorWithRetryFunction(
                error = errorDetails,
                ignorable = true,
                onRetryClick = viewModel::shareWishList
            )
        )
    }
}
