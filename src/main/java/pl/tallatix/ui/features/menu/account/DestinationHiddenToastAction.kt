package pl.tallatix.ui.features.menu.account

/**
 * Passes the click to the given handler and adds no behaviour of its own.
 */
private class DestinationHiddenToastAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onClick.invoke()
    }
}
