package pl.tallatix.ui.features.offer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import pl.tallatix.ui.features.favorite.WishListViewModel

/**
 * Re-runs OfferScreen with the captured view models and flags. The Int passed in is ignored, and
 * the stored flags are used with bit 0 set.
 */
internal class OfferScreenRecomposeAction(private val viewModel:OfferViewModel,private val wishListViewModel:WishListViewModel,private val changed:Int,private val changedFlags:Int):Function2<Composer,Int,Unit>{override fun invoke(composer:Composer,ignoredChanged:Int){
OfferScreen(viewModel,wishListViewModel,composer,updateChangedFlags(this.changed or 1),this.changedFlags)}}
