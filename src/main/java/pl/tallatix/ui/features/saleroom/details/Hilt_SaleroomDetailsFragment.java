/*
 * Wires SaleroomDetailsFragment into Hilt. On attach it wraps the host context, lazily creates a
 * FragmentComponentManager and injects the fragment through
 * SaleroomDetailsFragment_GeneratedInjector. getContext and onGetLayoutInflater then hand out
 * wrapped contexts, so lookups made through this fragment reach its component. The wrapper and the
 * injected flag are set once and never cleared, which is why a later attach to a different
 * activity is rejected.
 */
package pl.tallatix.ui.features.saleroom.details;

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

public abstract class Hilt_SaleroomDetailsFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixNeeded;

  /**
   * Written at most once, under componentLock, by generatedComponent. It is volatile so that the
   * unlocked null check there sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * It is set before the injector runs and is never reset. Injection therefore happens at most
   * once per instance, even if both onAttach overloads run or the fragment is attached again. An
   * injection that throws is not retried.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is read before ensureContextWrapper runs, so the check compares against the
    // wrapper from an earlier attach. On the first attach it is null and the check passes.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The cast relies on the fragment component implementing this injector interface. The cast
      // of this on the next line needs the concrete subclass to be SaleroomDetailsFragment.
      SaleroomDetailsFragment_GeneratedInjector injector = (SaleroomDetailsFragment_GeneratedInjector) generatedComponent();
      SaleroomDetailsFragment fragment = (SaleroomDetailsFragment) this;
      injector.injectSaleroomDetailsFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SaleroomDetailsFragment_GeneratedInjector injector = (SaleroomDetailsFragment_GeneratedInjector) generatedComponent();
      SaleroomDetailsFragment fragment = (SaleroomDetailsFragment) this;
      injector.injectSaleroomDetailsFragment(fragment);
    }
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final FragmentComponentManager componentManager() {
    // Called only for its side effect: generatedComponent creates the manager, so the field is
    // non-null by the time it is returned.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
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
    // Before any attach, both the host context and the flag are unset, so this returns null
    // instead of wrapping a null context. Once the flag is true, the old wrapper is still returned
    // after detach.
    if (super.getContext() == null && !contextFixNeeded) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the same base context when the wrapper is made, so getContext's
      // behaviour after detach is fixed for this instance.
      contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper lets views inflated for this fragment resolve the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
