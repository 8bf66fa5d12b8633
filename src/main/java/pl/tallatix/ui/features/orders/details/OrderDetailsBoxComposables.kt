/*
 * Defines composable lambdas that each draw one fixed small element: a 16 dp picture placeholder,
 * a 20 dp spinner, or a right arrow.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.utils.PicPlaceholder

val placeholderBox: @Composable () -> Unit = { PicPlaceholder(Modifier.size(16.dp)) }
val placeholderBoxRepeat: @Composable () -> Unit = { PicPlaceholder(Modifier.size(16.dp)) }
val placeholderBoxThird: @Composable () -> Unit = { PicPlaceholder(Modifier.size(16.dp)) }

/**
 * Both arguments are ignored, so the spinner looks the same for any string, null included.
 */
val progressIndicatorBox: @Composable (Unit, String?) -> Unit = { _, _ -> CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) }

val boxContentWithUnit: @Composable (Unit) -> Unit = { RightArrow() }

/**
 * The error details are unused, so an error shows the same arrow as the other box contents.
 */
val boxContentWithError: @Composable (ErrorDetails) -> Unit = { RightArrow() }

val boxContent: @Composable () -> Unit = { RightArrow() }
