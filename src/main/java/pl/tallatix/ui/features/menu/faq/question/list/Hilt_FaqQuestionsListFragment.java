/*
 * Adds Hilt injection to a ComposeFragment for the FAQ questions list. One
 * FragmentComponentManager is created lazily and shared by every method that needs the component.
 * onAttach wraps the host context and injects FaqQuestionsListFragment's fields the first time it
 * runs. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory hand out Hilt-aware
 * versions of the platform objects.
 */
package pl.tallatix.ui.features.menu.faq.question.list;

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

public abstract class Hilt_FaqQuestionsListFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixed;

  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to any thread that reads it outside the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a later onAttach call, from either overload, skips injection.
   */
  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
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
    // With no base context (before attach or after detach) null is returned, unless
    // initContextWrapper earlier set contextFixed to true, in which case the cached wrapper is
    // returned.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    // The wrapper is built once from the first attached context and reused afterwards;
    // contextFixed is read at the same moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    
    // A wrapper left from an earlier attach must belong to this same activity, so reattaching to a
    // different activity fails here.
    Preconditions.checkState(wrapper == null
    || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    
    initContextWrapper();
    if (!injected) {
      injected = true;
      FaqQuestionsListFragment_GeneratedInjector injector = (FaqQuestionsListFragment_GeneratedInjector) generatedComponent();
      FaqQuestionsListFragment fragment = (FaqQuestionsListFragment) this;
      injector.injectFaqQuestionsListFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      FaqQuestionsListFragment_GeneratedInjector injector = (FaqQuestionsListFragment_GeneratedInjector) generatedComponent();
      FaqQuestionsListFragment fragment = (FaqQuestionsListFragment) this;
      injector.injectFaqQuestionsListFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment receive a Hilt context wrapper, so view-level injection can
    // reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed to Hilt as the delegate for the returned factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
