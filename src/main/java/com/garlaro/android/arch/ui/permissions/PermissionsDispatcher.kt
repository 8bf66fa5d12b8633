/*
 * Holds the latest permission request as a StateFlow. requestPermissions replaces it with an event
 * whose operation launches the given names on whichever PermissionRequester collects it.
 */
package com.garlaro.android.arch.ui.permissions

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class PermissionsDispatcher @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Only the latest value is kept, so a request made before any collector runs overwrites an
     * earlier unhandled one.
     */
    private val mutableEvents = MutableStateFlow<PermissionEvent?>(null)

    val events: StateFlow<PermissionEvent?> = mutableEvents.asStateFlow()

    fun requestPermissions(
        vararg permissionNames: String
    ) {
        // The names are copied into a new array when the operation runs.
        mutableEvents.value = PermissionEvent(
            permissionRequestOperation = { requester ->
                requester.request.launch(arrayOf(*permissionNames))
            }
        )
    }
}
