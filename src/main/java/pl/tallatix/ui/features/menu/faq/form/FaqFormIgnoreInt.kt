/*
 * An (Int) -> Unit callback that discards its argument and does nothing.
 */
package pl.tallatix.ui.features.menu.faq.form

private object FaqFormIgnoreInt : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
