/*
 * Fetches legal info through the view model's use case and builds a LegalInfoUI from it. The line
 * limit, title and label are copied as they are, while the content is converted to formatted text.
 */
package pl.tallatix.ui.features.offer

import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.offer.legalinfo.model.LegalInfoUI

// doładowuje dane prawne pdp
class OfferViewModelLoadLegalInfo4(private val viewModel: OfferViewModel) {
    suspend operator fun invoke(): LegalInfoUI {
        // mapujemy zewnętrzną wersję danych na wewnętrzny model UI
        val legalInfo = viewModel.legalInfoUseCase()
        return LegalInfoUI(
            collapsedMaxLines = legalInfo.collapsedMaxLines,
            title = legalInfo.title,
            showMoreLabel = legalInfo.showMoreLabel,
            content = legalInfo.content.toFormattedTextUI(),
        )
    }
}
