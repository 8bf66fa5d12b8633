package pl.tallatix.ui.features.menu.faq

import android.support.v4.media.a_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.privacysandbox.ads.adservices.topics.b
import pl.tallatix.R
import pl.tallatix.ui.features.common.CirclePictogramWithPlaceholderKt
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButtonKt
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKTextKt

/**
 * Builds the toast row from left to right: a coloured box, a 40f pictogram, the title and
 * description column, and a close button. onClose runs only on a click and never during
 * composition.
 */
internal class FormSendToastRowContent(private val onClose: () -> Unit, changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The skip branch is tried only when the masked flags equal 2 (e.g. 0b0010). Any other
        // value always composes the whole body.
        if ((flags and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val companion = Modifier.Companion.c
            val rowModifier = SizeKt.f(IntrinsicKt.a(companion))
            // The same Paddings.medium value sets both the row spacing and the text column
            // padding, so changing it moves both together.
            val spacing = Paddings.medium
            val arrangement = Arrangement.i(spacing)
            composer.e(693286680)
            val rowPolicy = RowKt.a(arrangement, Alignment.Companion.j, composer)
            composer.e(-1323940314)
            val rowKeyHash = ComposablesKt.a(composer)
            val rowLocals = composer.z()
            val constructor = ComposeUiNode.Companion.b
            val rowContent = LayoutKt.c(rowModifier)
            // Composing the row stops with NullPointerException when s() returns something that is
            // not an Applier.
            if (composer.s() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.t(constructor)
            } else {
                composer.A()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            Updater.c(composer, rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.f
            Updater.c(composer, rowLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            // The row key hash is written again only when l() is true or f() differs from the hash
            // read just before.
            if (composer.l() || composer.f() != rowKeyHash) {
                a_2.t(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            a_2.v(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
            val rowScope = RowScopeInstance.a
            // The coloured box comes first in the row, so it always sits before the pictogram.
            BoxKt.a(BackgroundKt.c(SizeKt.s(SizeKt.c(companion), 4f), WAKColors.themeColor27(composer)), composer, 0)
            CirclePictogramWithPlaceholderKt.CirclePictogramWithPlaceholder(R.drawable.ic_flash_multicolor, SizeKt.o(rowScope.c(companion), 40f), null, 0L, composer, 0, 12)
            val textColumnModifier = rowScope.a(PaddingKt.h(SizeKt.c(companion), 0.0f, spacing, 1), 1.0f, true)
            composer.e(-483455358)
            val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
            composer.e(-1323940314)
            val columnKeyHash = ComposablesKt.a(composer)
            val columnLocals = composer.z()
            val columnContent = LayoutKt.c(textColumnModifier)
            if (composer.s() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.t(constructor)
            } else {
                composer.A()
            }
            // The column repeats the row's node steps, reusing the same constructor, policy setter
            // and locals setter.
            if (androidx.compose.foundation.text.a_2.y(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocals)
                || composer.f() != columnKeyHash
            ) {
                a_2.t(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            a_2.v(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
            val title = StringResources_androidKt.c(R.string.auth_azyl_screen_faq_form_success_title_message_text, composer)
            val buttonStyle = WAKTypography.buttonStyle(composer)
            val titleColor = WAKColors.themeColor30(composer)
            WAKTextKt.WAKText(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, null, buttonStyle, false, null, 0, 0,
                composer, 0, 0, 507898)
            // The Paddings.small spacer is the only gap between the title and the description.
            SpacerKt.a(SizeKt.g(companion, Paddings.small), composer, 6)
            val description = StringResources_androidKt.c(R.string.auth_azyl_screen_faq_form_success_title_description_text, composer)
            val captionBoldStyle = WAKTypography.captionBoldStyle(composer)
            WAKTextKt.WAKText(description, null, WAKColors.themeColor30(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, null,
                captionBoldStyle, false, null, 0, 0, composer, 0, 0, 507898)
            androidx.compose.foundation.text.a_2.w(composer)
            // The same 12f is passed in two positions of the close button padding, so changing it
            // moves both.
            val closeButtonPadding = 12f
            val closeButtonModifier = PaddingKt.j(companion, 0.0f, closeButtonPadding, closeButtonPadding, 0.0f, 9)
            composer.e(733328855)
            val boxPolicy = BoxKt.c(Alignment.Companion.a, false, composer)
            composer.e(-1323940314)
            val boxKeyHash = ComposablesKt.a(composer)
            val boxLocals = composer.z()
            val boxContent = LayoutKt.c(closeButtonModifier)
            if (composer.s() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.t(constructor)
            } else {
                composer.A()
            }
            if (androidx.compose.foundation.text.a_2.y(composer, boxPolicy, setMeasurePolicy, composer, boxLocals, setLocals)
                || composer.f() != boxKeyHash
            ) {
                a_2.t(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            a_2.v(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
            val painter = PainterResources_androidKt.a(R.drawable.ic_clear, composer)
            val buttonSize = WAKIconButtonSize.Small.INSTANCE
            val buttonStyleWithoutBackground = WAKIconButtonStyle.WithoutBackground.INSTANCE
            // The click lambda is built and stored only when I(onClose) returns true or the slot
            // holds Composer.Companion.a. Otherwise the stored lambda is reused, so a stable
            // onClose keeps one instance across recompositions.
            composer.e(1157296644)
            val function = onClose
            val functionChanged = composer.I(function)
            var onClick = composer.f()
            if (functionChanged || onClick === Composer.Companion.a) {
                onClick = { closeToast(function) }
                composer.C(onClick)
            }
            composer.G()
            @Suppress("UNCHECKED_CAST")
            WAKIconButtonKt.WAKIconButton(painter, null, buttonStyleWithoutBackground, buttonSize, onClick as () -> Unit, false, null, composer, 3464, 98)
            b.r(composer)
        }
    }

    companion object {
        /**
         * Calls the given callback as is and does nothing else when the toast is closed.
         */
        private fun closeToast(function: () -> Unit) {
            function()
        }
    }
}
