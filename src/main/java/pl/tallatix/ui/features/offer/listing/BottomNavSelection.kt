/*
 * Maps a bottom-bar tab index to a navigation call on the view model's dispatcher; an index
 * outside 0–3 does nothing.
 */
package pl.tallatix.ui.features.offer.listing

internal class BottomNavSelection(private val vm: OfferListingViewModel) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        when (index) {
            0 -> vm.navigationDispatcher.openSearch(true)
            1 -> vm.navigationDispatcher.openFavorites(true)
            2 -> vm.navigationDispatcher.openAccount()
            3 -> vm.navigationDispatcher.openMore()
        }
    }
}
