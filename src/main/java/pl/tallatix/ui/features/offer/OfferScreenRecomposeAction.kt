package pl.tallatix.ui.features.offer

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.favorite.WishListViewModel

/**
 * Draws OfferScreen again with the captured view models.
 */
internal class OfferScreenRecomposeAction(private val viewModel:OfferViewModel,private val wishListViewModel:WishListViewModel){@Composable operator fun invoke(){
OfferScreen(viewModel,wishListViewModel)}}
