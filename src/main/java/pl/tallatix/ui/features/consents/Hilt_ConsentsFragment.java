/*
 * Base for ConsentsFragment that wires it into Hilt. Both onAttach overloads build a wrapped
 * context once through ensureContextWrapper, then inject the fragment a single time through the
 * component from componentManager. getContext and onGetLayoutInflater hand out the wrapped context
 * instead of the raw one, and the ViewModel factory is routed through Hilt.
 */
package pl.tallatix.ui.features.consents;

import android.app.Activity;
import android.content.Context;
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

/**
 * A class extending {@link androidx.fragment.app.Fragment} that's injected with Hilt.
 */
public abstract class Hilt_ConsentsFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and reused afterwards; getContext returns it in place of the
   * superclass context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Read from the context when the wrapper is built. When true, getContext keeps returning the
   * wrapper even after the superclass context is gone.
   */
  public boolean disableContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injection so that calling both onAttach overloads, or attaching again, injects only
   * once.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ConsentsFragment_GeneratedInjector) generatedComponent()).injectConsentsFragment((ConsentsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    Context wrappedContext = contextWrapper;
    // Passes when no wrapper exists yet or when the wrapper's activity is this activity, so a
    // fragment reattached to a different activity fails this check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ConsentsFragment_GeneratedInjector) generatedComponent()).injectConsentsFragment((ConsentsFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Volatile field plus a second null check under the lock, so concurrent callers end up
          // sharing one manager.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final android.content.Context getContext() {
    // Once the superclass context is null, for example after detach, null is returned instead of
    // the cached wrapper unless the fix flag is set.
    if (super.getContext() == null && !disableContextFix) {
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
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around the wrapped context so that views it inflates receive that
    // context rather than the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
