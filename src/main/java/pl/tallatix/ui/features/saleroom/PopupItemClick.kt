/*
 * Click handler tied to one list index that passes the item at that position to onSelect.
 */
package pl.tallatix.ui.features.saleroom

internal class PopupItemClick(
    private val onSelect: (Any?) -> Unit,
    private val items: List<Any?>,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        onSelect(items[index])
    }

}
