package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composable

/**
 * Holds a callback so that Content can call Franchise later.
 */
private class FranchiseLambda(private val content: () -> Unit) {

    @Composable
    fun Content() {
        Franchise(content)
    }

}
