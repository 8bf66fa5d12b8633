/*
 * Base class for AddOpinionStepFirstFragment that injects it from the fragment component when it
 * is first attached. Either onAttach overload wraps the host context and then, guarded by the
 * injected flag, gets the component from the lazily built FragmentComponentManager and passes the
 * fragment to the injector. getContext and onGetLayoutInflater hand out context wrappers tied to
 * this fragment. The default ViewModel factory is routed through Hilt, with the superclass factory
 * as its delegate.
 */
package pl.tallatix.ui.features.opinions.add.step.first;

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

public abstract class Hilt_AddOpinionStepFirstFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixEnabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injection runs, so injection happens at most once per instance, even if both
   * onAttach overloads run or the injector throws.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      AddOpinionStepFirstFragment_GeneratedInjector injector = (AddOpinionStepFirstFragment_GeneratedInjector) generatedComponent();
      // Checks that this is the expected fragment type.
      AddOpinionStepFirstFragment fragment = (AddOpinionStepFirstFragment) this;
      injector.injectAddOpinionStepFirstFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a fragment already wrapped for one activity is attached to a different one; a
    // fresh fragment has a null wrapper and passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      AddOpinionStepFirstFragment_GeneratedInjector injector = (AddOpinionStepFirstFragment_GeneratedInjector) generatedComponent();
      // Checks that this is the expected fragment type.
      AddOpinionStepFirstFragment fragment = (AddOpinionStepFirstFragment) this;
      injector.injectAddOpinionStepFirstFragment(fragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets other threads see a fully built manager, and
    // the second check under the lock stops two threads from each creating one.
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
  public final Context getContext() {
    // Returns null while detached unless contextFixEnabled is true; otherwise it builds the
    // wrapper on first use and returns it.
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
    // Runs its body once per instance, so the wrapper and the flag both stay fixed to the context
    // seen at that first call.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper tied to this fragment, so views inflated through it get a
    // context linked to the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
