/*
 * Builds a text-click callback that finds URL annotations at the tapped offset and opens the first
 * one's item through the view model's navigation dispatcher; null text does nothing.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.ui.text.AnnotatedString

internal fun LinkClickHandler(
    viewModel: FaqFormViewModel,
    annotatedText: AnnotatedString?
): (Int) -> Unit {
    return { offset ->
        annotatedText?.let {
            it.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            )
                .firstOrNull()
                ?.item
                ?.let(viewModel.navigationDispatcher::openUrl)
        }
    }
}
