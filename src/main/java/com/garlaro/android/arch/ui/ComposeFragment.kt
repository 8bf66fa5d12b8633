/*
 * Base Fragment whose view is a ComposeView rendering Content, which defaults to the empty
 * ScreenContent. Subclasses may supply observers. Activity results reach activityResultObserver
 * after the superclass handles them. Once the view exists, the SavedStateHandle of the current
 * navigation back-stack entry goes to fragmentResultObserver. Three typealiases give other names
 * to the same class.
 */
package com.garlaro.android.arch.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import com.garlaro.android.arch.ui.navigation.ActivityNavigationReturnResultObserver
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver

/**
 * Base class that handles configuration of Fragments using Compose.
 */
typealias BaseFragment = ComposeFragment
typealias ComposableFragment = ComposeFragment
typealias WAKComposeFragment = ComposeFragment

abstract class ComposeFragment : Fragment() {

    /**
     * Subclasses put their whole screen here, or in ScreenContent; it is hosted by the ComposeView
     * built in onCreateView.
     */
    open @Composable fun Content() = ScreenContent()

    open @Composable fun ScreenContent() {}

    protected open val activityResultObserver : ActivityNavigationReturnResultObserver? = null
    protected open val fragmentResultObserver : FragmentNavigationReturnResultObserver? = null

    /**
     * Final, so subclasses receive activity results only through activityResultObserver.
     */
    final override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        activityResultObserver?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View? {
        return ComposeView(requireContext())
            .apply {
                // Disposes the composition when the view's lifecycle owner is destroyed, following
                // the Fragment's view lifecycle rather than the Fragment's own.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    this@ComposeFragment.Content()
                }
            }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the view is recreated, including on return from the back stack, and
        // findNavController throws if the fragment is not hosted by a NavHost.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { navigationResult ->
            fragmentResultObserver?.handleResult(navigationResult)
        }
    }
}
