package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A state flow for one operation, starting as New.
 */
fun <T> newOperationStateFlow(): MutableStateFlow<OperationState<T>> = MutableStateFlow(OperationState.New())

/**
 * A state flow holding an observable list, starting empty.
 */
fun <T> mutableListStateFlow(): MutableStateFlow<SnapshotStateList<T>> = MutableStateFlow(SnapshotStateList())
