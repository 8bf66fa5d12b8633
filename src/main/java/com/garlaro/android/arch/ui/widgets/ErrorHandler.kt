/*
 * Turns an error operation state into visible feedback. ErrorHandler picks the message text and
 * sends it either to an AlertDialog or to a snackbar on the given scaffold. Non-error states and
 * form validation failures render nothing here. Both paths end by calling the same onDismiss
 * callback.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.material.AlertDialog
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.garlaro.android.arch.domain.errors.exceptions.FormValidationException
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun DialogError(message: String, buttonLabel: String?, title: String?, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // A null or empty label leaves the button without text, but clicking it still
                // calls onDismiss.
                if (!buttonLabel.isNullOrEmpty()) Text(text = buttonLabel)
            }
        },
        title = {
            if (!title.isNullOrEmpty()) Text(text = title)
        },
        text = { Text(text = message) }
    )
}

@Composable
fun SnackBarError(
    key: Any,
    message: String,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    onAction: () -> Unit
) {
    // Keyed on the error details, so the snackbar is shown once per distinct error rather than on
    // every recomposition.
    LaunchedEffect(key) {
        // Launched in the caller's scope, so this work is not a child of the effect and is not
        // cancelled when the effect leaves composition.
        scope.launch {
            scaffoldState.snackbarHostState.showSnackbar(message, null, SnackbarDuration.Short)
            // showSnackbar suspends until the snackbar is dismissed or times out, so onAction runs
            // only after that.
            onAction()
        }
    }
}

@Composable
fun ErrorHandler(
    operationState: OperationState<*>,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    onDismiss: () -> Unit,
    useDialog: Boolean = false,
    title: String? = null,
    buttonLabel: String? = null
) {
    if (operationState is OperationState.Error) {
        val errorDetails = operationState.errorDetails
        if (errorDetails.cause is FormValidationException) {
            // form validation errors are not shown here
        } else {
            // A null or blank message falls back to the string form of the cause.
            val text = errorDetails.takeIf { !it.message.isNullOrBlank() }?.message
                ?: "${operationState.errorDetails.cause}"
            if (useDialog) {
                DialogError(
                    message = text,
                    buttonLabel = buttonLabel,
                    title = title,
                    onDismiss = onDismiss
                )
            } else {
                SnackBarError(
                    key = operationState.errorDetails,
                    message = text,
                    scope = scope,
                    scaffoldState = scaffoldState,
                    onAction = onDismiss
                )
            }
        }
    }
}
