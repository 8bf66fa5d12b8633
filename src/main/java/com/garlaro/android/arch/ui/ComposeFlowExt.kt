/*
 * Collects a StateFlow into Compose State only while the current lifecycle owner is active, using
 * flowWithLifecycle. The other two extensions are aliases that delegate to collectFlowAsState.
 */
package com.garlaro.android.arch.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T> StateFlow<T>.collectFlowAsState(): State<T> {
    // Seeds the State with the current value, so the first composition has data before collection
    // starts.
    val initial = value
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collection is paused while the lifecycle is below its active state
    val lifecycleAwareFlow: Flow<T> = remember(this, lifecycleOwner) {
        // Remembered per flow and owner, so recompositions reuse one lifecycle-aware flow instead
        // of restarting collection.
        flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    return lifecycleAwareFlow.collectAsState(initial = initial, context = EmptyCoroutineContext)
}

@Composable
fun <T> StateFlow<T>.collectAsComposeState(): State<T> = collectFlowAsState()

@Composable
fun <T> StateFlow<T>.collectAsState(): State<T> = collectFlowAsState()
