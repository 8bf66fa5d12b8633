/*
 * Injects SharedWishListFragment through Hilt: whichever onAttach overload runs first wraps the
 * host context and calls SharedWishListFragment_GeneratedInjector, after which the injected flag
 * blocks repeats. The component manager is built lazily under componentLock. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory route through the wrapper and Hilt's
 * factory.
 */
package pl.tallatix.ui.features.favorite.shared;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garlaro.android.arch.ui.ComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SharedWishListFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixed;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Nothing in this class resets it, so re-attaching the same instance does not inject again.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SharedWishListFragment_GeneratedInjector injector = (SharedWishListFragment_GeneratedInjector) generatedComponent();
      // Fails fast if this instance is not the fragment the injector is meant for.
      SharedWishListFragment fragment = (SharedWishListFragment) this;
      injector.injectSharedWishListFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if Fragment instances which inherit this class are retaining their Context.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    // The wrapper is built after the check, so the check only compares a wrapper from an earlier
    // attach with the new activity.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SharedWishListFragment_GeneratedInjector injector = (SharedWishListFragment_GeneratedInjector) generatedComponent();
      // Fails fast if this instance is not the fragment the injector is meant for.
      SharedWishListFragment fragment = (SharedWishListFragment) this;
      injector.injectSharedWishListFragment(fragment);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Forces lazy creation through generatedComponent, whose lock makes componentManager non-null
    // before it is returned.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The first check skips the lock once the manager exists; the second, under componentLock,
    // stops a duplicate build.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null for a null base context unless contextFixed is set; that flag is only assigned
    // together with the wrapper, so in that case the kept wrapper comes back.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds view models known to the component and hands all others to the wrapped
    // default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper bound to this fragment, so inflated views can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
