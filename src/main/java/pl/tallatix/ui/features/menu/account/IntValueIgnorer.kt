/*
 * Singleton that receives an Int and ignores it, so invoke has no effect.
 */
package pl.tallatix.ui.features.menu.account

internal object IntValueIgnorer : (Int) -> Unit {

    override fun invoke(value: Int) {
    }
}
