package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.Composable

/**
 * Renders one menu entry; enabled is fixed at construction, so changing it needs a new instance.
 */
internal class MoreScreenMenuSection3(
    private val menuItemType: MenuItemType,
    private val onClick: () -> Unit,
    private val enabled: Boolean
): @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        MenuSection(
            menuItemType = menuItemType,
            onClick = onClick,
            enabled = enabled
        )
    }
}
