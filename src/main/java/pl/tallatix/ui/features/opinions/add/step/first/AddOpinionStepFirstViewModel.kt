/*
 * Loads the opinion form for the offer named in the navigation arguments and maps the domain
 * AddOpinionForm into the UI model AddOpinionFormUI, which is exposed through formStateFlow.
 * Loading starts in init, so the form is requested once when the ViewModel is created, and
 * loadForm can be called again to reload it. The extension functions onFilesPicked and
 * onFormChanged work on the same state: they read formStateFlow, change the loaded
 * AddOpinionFormUI in place and write validity into invalidFieldsFlow. Those members are internal
 * because extension functions in other files cannot reach private ones. Editable values in the UI
 * model start empty and are filled in afterwards.
 */
package pl.tallatix.ui.features.opinions.add.step.first

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.tallatix.domain.features.opinion.add.GetAddOpinionFormUseCase
import pl.tallatix.domain.features.opinion.add.model.AddOpinionForm
import pl.tallatix.domain.features.opinion.image.check.CheckImagesForOpinionUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

/**
 * Hilt supplies every constructor dependency; the SavedStateHandle carries the
 * AddOpinionStepFirstFragmentArgs that identify what the form is for.
 */
@HiltViewModel
internal class AddOpinionStepFirstViewModel @Inject constructor(
    private val getAddOpinionFormUseCase: GetAddOpinionFormUseCase,
    internal val checkImagesForOpinionUseCase: CheckImagesForOpinionUseCase,
    private val state: SavedStateHandle,
    internal val mainNavigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    internal val firebaseAnalytics: WAKAnalytics
) : ViewModel() {

    /**
     * Holds the outcome of loading the form; successValue is nullable, and every reader in these
     * files uses safe calls, so nothing happens before a form has loaded.
     */
    val formState = newOperationStateFlow<AddOpinionFormUI>()
    val formStateFlow = formState.asStateFlow()

    /**
     * Set by onFormChanged to true only when every field of the first section is valid; false is
     * both the starting value and the result when no form is loaded.
     */
    internal val invalidFieldsFlow = MutableStateFlow(false)
    val invalidFieldsState = invalidFieldsFlow.asStateFlow()

    /**
     * Each of the three values re-reads the arguments from the SavedStateHandle: offerId takes
     * objectId, orderNumber takes offerType and objectType takes countryId, and they are handed
     * back under those argument names when the UI model is built.
     */
    private val offerId = AddOpinionStepFirstFragmentArgs.fromSavedStateHandle(state).objectId
    private val orderNumber = AddOpinionStepFirstFragmentArgs.fromSavedStateHandle(state).offerType
    private val objectType = AddOpinionStepFirstFragmentArgs.fromSavedStateHandle(state).countryId

    /**
     * The request starts as soon as Hilt creates the ViewModel, before the screen subscribes; the
     * analytics event is sent on each creation with an empty second argument.
     */
    init {
        loadForm()
        firebaseAnalytics.trackEvent("feedbackForm", "")
    }

    /**
     * Calls the use case with orderNumber first and offerId second inside launchInCoroutineScope,
     * which receives formState plus lambdas for the navigation dispatcher and the error details
     * provider; the block returns the mapped AddOpinionFormUI.
     */
    internal fun loadForm() {
        launchInCoroutineScope(
            formState,
            { mainNavigationDispatcher },
            { errorDetailsProvider }
        ) {
            // Inside let, the nested objects are mapped first and then assembled into one UI
            // model; the domain photo error toManyFiles becomes tooManyFiles here.
            return@launchInCoroutineScope getAddOpinionFormUseCase(orderNumber, offerId).let { form ->

                val errors = AddOpinionFormUI.PhotoErrors(
                    fileExists = form.photoErrors.fileExists,
                    tooManyFiles = form.photoErrors.toManyFiles,
                    maxFileSize = form.photoErrors.maxFileSize,
                    invalidFileExtension = form.photoErrors.invalidFileExtension
                )
                val objectDetails = AddOpinionFormUI.ObjectDetails(
                    rating = form.objectDetails.rating,
                    id = form.objectDetails.id,
                    name = form.objectDetails.name,
                    destination = form.objectDetails.destination,
                    icon = form.objectDetails.icon
                )
                // The domain successFullMessage becomes SuccessMessage, with icon, texts and
                // button label copied unchanged.
                val successMessage = AddOpinionFormUI.SuccessMessage(
                    iconUrl = form.successFullMessage.iconUrl,
                    title = form.successFullMessage.title,
                    subtitle = form.successFullMessage.subtitle,
                    text = form.successFullMessage.text,
                    buttonText = form.successFullMessage.buttonText
                )
                // fields is a list of sections, each a list of fields, and the nesting is kept.
                // The when is an expression with no else, so it must cover all eight domain field
                // kinds, and a new kind stops compilation until it gets a mapping. User input
                // starts blank: text values are empty strings, selectedOptions is a fresh
                // mutableStateListOf that Compose can observe, and selectedRating is 0.
                val fields = form.fields.map { section ->
                    section.map { field ->
                        when(field) {
                            is AddOpinionForm.Field.Date -> AddOpinionFormUI.Field.Date(
                                _id = field.id,
                                _title = field.title,
                                _required = field.required,
                                _errorMessage = field.errorMessage,
                                placeholder = field.placeholder
                            )
                            is AddOpinionForm.Field.Email -> AddOpinionFormUI.Field.Email(
                                _id = field.id,
                                _title = field.title,
                                _required = field.required,
                                _errorMessage = field.errorMessage,
                                subTitle = field.subTitle,
                                placeholder = field.placeholder,
                                value = ""
                            )
                            is AddOpinionForm.Field.Input -> AddOpinionFormUI.Field.Input(
                                _id = field.id,
                                _title = field.title,
                                _required = field.required,
                                _errorMessage = field.errorMessage,
                                subTitle = field.subTitle,
                                placeholder = field.placeholder,
                                value = ""
                            )
                            is AddOpinionForm.Field.Options -> AddOpinionFormUI.Field.Options(
                                _id = field.id,
                                _title = field.title,
                                _required = field.required,
                                _errorMessage = field.errorMessage,
                                subTitle = field.subTitle,
                                isSingleSelect = field.isSingleSelect,
                                options = field.options,
                                selectedOptions = mutableStateListOf()
                            )
                            is AddOpinionForm.Field.OrderNumber -> AddOpinionFormUI.Field.OrderNumber(
                                _id = field.id,
                                _title = field.title,
                                _required = field.required,
                                _errorMessage = field.errorMessage,
                                subTitle = field.subTitle,
                                placeholder = field.placeholder,
                                iconTitle = field.iconTitle,
                                inputDescription = field.inputDescription,
                                value = ""
                            )
                            is AddOpinionForm.Field.Photos -> AddOpinionFormUI.Field.Photos(
                                _id = field.id,
                                _title = field.title,
                                _required = field.required,
                                _errorMessage = field.errorMessage,
                                subtitle = field.subtitle
                            )
                            is AddOpinionForm.Field.Rating -> AddOpinionFormUI.Field.Rating(
                                _id = field.id,
                                _title = field.title,
                                _required = field.required,
                                _errorMessage = field.errorMessage,
                                subTitle = field.subTitle,
                                selectedRating = 0
                            )
                            is AddOpinionForm.Field.TextArea -> AddOpinionFormUI.Field.TextArea(
                                _id = field.id,
                                _title = field.title,
                                _required = field.required,
                                _errorMessage = field.errorMessage,
                                placeholder = field.placeholder,
                                minLength = field.minLength,
                                maxLength = field.maxLength
                            )
                        }
                    }
                }
                // Each optional agreement text is converted to formatted UI text only when
                // present, so a null description or text stays null.
                val agreements = form.agreements.map {
                    AddOpinionFormUI.Agreement(
                        agreementId = it.agreementId,
                        descriptionLong = it.descriptionLong?.toFormattedTextUI(),
                        descriptionShort = it.descriptionShort?.toFormattedTextUI(),
                        isRequired = it.isRequired,
                        text = it.text?.toFormattedTextUI()
                    )
                }
                // steps are turned into strings with toString, and the three argument values go
                // back in as objectId, offerType and countryId.
                AddOpinionFormUI(
                    steps = form.steps.map { step -> step.toString() },
                    summaryLabel = form.summaryLabel,
                    buttonText = form.buttonText,
                    buttonPhotoText = form.buttonPhotoText,
                    photoTooltips = form.photoTooltips,
                    photoBottomText = form.photoBottomText,
                    photoErrors = errors,
                    ratingMinLabel = form.ratingMinLabel,
                    ratingMinIcon = form.ratingMinIcon,
                    ratingMaxLabel = form.ratingMaxLabel,
                    ratingMaxIcon = form.ratingMaxIcon,
                    orderNumberTooltipTitle = form.orderNumberTooltipTitle,
                    orderNumberTooltipText = form.orderNumberTooltipText,
                    agreementRequiredErrorText = form.agreementRequiredErrorText,
                    agreementRequiredShortText = form.agreementRequiredShortText,
                    agreementShowMoreLabel = form.agreementShowMoreLabel,
                    agreementShowLessLabel = form.agreementShowLessLabel,
                    sendOpinionButtonText = form.sendOpinionButtonText,
                    optionalRateTitle = form.optionalRateTitle,
                    optionalRateText = form.optionalRateText,
                    optionalRateShowMoreText = form.optionalRateShowMoreText,
                    infoIconUrl = form.infoIconUrl,
                    photoIconUrl = form.photoIconUrl,
                    removeIconUrl = form.removeIconUrl,
                    infoBlueIconUrl = form.infoBlueIconUrl,
                    infoGreyIconUrl = form.infoGreyIconUrl,
                    successFullMessage = successMessage,
                    objectDetails = objectDetails,
                    fields = fields,
                    agreements = agreements,
                    objectId = offerId,
                    offerType = orderNumber,
                    countryId = objectType
                ).also {
                    // When the first section holds a Date field, its placeholder is replaced by
                    // the tourDate argument. Only the first Date field of that section changes.
                    // The inner first() cannot throw, because apply runs only after firstOrNull
                    // has found a Date field.
                    it.fields.first().filterIsInstance<AddOpinionFormUI.Field.Date>().firstOrNull()
                        ?.apply {
                            it.fields.first().filterIsInstance<AddOpinionFormUI.Field.Date>().first().placeholder =
                                AddOpinionStepFirstFragmentArgs.fromSavedStateHandle(state).tourDate
                        }
                    it.objectId = offerId
                    it.offerType = orderNumber
                    it.countryId = objectType
                }
            }
        }
    }
}
