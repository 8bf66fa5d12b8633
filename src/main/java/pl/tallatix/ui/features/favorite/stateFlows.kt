package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.MutableStateFlow
import pl.tallatix.ui.common.model.ErrorWithRetryFunction

/** A view model's list of errors the screen shows with their retry actions. */
fun mutableListStateFlow(): MutableStateFlow<SnapshotStateList<ErrorWithRetryFunction>> =
    MutableStateFlow(mutableStateListOf())

/** A view model's operation, not yet started. */
fun <T> newOperationStateFlow(): MutableStateFlow<OperationState<T>> = MutableStateFlow(OperationState.New())
