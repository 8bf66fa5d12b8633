/*
 * Two stored composable lambdas, each rendering only a PicPlaceholder called with no arguments.
 */
package pl.tallatix.ui.features.orders.details.payments

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

internal val `lambda-1`: @Composable () -> Unit = { PicPlaceholder() }

internal val `lambda-2`: @Composable () -> Unit = { PicPlaceholder() }
