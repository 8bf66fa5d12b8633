/*
 * Base class for OtherFragment that wires dependency injection into the fragment lifecycle. On the
 * first attach it lazily creates a FragmentComponentManager, casts the component it yields to
 * OtherFragment_GeneratedInjector, and injects this instance cast to OtherFragment. It also wraps
 * the fragment's context and layout inflater so that lookups through them reach the same
 * component, and it routes default ViewModel creation through Hilt's fragment factory. Any
 * subclass other than OtherFragment would fail the casts in onAttach.
 */
package pl.tallatix.ui.features.menu.other;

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

public abstract class Hilt_OtherFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by initContextWrapper and then returned by every later getContext call.
   */
  public ContextWrapper contextWrapper;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. While it is false,
   * getContext returns null for a fragment with no host context.
   */
  public boolean contextFixEnabled;

  /**
   * Created lazily by generatedComponent using double-checked locking. It is volatile so that a
   * thread reading it as non-null also sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stops a second injection when both onAttach overloads run or the fragment attaches again.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      OtherFragment_GeneratedInjector injector = (OtherFragment_GeneratedInjector) generatedComponent();
      OtherFragment fragment = (OtherFragment) this;
      injector.injectOtherFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Once a wrapper exists, the activity it resolves to must be the one now attaching. Otherwise
    // the existing component would stay bound to the old activity, so the call fails fast.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      OtherFragment_GeneratedInjector injector = (OtherFragment_GeneratedInjector) generatedComponent();
      OtherFragment fragment = (OtherFragment) this;
      injector.injectOtherFragment(fragment);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Called only for its side effect of creating componentManager, so the next line never returns
    // null.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With no host context and the flag false, reports the fragment as detached instead of
    // building a wrapper around a null context.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper is taken from the base context on first use, and later calls keep this first
      // wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper so that views inflated for this fragment can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
