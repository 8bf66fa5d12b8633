/*
 * Takes error details and appends an ErrorWithRetryFunction to variantFlow by mutating the current
 * list and returning that same list from update. Its retry action is an
 * OfferConfiguratorViewModelOnAlternativeBoxClicked2311 holding the same view model and
 * alternative type, so retrying reruns the click handling for that type.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.offer.model.OfferAlternativeType

// Dodaje błąd z możliwością ponowienia kliknięcia w box alternatywy.
internal class OfferConfiguratorViewModelOnAlternativeBoxClicked23(
    private val viewModel: OfferConfiguratorViewModel,
    private val alternativeType: OfferAlternativeType,
) : Function1<ErrorDetails, Unit> {
    override operator fun invoke(errorDetails: ErrorDetails) {
        viewModel.variantFlow.update { currentList ->
            currentList.add(
                ErrorWithRetryFunction(
                    error = errorDetails,
                    onRetryClick = OfferConfiguratorViewModelOnAlternativeBoxClicked2311(viewModel, alternativeType)
                )
            )
            currentList
        }
    }
}
