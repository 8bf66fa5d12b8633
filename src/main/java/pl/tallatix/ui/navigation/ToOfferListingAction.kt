package pl.tallatix.ui.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import pl.tallatix.R

/**
 * Runs just before a new listing opens: a listing already on the back stack is dropped with
 * everything above it, so listings do not pile up.
 */
object ToOfferListingAction : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        fragment.findNavController().popBackStack(R.id.offerListingFragment, true)
    }
}
