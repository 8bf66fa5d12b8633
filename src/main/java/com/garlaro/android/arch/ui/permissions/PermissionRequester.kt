/*
 * Turns permission request events from a PermissionsDispatcher into system permission dialogs and
 * reports their outcome. The result launcher is registered when the requester is constructed.
 * observePermissionsRequests collects events while the fragment's view is started, marks each
 * unconsumed event and runs its operation, which launches the request. The result callback maps
 * each permission to Granted or Denied and hands the map to the observer returned by the provider.
 */
package com.garlaro.android.arch.ui.permissions

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garlaro.android.arch.ui.dialog.SystemDialogMutex
import kotlinx.coroutines.launch

/** Implementation assumes you won't open more than one system permission request dialog at once.
 * Opening more than one might cause that some of active mutex locks will never be released if you don't
 * handle it appropriately
 */
class PermissionRequester(
    fragment: PermissionRequesterComposeFragment,
    private val systemDialogMutex: SystemDialogMutex,
    private val permissionsGrantsObserverProvider: () -> PermissionsGrantsObserver
) {

    private val fragment: Fragment = fragment

    /**
     * The callback receives a map from each requested permission name to whether it was granted,
     * and turns it into a map of PermissionGrantResult per name.
     */
    val request =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->

            val resultsMap =
                permissions.mapValues { (permission, isGranted) ->
                    if (isGranted) {
                        PermissionGrantResult.Granted
                    } else {
                        // A denied permission gets ShowRationale when the fragment reports a
                        // rationale should be shown, otherwise AskForPermission.
                        PermissionGrantResult.Denied(
                            if (this.fragment.shouldShowRequestPermissionRationale(permission)) {
                                MissingPermissionSolution.ShowRationale
                            } else {
                                MissingPermissionSolution.AskForPermission
                            }
                        )
                    }
                }

            // The observer is fetched through the provider at result time, so the fragment's
            // abstract property is not read during construction.
            this.permissionsGrantsObserverProvider().onPermissionsResults(PermissionsResults(resultsMap))
        }

    fun observePermissionsRequests(permissionsDispatcher: PermissionsDispatcher) {
        fragment.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED, and the StateFlow replays
            // its latest event, which is why events carry a consumed flag.
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                permissionsDispatcher
                    .events
                    .collect { permissionEvent ->
                        systemDialogMutex.biometricAuthenticationState.waitUntilAuthenticated()
                        // Skips the null initial value of the dispatcher's flow.
                        permissionEvent?.let { event ->
                            if (!event.consumed) {
                                event.consumed = true
                                // Runs only while the view is at least started
                                event.permissionRequestOperation?.invoke(this@PermissionRequester)
                            }
                        }
                    }
            }
        }
    }
}
