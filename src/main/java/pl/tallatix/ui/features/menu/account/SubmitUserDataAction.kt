package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.menu.account.model.UserDataUI

internal class SubmitUserDataAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val onBeforeSubmit: () -> Unit,
    private val onResetErrors: () -> Unit,
    private val onValidate: () -> Unit,
    private val validator: () -> Boolean,
    private val analytics: WAKAnalytics,
    private val viewModel: AccountViewModel,
    private val birthDateState: MutableState<String?>,
    private val userDataState: State<OperationState<UserDataUI>>,
    private val firstNameState: MutableState<TextFieldValue>,
    private val lastNameState: MutableState<TextFieldValue>,
    private val phoneState: MutableState<TextFieldValue>,
) : () -> Unit {

    override fun invoke() {
        // Skipped when no keyboard controller is present.
        keyboardController?.hide()
        onBeforeSubmit()
        // onResetErrors runs before onValidate; reversing them would clear whatever validation had
        // just reported.
        onResetErrors()
        onValidate()
        // A failed check stops here, so no analytics event is sent and no update is made.
        if (!validator()) {
            return
        }
        // Sent only after validation passes, so the event counts only submits that reach the
        // update.
        analytics.trackDetailedEvent(
            eventName = "nav_interaction",
            menuLevelValue = "extended_menu",
            clickTypeValue = "button_primary",
            clickTextValue = "zapisz_zmiany",
            sectionNameValue = "twoje_konto",
            pageTypeValue = "homepage",
            labelValue = "",
            buttonStateValue = "active",
        )
        val userData = userDataState.value.successValue
        // Country and area codes are fixed to Poland; only the phone number itself varies. The
        // e-mail is the loaded one, as the form cannot change it.
        viewModel.updateUserData(
            birthDate = birthDateState.value,
            email = userData?.email.orEmpty(),
            firstName = firstNameState.value.annotatedString.text,
            lastName = lastNameState.value.annotatedString.text,
            // An empty phone number is sent as null
            phoneNumber = phoneState.value.annotatedString.text.ifEmpty { null },
            phoneCountryIsoCode = "PL",
            phonePrefix = "+48",
        )
    }
}
