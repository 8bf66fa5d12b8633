/*
 * Returns the view model's navigationDispatcher on each call, typed as Any?.
 */
package pl.tallatix.ui.features.favorite

@Suppress("unused")
//lambda class
class ShareWishListLambda1(private val viewModel: WishListViewModel) : Function0<Any?> {
    override fun invoke(): Any? = viewModel.navigationDispatcher
}
