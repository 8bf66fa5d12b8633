package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import com.garlaro.android.arch.ui.OperationState
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Both name strings go to Intrinsics.f with their values. The result depends only on constraints.
 */
fun maxIntrinsicHeight(
    scope: MeasureScope,
    scopeName: String,
    measurable: Measurable,
    measurableName: String,
    constraints: Long
): Int {
    Intrinsics.f(scope, scopeName)
    Intrinsics.f(measurable, measurableName)
    return Constraints.h(constraints)
}

fun rowMeasurePolicy(
    spacing: Float,
    composer: ComposerImpl,
    groupKey: Int,
    align: BiasAlignment.Vertical,
    policyComposer: ComposerImpl,
    nextGroupKey: Int
): MeasurePolicy {
    // spacing affects only the arrangement passed to RowKt.a.
    val arrangement = Arrangement.i(spacing)
    // composer.e gets groupKey before the policy is built and nextGroupKey after it, so the policy
    // is created between those two calls.
    composer.e(groupKey)
    val policy = RowKt.a(arrangement, align, policyComposer)
    composer.e(nextGroupKey)
    return policy
}

fun columnMeasurePolicy(
    composer: ComposerImpl,
    groupKey: Int,
    verticalArrangement: Arrangement.Vertical,
    horizontal: BiasAlignment.Horizontal,
    policyComposer: ComposerImpl,
    nextGroupKey: Int
): MeasurePolicy {
    // Same bracketing as the row variant: groupKey before ColumnKt.a, nextGroupKey after.
    composer.e(groupKey)
    val policy = ColumnKt.a(verticalArrangement, horizontal, policyComposer)
    composer.e(nextGroupKey)
    return policy
}

fun updateNode(
    composer: Composer,
    policyComposer: Composer,
    measurePolicy: MeasurePolicy,
    composer2: Composer,
    currentCompositionLocalMap: PersistentCompositionLocalMap
): Function2<ComposeUiNode, Int, Unit> {
    Updater.a(composer)
    // The measure policy is applied before the composition local map, each through its own
    // ComposeUiNode setter.
    Updater.c(policyComposer, measurePolicy, ComposeUiNode.Companion.c())
    Updater.c(composer2, currentCompositionLocalMap, ComposeUiNode.Companion.d())
    // The returned function is only obtained here, not invoked.
    return ComposeUiNode.Companion.b()
}

/**
 * Each call creates a new flow around a new empty list, so callers never share one.
 */
fun <T> rowEmptyStateFlow(): MutableStateFlow<SnapshotStateList<T>> = MutableStateFlow(
    SnapshotStateList()
)

fun wrapContent(
    rememberedValue: Int,
    composer: ComposerImpl,
    appliedValue: Int,
    block: Function2<ComposeUiNode, Int, Unit>
) {
    // composer.C runs with rememberedValue before block is handed to composer.v.
    composer.C(rememberedValue)
    composer.v(appliedValue, block)
}

/**
 * Starts in New, the same state OnAllDeletedCoroutine emits when it resets.
 */
fun <T> newOperationEmptyStateFlow(): MutableStateFlow<OperationState<T>> =
    MutableStateFlow<OperationState<T>>(OperationState.New<T>())
