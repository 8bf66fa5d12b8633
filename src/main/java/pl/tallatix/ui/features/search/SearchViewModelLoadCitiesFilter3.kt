/*
 * Error callback for loading the cities filter. It logs the exception to analytics only when
 * shouldShowError allows it. It then adds an error entry to initialSelectionState whose retry
 * reruns loadCitiesFilter with the same region, sub-region and reload arguments.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

internal class SearchViewModelLoadCitiesFilter3(
    private val `$this_loadCitiesFilter`: SearchViewModel,
    private val `$region`: Int,
    private val `$subRegion`: Int,
    private val `$reload`: Boolean
) : Function1<ErrorDetails, Unit> {
    override operator fun invoke(error: ErrorDetails) {
        if (error.exception.shouldShowError()) {
            // The tag joins "search:" and "_main_view" into "search:_main_view".
            `$this_loadCitiesFilter`.analytics.logException(error.exception, "search:" + "${"_main_view"}", "cities")
        }
        `$this_loadCitiesFilter`.initialSelectionState.update {
            it.apply {
                add(ErrorWithRetryFunction(error, SearchViewModelLoadCitiesFilter311(`$this_loadCitiesFilter`, `$region`, `$subRegion`, `$reload`)))
            }
        }
    }

}
