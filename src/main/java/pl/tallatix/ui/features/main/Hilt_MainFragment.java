package pl.tallatix.ui.features.main;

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
 * Connects the main fragment to Hilt's fragment component. On attach it wraps the host context,
 * creates the component manager on first use and injects the MainFragment subclass once per
 * instance. The wrapper built by initContextWrapper is what getContext returns, so lookups through
 * the fragment's context see the component-aware wrapper. componentManager owns the lazy,
 * lock-guarded creation of the shared FragmentComponentManager, and generatedComponent always goes
 * through it. Attach casts this to MainFragment, so every subclass must be that class.
 */
public abstract class Hilt_MainFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  /**
   * Typed as FragmentContextWrapper, so initContextWrapper must cast the value
   * createContextWrapper returns; any other returned type fails with ClassCastException at that
   * cast.
   */
  public ViewComponentManager.FragmentContextWrapper componentContextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; when true, getContext returns the cached
   * wrapper even without a base context.
   */
  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a repeated onAttach on the same instance skips injection.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      MainFragment_GeneratedInjector injector = (MainFragment_GeneratedInjector) generatedComponent();
      MainFragment fragment = (MainFragment) this;
      injector.injectMainFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContextWrapper;
    // Rejects an attach to an activity other than the one the existing wrapper was built for; a
    // first attach always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      MainFragment_GeneratedInjector injector = (MainFragment_GeneratedInjector) generatedComponent();
      MainFragment fragment = (MainFragment) this;
      injector.injectMainFragment(fragment);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field: once the manager exists the lock is skipped, and
    // the inner check prevents a second manager from being built under contention.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Going through componentManager() guarantees the manager exists before its component is
    // requested.
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With no base context and the flag false, returns null instead of a wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return componentContextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    if (componentContextWrapper == null) {
      Context context = super.getContext();
      componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      // Evaluated once, alongside the wrapper's creation, since the enclosing null check stops it
      // from running again.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a component-aware context through the cloned inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
