/*
 * Builds a callback that stores the chosen DownloadOperationType in the given Compose state.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.MutableState

fun operationTypeSelectHandler(selectedOperationType: MutableState<DownloadOperationType?>) =
    { operationType: DownloadOperationType ->
        selectedOperationType.value = operationType
    }
