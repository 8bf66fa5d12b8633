/*
 * Supplies the view model's navigation dispatcher as a no-argument function object.
 */
package pl.tallatix.ui.features.menu.faq.form

import pl.tallatix.ui.navigation.MainNavigationDispatcher

class SendFaqFormDispatcherGetter(
    private val model: FaqFormViewModel,
) : () -> MainNavigationDispatcher {

    override fun invoke(): MainNavigationDispatcher = model.mainNavigationDispatcher

}
