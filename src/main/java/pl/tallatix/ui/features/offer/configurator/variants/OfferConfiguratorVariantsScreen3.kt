package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotIntStateKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlin.jvm.internal.Lambda
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.utils.ModifierExtKt
import pl.tallatix.ui.widgets.WAKButtonKt

/**
 * Content of the variants screen. It receives padding, a coroutine scope and screen states, and
 * lays out the variant list above the select button. The body only reads the fields typed as
 * State.
 */
internal class OfferConfiguratorVariantsScreen3(
    viewModel: OfferConfiguratorVariantsViewModel,
    operationState: MutableState<OperationState<ImmutableList<OfferConfiguratorVariantUI>>>,
    bottomSheetType: MutableState<BottomSheetType?>,
    sheetVisible: MutableState<Boolean>,
    selectedVariant: MutableState<VariantsFilter>,
    variantsFilter: MutableState<List<OfferConfiguratorDateItem>>,
    dateItems: MutableState<OfferDates>,
    cityItems: MutableState<OfferCities>,
    boardItems: MutableState<OfferBoards>,
    transportItems: MutableState<OfferTransports>,
    participantsItems: MutableState<OfferParticipants>,
    isButtonEnabled: MutableState<Boolean>,
    analytics: WAKAnalytics
) : Lambda<Unit>(5), Function5<PaddingValues, CoroutineScope, AppScreenStates, Composer, Int, Unit> {
    @JvmField
    val viewModel: OfferConfiguratorVariantsViewModel = viewModel

    @JvmField
    val operationState: State<OperationState<ImmutableList<OfferConfiguratorVariantUI>>> = operationState

    @JvmField
    val bottomSheetType: MutableState<BottomSheetType?> = bottomSheetType

    @JvmField
    val sheetVisible: MutableState<Boolean> = sheetVisible

    @JvmField
    val selectedVariant: State<VariantsFilter> = selectedVariant

    @JvmField
    val variantsFilter: State<List<OfferConfiguratorDateItem>> = variantsFilter

    @JvmField
    val dateItems: State<OfferDates> = dateItems

    @JvmField
    val cityItems: State<OfferCities> = cityItems

    @JvmField
    val boardItems: State<OfferBoards> = boardItems

    @JvmField
    val transportItems: State<OfferTransports> = transportItems

    @JvmField
    val participantsItems: State<OfferParticipants> = participantsItems

    @JvmField
    val isButtonEnabled: State<Boolean> = isButtonEnabled

    @JvmField
    val analytics: WAKAnalytics = analytics

    override fun invoke(
        paddingValues: PaddingValues,
        coroutineScope: CoroutineScope,
        appScreenStates: AppScreenStates,
        composer: Composer,
        changed: Int
    ) {
        // Keyed on Unit, so this effect starts once when the content enters composition and is not
        // restarted by later recompositions.
        EffectsKt.e(
            Unit,
            OfferConfiguratorVariantsScreen6(appScreenStates, viewModel, operationState, bottomSheetType, sheetVisible, null),
            composer
        )
        // This one scroll state goes both to the one-time sheet effect and to the list content, so
        // both act on the same position.
        val scrollState: ScrollState = ScrollKt.b(composer, 1)

        // Each remembered state is created only on first composition, while its slot is still
        // Composer.Empty, and is reused afterwards. Week, month and year all start at 0.
        composer.startReplaceableGroup(-492369756)
        var weekValue = composer.rememberedValue()
        if (weekValue === Composer.Empty) {
            weekValue = SnapshotIntStateKt.mutableIntStateOf(0)
            composer.updateRememberedValue(weekValue)
        }
        composer.endReplaceableGroup()
        val week = weekValue as MutableIntState

        composer.startReplaceableGroup(-492369756)
        var monthValue = composer.rememberedValue()
        if (monthValue === Composer.Empty) {
            monthValue = SnapshotIntStateKt.mutableIntStateOf(0)
            composer.updateRememberedValue(monthValue)
        }
        composer.endReplaceableGroup()
        val month = monthValue as MutableIntState

        composer.startReplaceableGroup(-492369756)
        var yearValue = composer.rememberedValue()
        if (yearValue === Composer.Empty) {
            yearValue = SnapshotIntStateKt.mutableIntStateOf(0)
            composer.updateRememberedValue(yearValue)
        }
        composer.endReplaceableGroup()
        val year = yearValue as MutableIntState

        // Guard flag that starts false. It is checked before the sheet effect is scheduled and is
        // also handed to that effect.
        composer.startReplaceableGroup(-492369756)
        var variantHasCausedValue = composer.rememberedValue()
        if (variantHasCausedValue === Composer.Empty) {
            variantHasCausedValue = SnapshotStateKt.h(false)
            composer.updateRememberedValue(variantHasCausedValue)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val variantHasCaused = variantHasCausedValue as MutableState<Boolean>

        // Only a Success operation can schedule the sheet effect. Loading and other states skip it
        // entirely.
        composer.startReplaceableGroup(1112687262)
        val operationStateValue = operationState.value
        if (operationStateValue is OperationState.Success) {
            val variants: ImmutableList<OfferConfiguratorVariantUI> = operationStateValue.data
            // Runs the sheet handling only once, after the variants have loaded
            if (bottomSheetType.value != null && !variantHasCaused.value) {
                // Keyed on Unit, so once scheduled it is not relaunched while it stays in
                // composition, even if bottomSheetType changes.
                EffectsKt.e(
                    Unit,
                    OfferConfiguratorVariantsScreen9(viewModel, scrollState, coroutineScope, week, month, year, variantHasCaused, appScreenStates, null),
                    composer
                )
            }
        }
        composer.endReplaceableGroup()

        val modifier = SizeKt.d(Modifier)
        composer.startReplaceableGroup(-483455358)
        val measurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = ComposablesKt.a(composer)
        val localMap = composer.z()
        val constructor = ComposeUiNode.Constructor
        val content = LayoutKt.c(modifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        // The node is created on the first insertion and reused on every later composition.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.c(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.c(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is written on insertion, or when it differs from the stored
        // value.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            android.support.v4.media.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        android.support.v4.media.a_2.v(0, content, SkippableUpdater(composer), composer, 2058660585)

        // Loading until both the filter and the variants are available
        val isLoading: Boolean = if (OfferConfiguratorVariantsScreenKt.selectedVariantValue(selectedVariant).dataOrNull() != null &&
            operationState.value.dataOrNull() != null
        ) {
            false
        } else {
            true
        }
        LazyDslKt.a(
            SizeKt.f(ColumnScopeInstance.INSTANCE.c(Modifier, true)),
            LazyListStateKt.a(0, composer, 3),
            null, false, null, null, null, false,
            OfferConfiguratorVariantsStateLambda(
                scrollState, viewModel, isLoading, week, month, year, selectedVariant, bottomSheetType, coroutineScope,
                appScreenStates, variantsFilter, dateItems, cityItems, boardItems, transportItems, operationState,
                participantsItems
            ),
            composer, 0, 252
        )
        // The same isLoading flag drives both the list and this placeholder, so they switch
        // together.
        val buttonModifier = ModifierExtKt.placeholder(PaddingKt.f(SizeKt.e(Modifier, 1.0f), Paddings.medium), null, isLoading, null, 5)
        val text = StringResources_androidKt.c(R.string.select_variant, composer)
        // The enabled state comes only from isButtonEnabled. isLoading affects only the
        // placeholder drawing.
        val enabled: Boolean = isButtonEnabled.value
        WAKButtonKt.WAKButton(
            text, buttonModifier, null, null,
            OfferConfiguratorVariantsOnClickWrapper(analytics, viewModel), enabled,
            null, null, null, false, null, composer, 0, 0, 1996
        )
        androidx.compose.foundation.text.a_2.w(composer)
    }
}
