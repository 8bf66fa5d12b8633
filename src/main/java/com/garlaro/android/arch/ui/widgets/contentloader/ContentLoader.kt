/*
 * Renders an OperationState in one of four ways. A new state draws nothing. An in-progress state
 * draws a spinner or progress content. A success state passes its value to the caller's content
 * lambda. An error state draws an error panel with a retry button. ContentLoader only chooses the
 * branch, while InProgress and ContentLoadingError do the drawing, and the padding, compact and
 * colour options pass straight through to them.
 */
package com.garlaro.android.arch.ui.widgets.contentloader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState

@Composable
fun ContentLoader(
    operationState: OperationState<*>,
    retryConfig: ContentLoaderRetryConfig,
    progress: Color,
    padding: Float,
    errorTextStyle: TextStyle,
    modifier: Modifier = Modifier,
    showMessage: Boolean = false,
    compact: Boolean = false,
    content: @Composable (Any?.() -> Unit)? = null,
) {
    // On Success the value becomes the receiver of content, so the lambda reads it as this, and a
    // null content draws nothing.
    when (operationState) {
        is OperationState.New<*> -> {}
        is OperationState.InProgress -> InProgress(
            showMessage,
            operationState,
            content,
            modifier,
            compact,
            padding,
            progress
        )
        is OperationState.Success<*> -> content?.invoke(operationState.value)
        is OperationState.Error -> ContentLoadingError(
            modifier,
            compact,
            padding,
            operationState,
            errorTextStyle,
            retryConfig
        )
    }
}

/**
 * Shows either caller content fed with the current progress value or a centred spinner.
 */
@Composable
fun InProgress(
    showMessage: Boolean,
    progress: OperationState.InProgress<*>,
    content: @Composable (Any?.() -> Unit)?,
    modifier: Modifier,
    compact: Boolean,
    padding: Float,
    progressValue: Color
) {
    // Progress goes to content only when a message was requested and current is non-null, so
    // showMessage true with a null current still falls back to the spinner.
    if (showMessage && progress.current != null) {
        content?.invoke(progress.current)
    } else {
        Box(
            modifier = modifier.padding(if (compact) 2.dp else padding.dp),
            contentAlignment = Alignment.Center
        ) {
            // Compact mode shrinks both the padding (2dp instead of padding.dp) and the spinner
            // (15dp instead of 24dp).
            CircularProgressIndicator(
                color = progressValue,
                modifier = Modifier.size(if (!compact) 24.dp else 15.dp)
            )
        }
    }
}
