/*
 * Wraps a nullable Android string resource id so it can be turned into text later.
 */
package com.garlaro.android.arch.ui.resources

import androidx.annotation.StringRes

open class StringResource(
    @StringRes
    val resId: Int?,
) {
    val formatString: String? = null
}
