/*
 * Holds the selections for the offer configurator's variants screen and loads the filter options
 * and the matching variants for them. Each selection flow starts from the navigation arguments in
 * SavedStateHandle. The init block runs loadNewFilters, which fetches filters for the current
 * selections and drops any selection the new options no longer contain. It also clears a transport
 * that is no longer offered and then starts loadNewVariants with those filters. loadNewVariants
 * sends the remaining selections and the optional sort to the variants use case, then sets
 * isEnabled from whether the selected variant is among the results. A failure in either load is
 * added to errors with a retry for that load.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.offer.configurator.filters.GetOfferConfiguratorFiltersUseCase
import pl.tallatix.domain.features.offer.configurator.variants.GetOfferConfiguratorVariantsUseCase
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.configurator.filters.model.toUiFilters
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.configurator.variants.model.toOfferConfiguratorVariantUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import pl.tallatix.ui.utils.parseIsoDate

/**
 * The setters below only change state. Filters and variants are fetched again only when
 * loadNewFilters runs, either at init or when called from inside the module.
 */
@HiltViewModel
class OfferConfiguratorVariantsViewModel @Inject constructor(
    private val variantsUseCase: GetOfferConfiguratorVariantsUseCase,
    private val filtersUseCase: GetOfferConfiguratorFiltersUseCase,
    internal val savedStateHandle: SavedStateHandle,
    internal val navigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider
) : ViewModel() {

    internal val configurationType = OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).type

    private val mutableErrors = mutableListStateFlow<ErrorWithRetryFunction>()
    val errors = mutableErrors.asStateFlow()

    /**
     * Starts from the title argument, and this class never changes it.
     */
    private val mutableSelectedCount = MutableStateFlow(OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).title)

    val selectedCount = mutableSelectedCount.asStateFlow()

    private val mutableFiltersTrigger = newOperationStateFlow<OfferConfiguratorFiltersUI>()

    val filtersTrigger = mutableFiltersTrigger.asStateFlow()

    private val mutableVariantsTrigger = newOperationStateFlow<ImmutableList<OfferConfiguratorVariantUI>>()

    val variantsTrigger = mutableVariantsTrigger.asStateFlow()

    /**
     * Selected catering ids, starting from the catering argument. loadNewFilters prunes them to
     * the ids the catering options still offer, and they are sent as selectedCateringIds.
     */
    private val mutableSelectedIds = mutableListStateFlow<Int>()
        .apply {
            value.add(OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).catering)
        }
    val selectedIds = mutableSelectedIds.asStateFlow()

    /**
     * Selected durations. Only the variants request reads them; the filters request does not take
     * durations.
     */
    private val mutableSelectedNumbers = mutableListStateFlow<Int>()
        .apply {
            val args = OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle)

            // Picks the duration group that contains the requested duration. Options that are not
            // a NumberList are skipped. For example, options
            // [7, 8] and [10, 14] with duration 8 select both 7 and 8.
            val durations = args
                .filters
                .durations
                .options
                .find { (it as? OfferConfiguratorFiltersUI.Filter.LabelOption.NumberList)?.values?.contains(args.duration) == true }
                .let { it as? OfferConfiguratorFiltersUI.Filter.LabelOption.NumberList }
                .let { it?.values ?: listOf() }

            // Example: with options [7, 8] and duration 10, no group matches, so only 10 is added
            // by the check below.
            value.addAll(durations)
            // The requested duration is added when no group held it, so it is always selected at
            // first.
            if (!value.contains(args.duration)) {
                value.add(args.duration)
            }

        }

    val selectedNumbers = mutableSelectedNumbers.asStateFlow()

    /**
     * Selected transport. Null means none, and listOfNotNull turns it into an empty list in both
     * requests.
     */
    private val transportEvents = MutableStateFlow<Int?>(OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).transportType)

    val transportIds = transportEvents.asStateFlow()

    /**
     * Holds the selected departure place ids. They start from departurePlace, are pruned against
     * the departurePlace options and are sent as selectedDepartureIds.
     */
    private val mutableDurationIds = mutableListStateFlow<Int>()
        .apply {
            value.add(OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).departurePlace)
        }
    val durationIds = mutableDurationIds.asStateFlow()

    private val mutableSelectedTexts = mutableListStateFlow<String>()
        .apply {

            // The argument is parsed once, and findDateRange compares each option with this day.
            val departureDay = OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle)
                .departureDate
                .parseIsoDate()

            // Options hold a "from:to" date range; picks the one strictly containing the departure day
            val findDateRange = { option: OfferConfiguratorFiltersUI.Filter.LabelOption ->

                val dates = (option as OfferConfiguratorFiltersUI.Filter.LabelOption.Text).value.split(":")
                val from = dates.first().parseIsoDate()
                val to = dates.last().parseIsoDate()

                departureDay.isAfter(from) && departureDay.isBefore(to)
            }

            // Adds at most one range, because find returns the first match; when nothing matches,
            // the list stays empty. A day equal to a range's from or to value matches no option.
            // An option that is not Text makes the hard cast in findDateRange throw.
            OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle)
                .filters
                .departureDate
                .options
                .find(findDateRange)
                .let { it as? OfferConfiguratorFiltersUI.Filter.LabelOption.Text }
                ?.value
                ?.let { value.add(it) }
        }
    val selectedTexts = mutableSelectedTexts.asStateFlow()

    /**
     * Null until setSortType is called. While it is null, the variants request gets no sort order.
     */
    private val mutableSortItem = MutableStateFlow<OfferConfiguratorFiltersUI.SortOrder.Item?>(null)

    val sortItem = mutableSortItem.asStateFlow()

    /**
     * Id of the chosen variant. loadNewVariants compares it with the loaded variant ids to set
     * isEnabled.
     */
    private val mutableSelectedVariant = MutableStateFlow(
        OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle)
            .initialVariantId
    )

    val selectedVariant = mutableSelectedVariant.asStateFlow()

    /**
     * Starts from offerId and is replaced by the list position passed to onVariantSelected.
     */
    internal val mutableSelectedPosition = MutableStateFlow(OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).offerId)

    /**
     * Starts true and goes back to true on each selection. loadNewVariants sets it false when the
     * selected id is not among the loaded variants.
     */
    private val mutableIsEnabled = MutableStateFlow(true)

    val isEnabled = mutableIsEnabled.asStateFlow()

    /**
     * Filters load as soon as the ViewModel is created, and variants are requested from inside
     * that load.
     */
    init {
        loadNewFilters()
    }

    /**
     * Only updates the flow. loadNewFilters reads the value the next time it runs.
     */
    fun onTransportChanged(transportType: Int?) {
        viewModelScope.launch {
            transportEvents.emit(transportType)
        }
    }

    fun onVariantSelected(
        variantId: String,
        position: Int
    ) {
        // Sets isEnabled to true without checking the id against the loaded variants; only the
        // next variants load checks it again.
        viewModelScope.launch {
            mutableSelectedVariant.emit(variantId)
            mutableSelectedPosition.emit(position)
            mutableIsEnabled.emit(true)
        }
    }

    /**
     * Only stores the item. It is used when loadNewVariants next builds its request.
     */
    fun setSortType(type: OfferConfiguratorFiltersUI.SortOrder.Item) {
        viewModelScope.launch {
            mutableSortItem.emit(type)
        }
    }

    internal fun loadNewFilters() {
        // The filters returned from block are the result of this operation, tracked through
        // mutableFiltersTrigger.
        launchInCoroutineScope(
            state = mutableFiltersTrigger,
            navigationDispatcher = { navigationDispatcher },
            errorDetailsProvider = { errorDetailsProvider },
            onError = { errorDetails ->
                mutableErrors.update {
                    // The retry calls loadNewFilters again, so it reads the selections as they
                    // stand when retry is clicked.
                    it.apply {
                        add(
                            ErrorWithRetryFunction(
                                error = errorDetails,
                                onRetryClick = { loadNewFilters() }
                            )
                        )
                    }
                }
            },
            block = {

                val filters = filtersUseCase.getFilters(
                    offerId = OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).offerId,
                    providerId = OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).providerCode,
                    adults = OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).adults,
                    kids = OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle).kidsAges.toList(),
                    selectedCateringIds = selectedIds.value,
                    selectedTransportIds = listOfNotNull(transportIds.value),
                    selectedDepartureIds = durationIds.value,
                    selectedDepartureDate = selectedTexts.value,
                ).toUiFilters()


                durationIds.value.removeIf {
                    // Pruning runs before loadNewVariants and changes the shared lists in place,
                    // so later filter requests stop sending ids the new options dropped. Example:
                    // selected [3, 5] with departure place options 3 and 4 leaves [3].
                    !filters
                        .departurePlace
                        .options
                        .mapNotNull { option ->
                            (option as? OfferConfiguratorFiltersUI.Filter.LabelOption.Number)?.value
                        }
                        .contains(it)
                }

                selectedTexts.value.removeIf {
                    // A text selection must equal an option value exactly, including the whole
                    // range string.
                    !filters
                        .departureDate
                        .options
                        .mapNotNull { option ->
                            (option as? OfferConfiguratorFiltersUI.Filter.LabelOption.Text)?.value
                        }
                        .contains(it)
                }

                selectedIds.value.removeIf {
                    // Catering options that are not Number are left out of the allowed set.
                    !filters
                        .catering
                        .options
                        .mapNotNull { option ->
                            (option as? OfferConfiguratorFiltersUI.Filter.LabelOption.Number)?.value
                        }
                        .contains(it)
                }

                selectedNumbers.value.removeIf {
                    // Durations are checked against all groups flattened together, so single
                    // values survive and not whole groups. Example: options [7, 8] and [10] keep
                    // only 8 from a selection [8, 9].
                    !filters
                        .durations
                        .options
                        .mapNotNull { option ->
                            (option as? OfferConfiguratorFiltersUI.Filter.LabelOption.NumberList)?.values
                        }
                        .flatten()
                        .contains(it)
                }

                // The selected transport is cleared when the new filters no longer offer it
                val isForceTransportTypeEvent = filters
                    .transportType
                    .options
                    .map { (it as? OfferConfiguratorFiltersUI.Filter.LabelOption.Number)?.value }
                    .contains(transportIds.value)
                    .not()

                if (isForceTransportTypeEvent) {
                    // Example: transport 3 with options 1 and 2 emits null. Options that are not
                    // Number map to null, so a null selection counts as offered whenever such an
                    // option exists.
                    transportEvents.emit(null)
                }

                loadNewVariants(
                    filters
                )
                return@launchInCoroutineScope filters

            }
        )
    }

    /**
     * Each selection is filtered against the options in ui again. A retry reuses the same ui, so
     * it still sends only values that ui offers, even if the lists have changed since.
     */
    private fun loadNewVariants(
        ui: OfferConfiguratorFiltersUI
    ) {
        launchInCoroutineScope(
            state = mutableVariantsTrigger,
            navigationDispatcher = { navigationDispatcher },
            errorDetailsProvider = { errorDetailsProvider },
            onError = { errorDetails ->
                mutableErrors.update {
                    // The retry keeps the captured ui, so it requests variants for the same
                    // filters and does not fetch new ones.
                    it.apply {
                        add(
                            ErrorWithRetryFunction(
                                error = errorDetails,
                                onRetryClick = { loadNewVariants(ui) }
                            )
                        )
                    }
                }
            },
            block = {
                val args = OfferConfiguratorVariantsFragmentArgs.fromSavedStateHandle(savedStateHandle)

                val durations = selectedNumbers
                    .value
                    .filter {

                        // The same flattened duration check as the pruning in loadNewFilters.
                        // Durations are the one selection sent here but not in the filters
                        // request.
                        val selectedDepartureDates = ui
                            .durations
                            .options
                            .mapNotNull { option ->
                                (option as? OfferConfiguratorFiltersUI.Filter.LabelOption.NumberList)?.values
                            }
                            .flatten()
                        selectedDepartureDates.contains(it)
                    }

                val texts = selectedTexts
                    .value
                    .filter {
                        val selectedTexts = ui
                            .departureDate
                            .options
                            .mapNotNull { option ->
                                (option as? OfferConfiguratorFiltersUI.Filter.LabelOption.Text)?.value
                            }
                        selectedTexts.contains(it)
                    }

                val ids = selectedIds
                    .value
                    .filter {
                        val selectedIds = ui
                            .catering
                            .options
                            .mapNotNull { option ->
                                (option as? OfferConfiguratorFiltersUI.Filter.LabelOption.Number)?.value
                            }
                        selectedIds.contains(it)
                    }

                val transportIds = listOfNotNull(
                    transportIds.value
                )

                val departureIds = durationIds
                    .value
                    .filter {
                        val selectedDepartureDates = ui
                            .departurePlace
                            .options
                            .mapNotNull { option ->
                                (option as? OfferConfiguratorFiltersUI.Filter.LabelOption.Number)?.value
                            }
                        selectedDepartureDates.contains(it)
                    }

                val sortOrder = ui.sortOrder.let {
                    // With no chosen item, the sort order is null. Otherwise it is a pair of the
                    // filters' sortOrder form and the chosen item's value.
                    val item = sortItem.value ?: return@let null
                    it.form to item.value
                }

                val variants = variantsUseCase
                    .invoke(
                        offerId = args.offerId,
                        adults = args.adults,
                        providerId = args.providerCode,
                        selectedDurations = durations,
                        kids = args.kidsAges.toList(),
                        selectedCateringIds = ids,
                        selectedTransportIds = transportIds,
                        selectedDepartureIds = departureIds,
                        selectedDepartureDate = texts,
                        sortOrder = sortOrder
                    )
                    .map { it.toOfferConfiguratorVariantUI() }
                    .toImmutableList()

                val isSelectedVariantEnabled = variants.any { it.id == mutableSelectedVariant.value }

                mutableIsEnabled
                    .emit(isSelectedVariantEnabled)

                variants
            }
        )
    }
}
