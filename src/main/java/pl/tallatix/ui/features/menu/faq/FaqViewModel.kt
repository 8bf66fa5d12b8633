/*
 * Loads FAQ content and contact options as soon as the view model is created and exposes each as
 * its own operation state flow, while failures from either load go into one shared error list
 * whose entries carry a retry for the load that failed. The FAQ load is wrapped in a Sentry
 * performance transaction that is finished on success or on error. The FAQ result also fills the
 * section titles that the contact form gets as its subject list, so that list stays empty until
 * the FAQ has loaded. A send-success flag is read from the result handed back by the form and then
 * removed from the handle.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.launchInCoroutineScope
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import io.sentry.TransactionOptions
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.menu.faq.GetContactUseCase
import pl.tallatix.domain.features.menu.faq.GetFaqUseCase
import pl.tallatix.domain.features.menu.faq.model.ContactType
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.menu.faq.model.ContactUI
import pl.tallatix.ui.features.menu.faq.model.FaqUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher
import androidx.core.os.bundleOf
import pl.tallatix.R
import pl.tallatix.ui.features.menu.faq.common.PairListWrapper
import pl.tallatix.ui.features.menu.faq.form.FaqFormFragmentArgs

@HiltViewModel
class FaqViewModel @Inject constructor(
    state: SavedStateHandle,
    private val getFaqUseCase: GetFaqUseCase,
    private val getContactUseCase: GetContactUseCase,
    private val mainNavigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    private val firebaseAnalytics: WAKAnalytics,
) : ViewModel(),
    FragmentNavigationReturnResultObserver {

    /**
     * Both loaders append to this list, so two failed loads give two entries, each retrying only
     * its own load.
     */
    private val _errors = mutableListStateFlow<ErrorWithRetryFunction>()
    val errors = _errors.asStateFlow()

    private val _faqState = newOperationStateFlow<FaqUI>()
    val faqState = _faqState.asStateFlow()

    private val _contactState = newOperationStateFlow<ContactUI>()
    val contactState = _contactState.asStateFlow()

    /**
     * A SnapshotStateMap lets Compose observe per-key changes without a new map being emitted
     * through the flow.
     */
    private val _expanded = MutableStateFlow(SnapshotStateMap<String, Boolean>())
    val expanded = _expanded.asStateFlow()

    /**
     * Holds (formSubject, name) pairs and is set only when the FAQ loads successfully; until then
     * the form gets an empty list.
     */
    var sectionTitles = emptyList<Pair<String, String>>()

    /**
     * A missing key counts as false, and the key is removed after reading so the same result is
     * not read again on a later call.
     */
    override fun handleResult(handle: SavedStateHandle) {
        viewModelScope.launch {
            _sendSuccessful.emit(handle.get<Boolean>("SEND_SUCCESSFUL") ?: false)
            handle.remove<Boolean>("SEND_SUCCESSFUL")
        }
    }

    /**
     * Stays false until a form result sets it.
     */
    private val _sendSuccessful = MutableStateFlow(false)
    val sendSuccessful = _sendSuccessful.asStateFlow()

    /**
     * Runs the contact use case inside launchInCoroutineScope, which publishes into _contactState.
     * Only errors that pass shouldShowError are logged to analytics, but every error adds a retry
     * entry that calls this method again.
     */
    private fun loadContact() {
        launchInCoroutineScope(
            _contactState,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            // Analytics
            onError = { errorDetails ->
                if (errorDetails.exception.shouldShowError()) {
                    firebaseAnalytics.logException(
                        exception = errorDetails.exception,
                        section = "menu_more_:_contact",
                    )
                }
                _errors.update { errors ->
                    errors.apply { add(ErrorWithRetryFunction(errorDetails) { loadContact() }) }
                }
            }
        ) {
            // Renames the domain fields for the UI: imageUrl becomes iconUrl, title becomes text
            // and description becomes subtitle, and target is converted to formatted text.
            getContactUseCase().let {
                ContactUI(
                    title = it.title,
                    items =
                    it.items.map { item ->
                        ContactUI.Item(
                            id = item.id,
                            iconUrl = item.imageUrl,
                            type = when (item.type) {
                                // This when is used as an expression, so it must be exhaustive: a
                                // new ContactType value needs a branch here or the code will not
                                // compile.
                                ContactType.Phone -> ContactUI.Type.Phone
                                ContactType.Mail -> ContactUI.Type.Mail
                                ContactType.IllegalContent -> ContactUI.Type.IllegalContent
                            },
                            text = item.title,
                            subtitle = item.description,
                            formattedText = item.target.toFormattedTextUI()
                        )
                    }.toImmutableList()
                )
            }
        }
    }

    /**
     * Property initializers run top to bottom, so every flow these loads write to is declared
     * above this block.
     */
    init {
        loadFaq()
        loadContact()
        firebaseAnalytics.trackEvent("help", "")
    }

    private fun loadFaq() {
        // Performance monitoring
        val transactionOptions = TransactionOptions().apply {
            // Binding the transaction to the scope lets spans and errors recorded during the load
            // attach to it.
            isBindToScope = true
        }
        // Started before the coroutine launches, and finished on only one of two paths: the error
        // handler or the success block below. A retry calls loadFaq again and so starts a new
        // transaction.
        val transaction = Sentry.startTransaction(
            "more_menu_help",
            "load", transactionOptions
        )
        launchInCoroutineScope(
            _faqState,
            { mainNavigationDispatcher },
            { errorDetailsProvider },
            // Analytics
            onError = { errorDetails ->
                if (errorDetails.exception.shouldShowError()) {
                    firebaseAnalytics.logException(
                        exception = errorDetails.exception,
                        section = "menu_more_:_contact"
                    )
                }
                transaction.setThrowable(errorDetails.exception)
                transaction.finish()
                _errors.update { errors ->
                    errors.apply { add(ErrorWithRetryFunction(errorDetails) { loadFaq() }) }
                }
            }
        ) {
            // Each domain section maps one-to-one onto FaqUI.Section, and its fields keep their
            // names.
            getFaqUseCase().let {
                FaqUI(
                    title = it.title,
                    subtitle = it.subtitle,
                    description = it.description,
                    sections = it.sections.map { item ->
                        FaqUI.Section(
                            id = item.id,
                            name = item.name,
                            description = item.description,
                            url = item.url,
                            imageUrl = item.imageUrl,
                            formSubject = item.formSubject
                        )
                    }.toImmutableList()
                ).also { faq ->
                    sectionTitles = faq.sections.map { section -> section.formSubject to section.name }
                    // Called after sectionTitles is set, so the timed span includes building the
                    // form's subject list.
                    transaction.finish()
                }
            }
        }
    }

    /** The dispatcher the screen's contact tiles dial with. */
    val navigationDispatcher: MainNavigationDispatcher get() = mainNavigationDispatcher

    /**
     * Delegates directly to the dispatcher.
     */
    fun goBack() = mainNavigationDispatcher.navigateBack()

    /** Opens a FAQ section by its url. */
    infix fun navigate(url: String) = mainNavigationDispatcher.navigate(R.id.faqSectionFragment, bundleOf("url" to url))

    /** Opens the contact form with the sections' (formSubject, name) pairs for its subject list. */
    infix fun navigateWith(dropDownList: PairListWrapper) =
        mainNavigationDispatcher.navigate(R.id.faqFormFragment, FaqFormFragmentArgs(dropDownList).toBundle())

    /**
     * Wraps the titles as they are at call time; for example, one section with formSubject "a" and
     * name "A" gives [("a", "A")].
     */
    fun navigateToFaqForm() = this navigateWith PairListWrapper(sectionTitles)

    /** The "write to us" card. */
    fun submitClicked() = navigateToFaqForm()

    /** The e-mail tile: a message to the address its link holds. */
    fun contactClicked() {
        // Does nothing unless contact data has loaded, a Mail item exists and one of its segments
        // has a url. It takes the first such url, and a mailto: link sends only the address after
        // the prefix.
        contactState.value.successValue?.items?.firstOrNull { it.type == ContactUI.Type.Mail }
            ?.formattedText?.segments?.firstNotNullOfOrNull { it.attribute?.url }
            ?.let { mainNavigationDispatcher.sendEmail(it.removePrefix("mailto:")) }
    }
}
