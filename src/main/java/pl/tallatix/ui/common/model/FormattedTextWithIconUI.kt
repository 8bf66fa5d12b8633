/*
 * Pairs formatted text with an optional icon. @Parcelize generates its Parcelable implementation.
 */
package pl.tallatix.ui.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormattedTextWithIconUI(
    val text: FormattedTextUI,
    val icon: String?,
) : Parcelable
