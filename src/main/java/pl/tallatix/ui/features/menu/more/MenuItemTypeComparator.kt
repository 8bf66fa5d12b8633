/*
 * Orders menu item types by ascending sortOrder using compareValues.
 */
package pl.tallatix.ui.features.menu.more

class MenuItemTypeComparator : Comparator<MenuItemType> {
    override fun compare(item1: MenuItemType, item2: MenuItemType) =
        compareValues(item1.sortOrder, item2.sortOrder)
}
