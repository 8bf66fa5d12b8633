/*
 * Helpers for the wish-list screen: an intrinsic-height function that returns the maximum height
 * from packed constraints, and factories for state flows that start with an empty
 * SnapshotStateList or OperationState.New.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.garlaro.android.arch.ui.OperationState
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Both name strings go to the null checks with their values. The result depends only on
 * constraints.
 */
fun maxIntrinsicHeight(
    scope: MeasureScope,
    scopeName: String,
    measurable: Measurable,
    measurableName: String,
    constraints: Long
): Int {
    Intrinsics.checkNotNullParameter(scope, scopeName)
    Intrinsics.checkNotNullParameter(measurable, measurableName)
    // Constraints unpacks the Long; for example, a bounded maxHeight of 300 returns 300, and an
    // unbounded one returns Constraints.Infinity.
    return Constraints(constraints).maxHeight
}

/**
 * Each call builds a new flow and a new list, so callers never share state.
 */
fun <T> rowEmptyStateFlow(): MutableStateFlow<SnapshotStateList<T>> = MutableStateFlow(
    SnapshotStateList()
)

fun <T> newOperationEmptyStateFlow(): MutableStateFlow<OperationState<T>> =
    MutableStateFlow<OperationState<T>>(OperationState.New<T>())
