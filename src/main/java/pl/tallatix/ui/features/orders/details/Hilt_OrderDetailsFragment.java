/*
 * Abstract parent whose instances are cast to OrderDetailsFragment and filled in by a lazily built
 * fragment component. Attach wraps the host context once, rejects a re-attach to a different
 * activity, and runs member injection through OrderDetailsFragment_GeneratedInjector at most once.
 * getContext and the layout inflater then hand out that wrapper, and default view models come
 * through Hilt's fragment factory.
 */
package pl.tallatix.ui.features.orders.details;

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

public abstract class Hilt_OrderDetailsFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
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
    // The volatile field plus a second null check under componentLock keep a single manager even
    // if two threads call this at once; later calls skip the lock.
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
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    // injected flips before the call, so when onAttach(Context) and onAttach(Activity) both run
    // for one attach, only the first one injects. A throwing injection is not retried.
    if (!injected) {
      injected = true;
      OrderDetailsFragment_GeneratedInjector injector = (OrderDetailsFragment_GeneratedInjector) generatedComponent();
      OrderDetailsFragment fragment = (OrderDetailsFragment) this;
      injector.injectOrderDetailsFragment(fragment);
    }
  }
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      OrderDetailsFragment_GeneratedInjector injector = (OrderDetailsFragment_GeneratedInjector) generatedComponent();
      OrderDetailsFragment fragment = (OrderDetailsFragment) this;
      injector.injectOrderDetailsFragment(fragment);
    }
  }

  public final void initContextWrapper() {
    // The wrapper is built only on the first call. Later attaches keep that first wrapper, and it
    // is what the activity check in onAttach(Activity) compares against.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: when detached before any attach, contextFixDisabled is still false and this returns
    // null. After an attach that set it true, the stored wrapper is returned even with no base
    // context.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
