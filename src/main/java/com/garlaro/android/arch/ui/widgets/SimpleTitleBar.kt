/*
 * Wraps the Material TopAppBar as a flat title bar with zero elevation. It shows the title in the
 * given style and passes the colours and actions straight through. A navigation button appears
 * only when a click handler is supplied.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun SimpleTitleBar(
  title: String,
  backgroundColor: Color = MaterialTheme.colors.primary,
  contentColor: Color = MaterialTheme.colors.onPrimary,
  style: TextStyle = LocalTextStyle.current,
  actions: @Composable RowScope.() -> Unit = {},
  navigationIcon: ImageVector = Icons.Filled.ArrowBack,
  onNavigationClick: (() -> Unit)? = null,
) {
  TopAppBar(
    title = { Text(text = title, style = style) },
    navigationIcon = if (onNavigationClick != null) {
      {
        IconButton(
          onClick = onNavigationClick
        ) {
          Icon(imageVector = navigationIcon, contentDescription = null)
        }
      }
    } else null,
    actions = actions,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    elevation = 0.dp,
  )
}
