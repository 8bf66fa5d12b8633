package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class AccountScreenRecompose(
    private val viewModel: AccountViewModel,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer?, Int) -> Unit {
    /**
     * Calls AccountScreen again with the stored view model and flags. The incoming changed value
     * is unused, and the stored flags with bit 1 set are passed instead.
     */
    override operator fun invoke(composer: Composer?, changed: Int) {
        AccountScreen(
            viewModel,
            composer,
            updateChangedFlags(changedFlags.or(1)),
            defaultFlags
        )
    }
}
