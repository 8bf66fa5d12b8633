/*
 * Returns the view model's errorDetailsProvider on each call, typed Any?.
 */
package pl.tallatix.ui.features.favorite

@Suppress("unused")
class ShareWishListLambda2(
    private val viewModel: WishListViewModel
) : Function0<Any?> {
    override fun invoke(): Any? = viewModel.errorDetailsProvider
}
