/*
 * Picks, inside one Box, between an error panel and the caller's content for an OperationState.
 * The Box can optionally scroll vertically. An error gets a centred title and a retry button wired
 * to retryConfig. Every other state is passed on to content.
 */
package com.garlaro.android.arch.ui.widgets.contentloader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.`if`

/**
 * Unlike ContentLoader, content is drawn in every state but Error and is given the state, so it can
 * show its own placeholders while loading. An error shows its title and a retry button instead.
 */
@Composable
fun PlaceholderContentLoader(
    state: OperationState<*>,
    retryConfig: ContentLoaderRetryConfig,
    spacing: Dp,
    titleStyle: TextStyle,
    modifier: Modifier = Modifier,
    forceScroll: Boolean = false,
    content: (@Composable BoxScope.(OperationState<*>) -> Unit)? = null,
) {
    // With forceScroll the whole box scrolls vertically, and that includes the error panel.
    Box(modifier = modifier.`if`(forceScroll, ifTrue = { verticalScroll(rememberScrollState()) })) {
        if (state is OperationState.Error<*>) {
            Column(
                modifier = Modifier.align(Alignment.Center).padding(spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                // A blank title falls back to the message: title "" with message "No connection"
                // shows "No connection". If both are blank, the text is empty.
                Text(
                    text = state.errorDetails.title.ifBlank { state.errorDetails.message },
                    style = titleStyle,
                    textAlign = TextAlign.Center,
                )
                // The retry callback is passed straight through; nothing here leaves the Error
                // state, so the caller has to change the state.
                TextButton(onClick = retryConfig.onRetryLoad) {
                    Text(text = retryConfig.retryLabel, style = retryConfig.retryTextStyle)
                }
            }
        } else {
            // A null content draws nothing in non-error states, leaving an empty box.
            content?.invoke(this, state)
        }
    }
}
