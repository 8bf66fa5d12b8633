package pl.tallatix.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The Material colours of WAKScreen: blue primary, white background with near-black text, red
 * error with white text.
 */
val primaryColor = Color(0xFF0056BC)
val backgroundColor = Color(0xFFFFFFFF)
val onBackgroundColor = Color(0xFF141414)
val errorColor = Color(0xFFE11900)
val onErrorColor = Color(0xFFFFFFFF)
