/*
 * Loads one saleroom's details when the view model is created and exposes them as a read-only
 * state flow. The id comes from the navigation arguments held in the SavedStateHandle. The use
 * case fetches the domain model, and the private extension at the bottom maps it to its UI form.
 * launchInCoroutineScope receives the mutable state, the navigation dispatcher and the error
 * details provider, together with a block that returns the mapped details.
 */
package pl.tallatix.ui.features.saleroom.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.launchInCoroutineScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.asStateFlow

import pl.tallatix.domain.features.saleroom.details.GetSaleroomDetailsUseCase
import pl.tallatix.domain.features.saleroom.details.model.SaleroomDetails
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.saleroom.model.SaleroomDetailsUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class SaleroomDetailsViewModel @Inject constructor(
    private val state: SavedStateHandle,
    private val saleroomDetailsUseCase: GetSaleroomDetailsUseCase,
    val mainNavigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
) : ViewModel() {

    private val detailsState = newOperationStateFlow<SaleroomDetailsUI>()
    val details = detailsState.asStateFlow()

    /**
     * Loading starts at construction, so the fetch runs once per view model instance, not once per
     * recomposition.
     */
    init {
        getDetails()
    }

    fun goBack() = mainNavigationDispatcher.navigateBack()

    private fun getDetails() {
        launchInCoroutineScope(
            detailsState,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
        ) {
            // The arguments are read inside the launched block, so a missing id throws there
            // rather than in the constructor.
            val args = SaleroomDetailsFragmentArgs.fromSavedStateHandle(state)
            saleroomDetailsUseCase(args.id).toUI()
        }
    }
}

/**
 * A null description or info label stays null. Inside a present info label, missing text, icon or
 * colour becomes empty. Opening hours and employees are mapped one to one, keeping their order.
 */
private fun SaleroomDetails.toUI(): SaleroomDetailsUI =
    SaleroomDetailsUI(
        id,
        name,
        city,
        address,
        image,
        description?.toFormattedTextUI(),
        isOpen,
        openingHours.map { hour ->
            SaleroomDetailsUI.OpeningHour(hour.label, hour.labelShort, hour.from, hour.to)
        },
        phone,
        email,
        infoLabel?.let { label ->
            SaleroomDetailsUI.InfoLabel(FormattedTextUI(label.text.orEmpty()), label.icon.orEmpty(), label.backgroundColor.orEmpty())
        },
        latitude,
        longitude,
        employees.map { employee ->
            SaleroomDetailsUI.Employee(employee.name, employee.profession)
        },
        detailsLabel,
        dialLabel,
        annotation,
    )
