package pl.tallatix.ui.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import pl.tallatix.R

/**
 * Back to the main screen already on the back stack, keeping it; main opens anew when it is not
 * there.
 */
class ToDiscoverAction(private val navigationDispatcher: MainNavigationDispatcher) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        if (!fragment.findNavController().popBackStack(R.id.mainFragment, false)) {
            navigationDispatcher.navigate(R.id.mainFragment)
        }
    }
}
