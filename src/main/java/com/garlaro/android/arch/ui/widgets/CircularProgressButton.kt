/*
 * Draws a full-width, 56dp-high Material button that swaps its text label for a small white
 * circular spinner while progress is shown.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressButton(
    modifier: Modifier,
    label: String,
    fontSize: TextUnit,
    colors: ButtonColors,
    enabled: Boolean,
    showProgress: Boolean,
    onClick: () -> Unit,
) {
    // The fixed height and full width are chained after the caller's modifier. The button also
    // stays disabled while the spinner shows, which blocks repeat clicks.
    Button(
        onClick = onClick,
        modifier = modifier.height(56.dp).fillMaxWidth(),
        enabled = enabled && !showProgress,
        colors = colors
    ) {
        // Only one child is drawn: either the 17dp spinner or the padded label.
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier.size(17.dp),
                color = Color.White
            )
        } else {
            Text(modifier = Modifier.padding(8.dp), text = label, fontSize = fontSize)
        }
    }
}
