package com.garlaro.android.arch.ui.permissions

import android.os.Bundle
import android.view.View
import com.garlaro.android.arch.ui.ComposeFragment
import com.garlaro.android.arch.ui.dialog.SystemDialogMutex
import javax.inject.Inject

/** Implementation assumes you won't open more than one system permission request dialog at once.
 * Opening more than one might cause that some of active mutex locks will never be released if you don't
 * handle it appropriately
 */
abstract class PermissionRequesterComposeFragment() : ComposeFragment() {

    /**
     * Lazy, so injected fields and the subclass observer exist first. First use is in
     * onViewCreated, before STARTED, as registration requires.
     */
    val permissionRequester : PermissionRequester by lazy { PermissionRequester(this, systemDialogMutex, permissionsGrantsObserverProvider = {permissionGrantsObserver}) }

    @Inject
    lateinit var permissionsDispatcher: PermissionsDispatcher

    @Inject
    lateinit var systemDialogMutex: SystemDialogMutex

    /**
     * Receives every permission result map produced by the requester.
     */
    abstract val permissionGrantsObserver: PermissionsGrantsObserver

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        permissionRequester.observePermissionsRequests(permissionsDispatcher)
    }
}
