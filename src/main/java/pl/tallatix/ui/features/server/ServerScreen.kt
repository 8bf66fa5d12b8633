/*
 * Lets the user choose a server address, either an entry from the model's server list or a custom
 * URL typed into a text field, and saves that choice. The screen reads three flows from
 * ServerViewModel: the list, the saved URL and the current selection, where a null selection means
 * the custom field is active. Radio buttons and typing call openUrl to change the selection.
 * validateUrl keeps an error string that controls whether the save button is enabled. Saving
 * stores the URL, finishes the screen with true and, if the saved state holds a uri, passes it to
 * onSelectUri.
 */
package pl.tallatix.ui.features.server

import android.net.Uri
import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import kotlinx.coroutines.launch
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKRadioButton
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextField

@Composable
fun ServerScreen(model: ServerViewModel = viewModel()) {

    val servers by model.serverList.collectFlowAsState()
    val savedUrl by model.url.collectFlowAsState()
    val selectedUrl by model.selectedUrl.collectFlowAsState()

    // An empty string means the custom URL is valid. Otherwise it holds the message shown under
    // the field and saving is blocked while the custom option is selected.
    var errorText by remember { mutableStateOf("") }

    val urlTextField = rememberTextFieldValue(savedUrl)

    // Runs validation again on the field's current text each time the saved URL emits a new value.
    LaunchedEffect(savedUrl) {
        errorText = urlTextField.value.validateUrl()
    }

    WAKScreen { _, _, _ ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Paddings.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WAKText(
                text = stringResource(id = R.string.server_settings),
                style = WAKTypography.displayMediumStyle
            )

            servers.forEach {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            horizontal = Paddings.small,
                            vertical = Paddings.medium
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Choosing a listed server clears the error, because listed URLs are never
                    // checked and saving then only needs a non-null selection.
                    WAKRadioButton(
                        onClick = {
                            model.openUrl(it.url)
                            errorText = ""
                        },
                        selected = it.url == selectedUrl
                    )

                    Spacer(modifier = Modifier.width(Paddings.medium))

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        WAKText(text = it.name, style = WAKTypography.headlineLargeStyle)
                        WAKText(text = it.url, style = WAKTypography.buttonBoldStyle)
                    }
                }
                WAKDivider()
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        horizontal = Paddings.small,
                        vertical = Paddings.medium
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Passing null selects the custom field. The typed text is checked again because
                // its error was cleared while a listed server was selected.
                WAKRadioButton(
                    onClick = {
                        model.openUrl(null)
                        errorText = urlTextField.value.validateUrl()
                    },
                    selected = selectedUrl == null
                )

                // Each edit switches to the custom option and validates again, so the error always
                // matches the latest text.
                WAKTextField(
                    value = urlTextField.value,
                    onValueChange = {
                        model.openUrl(null)
                        urlTextField.value = it
                        errorText = it.validateUrl()
                        Patterns.WEB_URL
                    },
                    enabled = selectedUrl == null,
                    error = errorText.ifEmpty { null }
                )
            }

            // Enabled for any listed server, or for custom text that passed validateUrl. On click,
            // a non-null selection takes precedence over the typed text.
            WAKButton(
                text = stringResource(id = R.string.save),
                modifier = Modifier
                    .fillMaxWidth(1f),
                onClick = {
                    val url = ((selectedUrl) ?: urlTextField.value.text)
                    model.setServerUseCase.saveUrl(url)
                    model.navigationDispatcher.finish(returnValue = true)

                    val uri: Uri? = model.savedStateHandle["uri"]
                    if (uri != null) {
                        // Starts onSelectUri in the view model's scope after finish has been
                        // called, and only when the saved state holds a uri.
                        model.viewModelScope.launch {
                            model.onSelectUri(uri)
                        }
                    }

                },
                enabled = selectedUrl != null || errorText.isEmpty()
            )
        }
    }
}

fun TextFieldValue.validateUrl(): String {
    val regex = Regex("(?:https?|http)://\\S+/")

    if (!regex.matches(text)) {
        return "Niepoprawny link. Regex: ${regex.pattern}"
    }
    return ""
}
