/*
 * Draws the error panel as a centred column, with the error text above a text button that calls
 * the retry callback. Compact mode swaps the caller's padding, font size and weight for fixed
 * small values. The error text comes from the state's errorDetails, and only its colour is kept
 * from errorTextStyle in every mode.
 */
package com.garlaro.android.arch.ui.widgets.contentloader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.text.nonScaledSp

@Composable
fun ContentLoadingError(
    modifier: Modifier,
    compact: Boolean,
    padding: Float,
    operationState: OperationState.Error<*>,
    errorTextStyle: TextStyle,
    contentLoaderRetryConfig: ContentLoaderRetryConfig
) {
    // Non-compact bottom padding is half the other sides, so padding 16 gives 16dp start, top and
    // end but 8dp bottom, while compact mode uses 2dp on every side.
    Box(
        modifier = modifier.padding(
            start = if (compact) 2.dp else padding.dp,
            top = if (compact) 2.dp else padding.dp,
            end = if (compact) 2.dp else padding.dp,
            bottom = if (!compact) (padding / 2).dp else 2.dp
        ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val errorDetails = operationState.errorDetails

            // Fall back to the cause when there is no readable message
            val message = errorDetails.message
            // A null or blank message, such as "  ", falls back to the string form of the cause.
            val errorMsg =
                if (message.isNullOrBlank()) errorDetails.cause.toString() else message
            // Outside compact mode the font size comes from errorTextStyle with Medium weight,
            // while compact mode uses a fixed non-scaled 11 with Normal weight.
            Text(
                text = errorMsg,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = errorTextStyle.color,
                    fontSize = if (compact) nonScaledSp(11) else errorTextStyle.fontSize,
                    fontWeight = if (compact) FontWeight.Normal else FontWeight.Medium
                )
            )
            // onRetryLoad is passed directly as the click handler, so each click calls it once.
            TextButton(
                onClick = contentLoaderRetryConfig.onRetryLoad,
            ) {
                Text(
                    text = contentLoaderRetryConfig.retryLabel,
                    style = contentLoaderRetryConfig.retryTextStyle
                )
            }
        }
    }
}
