/*
 * Composable callable that draws one MenuSection for the stored menu item type, passing its click
 * handler and enabled flag straight through.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.Composable

internal class MoreScreenMenuSection3(
    private val menuItemType: MenuItemType,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        MenuSection(
            type = menuItemType,
            onClick = onClick,
            enabled = enabled
        )
    }
}
