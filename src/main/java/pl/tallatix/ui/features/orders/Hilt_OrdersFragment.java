/*
 * Abstract parent whose instances are cast to OrdersFragment so that a lazily created fragment
 * component can inject them. On attach it wraps the host context once, checks that a re-attach
 * uses the same activity, and injects through OrdersFragment_GeneratedInjector at most once per
 * instance. After that, getContext and the cloned layout inflater hand out the wrapped context,
 * and the default view-model factory is obtained from Hilt's DefaultViewModelFactories.
 */
package pl.tallatix.ui.features.orders;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_OrdersFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;
  
  public volatile FragmentComponentManager componentManagerInstance;
  
  public final Object componentLock = new Object();
  
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check under componentLock stops two threads from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerInstance;
  }
  
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only a first attach, while the wrapper is still null, or a re-attach to the activity the
    // existing wrapper was built from passes; any other activity makes checkState fail with the
    // message below.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    if (!injected) {
      // The flag is set before injecting. Injection therefore runs once even if both onAttach
      // overloads run for one attach, and it is not retried if it throws.
      injected = true;
      OrdersFragment_GeneratedInjector injector = (OrdersFragment_GeneratedInjector) generatedComponent();
      OrdersFragment fragment = (OrdersFragment) this;
      injector.injectOrdersFragment(fragment);
    }
  }
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      OrdersFragment_GeneratedInjector injector = (OrdersFragment_GeneratedInjector) generatedComponent();
      OrdersFragment fragment = (OrdersFragment) this;
      injector.injectOrdersFragment(fragment);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // contextFixDisabled starts false, so a detached fragment returns null before any init. Once
    // initContextWrapper has set the flag true, the cached wrapper is returned even after the base
    // context is gone.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed in as the delegate that DefaultViewModelFactories wraps.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
