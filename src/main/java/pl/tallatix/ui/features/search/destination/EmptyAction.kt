/*
 * A no-op callback for places that need a () -> Unit action.
 */
package pl.tallatix.ui.features.search.destination

object EmptyAction : () -> Unit {
    override operator fun invoke() {}
}
