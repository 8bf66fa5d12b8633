package pl.tallatix.ui.features.orders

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
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

internal class DeleteCompletedToastCardContent(
    changed: Int,
    private val message: String,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Masking with 11 and getting 2 means no input changed. The body is skipped only if the
        // composer also allows skipping.
        if ((flags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // Row: accent stripe, texts and close button
            val rowModifier = SizeKt.f(IntrinsicKt.a(modifier))
            // Every start group call must be matched by its end in the same order. The keys must
            // stay constant so slots line up across recompositions.
            composer.startReplaceableGroup(693286680)
            val rowMeasure = RowKt.rowMeasurePolicy(Arrangement.a, Alignment.Companion.j, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowDensity = ComposablesKt.getCurrentCompositeKeyHash(composer)
            val rowLayoutDirection = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val rowComponents = LayoutKt.materializerOf(rowModifier)
            // Nodes can be emitted only through an Applier. On any other applier, invalidApplier
            // reports the error and the throw ends this path.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new layout node is created only while inserting. On recomposition the existing
            // node is reused in place.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.c(composer, rowMeasure, setMeasurePolicy)
            val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.c(composer, rowLayoutDirection, setCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only for a new node or when the remembered hash
            // differs.
            if (composer.inserting || composer.rememberedValue() != rowDensity) {
                a_2.t(rowDensity, composer, rowDensity, setCompositeKeyHash)
            }
            a_2.v(0, rowComponents, SkippableUpdater(composer), composer, 2058660585)
            BoxKt.Box(BackgroundKt.c(SizeKt.s(SizeKt.c(modifier), 4f), WAKColors.accentColor(composer)), composer, 0)
            // The same 12 is used for the spacer after the stripe and for the column padding.
            val gap = 12f
            SpacerKt.Spacer(SizeKt.s(modifier, gap), composer, 6)
            // With weight 1 and fill true, the column takes all row space left beside the stripe,
            // spacer and close button.
            val columnModifier = RowScopeInstance.weight(
                PaddingKt.h(SizeKt.c(modifier), 0.0f, gap, 1),
                1.0f,
                true
            )
            // Column with the message and the hint below it
            composer.startReplaceableGroup(-483455358)
            val columnMeasure = ColumnKt.columnMeasurePolicy(Arrangement.c, Alignment.Companion.m, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnDensity = ComposablesKt.getCurrentCompositeKeyHash(composer)
            val columnLayoutDirection = composer.currentCompositionLocalMap
            val columnComponents = LayoutKt.materializerOf(columnModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            if (androidx.compose.foundation.text.a_2.y(
                    composer,
                    columnMeasure,
                    setMeasurePolicy,
                    composer,
                    columnLayoutDirection,
                    setCompositionLocals
                ) || composer.rememberedValue() != columnDensity
            ) {
                a_2.t(columnDensity, composer, columnDensity, setCompositeKeyHash)
            }
            a_2.v(0, columnComponents, SkippableUpdater(composer), composer, 2058660585)
            // The message is the only format argument of the string resource.
            val formattedMessage = StringResources_androidKt.stringResource(2131952069, arrayOf(message), composer)
            val messageStyle = WAKTypography.getButtonStyle(composer)
            WAKText(
                formattedMessage,
                null,
                WAKColors.textColor(composer),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                null,
                messageStyle,
                false,
                null,
                0,
                0,
                composer,
                0,
                0,
                507898
            )
            // Paddings.small is also used for the close button box padding below.
            val padding = Paddings.small
            SpacerKt.Spacer(SizeKt.g(modifier, padding), composer, 6)
            val hint = StringResources_androidKt.stringResource(2131952068, composer)
            val hintStyle = WAKTypography.getCaptionBoldStyle(composer)
            WAKText(
                hint,
                null,
                WAKColors.textColor(composer),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                null,
                hintStyle,
                false,
                null,
                0,
                0,
                composer,
                0,
                0,
                507898
            )
            androidx.compose.foundation.text.a_2.w(composer)
            // Box holding the close button
            val boxModifier =
                PaddingKt.j(modifier, 0.0f, padding, padding, 0.0f, 9)
            composer.startReplaceableGroup(733328855)
            val boxMeasure = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.a, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxDensity = ComposablesKt.getCurrentCompositeKeyHash(composer)
            val boxLayoutDirection = composer.currentCompositionLocalMap
            val boxComponents = LayoutKt.materializerOf(boxModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            if (androidx.compose.foundation.text.a_2.y(
                    composer,
                    boxMeasure,
                    setMeasurePolicy,
                    composer,
                    boxLayoutDirection,
                    setCompositionLocals
                ) || composer.rememberedValue() != boxDensity
            ) {
                a_2.t(boxDensity, composer, boxDensity, setCompositeKeyHash)
            }
            a_2.v(0, boxComponents, SkippableUpdater(composer), composer, 2058660585)
            val closePainter = PainterResources_androidKt.painterResource(2131231103, composer)
            val smallSize = WAKIconButtonSize.Small
            val iconButtonStyle = WAKIconButtonStyle.WithoutBackground
            // The click wrapper is remembered inside its own group. It is rebuilt only when
            // onClick changes, so the button keeps the same lambda across recompositions.
            composer.startReplaceableGroup(1157296644)
            val hasChanged = composer.changed(onClick)
            var nextSlot = composer.rememberedValue()
            // Composer.Companion.Empty marks a slot that has never been written, so the first
            // composition always creates the wrapper.
            if (hasChanged || nextSlot == Composer.Companion.Empty) {
                nextSlot = DeleteCompletedToastClick(onClick)
                composer.updateRememberedValue(nextSlot)
            }
            composer.endReplaceableGroup()
            WAKIconButton(
                closePainter,
                null,
                iconButtonStyle,
                smallSize,
                nextSlot as () -> Unit,
                false,
                null,
                composer,
                3464,
                98
            )
            b.r(composer)
        }
    }
}
