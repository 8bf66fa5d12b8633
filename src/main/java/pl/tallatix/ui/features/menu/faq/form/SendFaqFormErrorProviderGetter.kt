/*
 * Supplies the view model's error details provider as a no-argument function object.
 */
package pl.tallatix.ui.features.menu.faq.form

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

class SendFaqFormErrorProviderGetter(
    private val model: FaqFormViewModel,
) : () -> ErrorDetailsProvider {

    override fun invoke(): ErrorDetailsProvider = model.errorDetailsProvider

}
