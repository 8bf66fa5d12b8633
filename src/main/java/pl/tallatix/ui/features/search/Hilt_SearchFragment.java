/*
 * Wires SearchFragment into Hilt. On attach it wraps the host context, lazily creates a
 * FragmentComponentManager and injects the fragment once through SearchFragment_GeneratedInjector.
 * getContext and onGetLayoutInflater return wrapped contexts, so lookups from this fragment reach
 * its component, and the default view-model factory goes through DefaultViewModelFactories. The
 * wrapper and the injected flag are never cleared, so attaching again to another activity fails
 * the precondition.
 */
package pl.tallatix.ui.features.search;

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

public abstract class Hilt_SearchFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once by ensureContextWrapper around the first attached context. The cast there relies
   * on createContextWrapper returning a FragmentContextWrapper.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextFixNeeded;

  /**
   * volatile so that the unlocked null check in generatedComponent() sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting and never reset, so the injector runs at most once per instance,
   * whichever onAttach overload runs first and however often the fragment is attached.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before ensureContextWrapper runs, so on re-attach the check compares the new
    // activity with the one behind the existing wrapper. On the first attach it is null and the
    // check passes.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The cast works because the fragment component implements SearchFragment_GeneratedInjector.
      // Casting this needs the concrete subclass to be SearchFragment.
      SearchFragment_GeneratedInjector injector = (SearchFragment_GeneratedInjector) generatedComponent();
      SearchFragment fragment = (SearchFragment) this;
      injector.injectSearchFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SearchFragment_GeneratedInjector injector = (SearchFragment_GeneratedInjector) generatedComponent();
      SearchFragment fragment = (SearchFragment) this;
      injector.injectSearchFragment(fragment);
    }
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Every component lookup goes through componentManager, so the manager is created lazily on
    // first use.
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before the first attach, super.getContext() is null and the flag is still false, so null is
    // returned and no wrapper is built around a null context.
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
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with the wrapper's creation. When it is true, getContext keeps
      // returning the wrapper after detach.
      contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper so that views inflated for this fragment can resolve
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
