/*
 * Base fragment that injects FaqQuestionDetailsFragment and gives it a context wrapped around its
 * component. Each onAttach overload calls super, then initializeComponentContext, then injects,
 * and the injected flag limits injection to once per instance. The component manager is built
 * lazily under double-checked locking and shared by componentManager() and generatedComponent().
 * getContext and onGetLayoutInflater return wrapped contexts. The default view model factory is
 * delegated through Hilt's fragment factory.
 */
package pl.tallatix.ui.features.menu.faq.question.details;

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

public abstract class Hilt_FaqQuestionDetailsFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  /**
   * Assigned only while null and never cleared, so the first attach's wrapper is kept for the
   * fragment's life.
   */
  public ContextWrapper componentContext;

  /**
   * AndroidX's onAttach(Context) calls onAttach(Activity), so this flag stops the second override
   * from injecting again.
   */
  public boolean injected = false;

  // When true, getContext() returns the wrapper even before the base context is available.
  public boolean componentContextInjected;

  /**
   * volatile so that the unlocked null check in generatedComponent sees a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Private-purpose lock, so manager creation does not block code that synchronizes on the
   * fragment itself.
   */
  public final Object componentManagerLock = new Object();

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection follows super.onAttach and wrapper creation, so injected fields exist before
    // onCreate runs.
    if (!injected) {
      injected = true;
      // The cast holds because the fragment component implements the FaqQuestionDetailsFragment
      // entry point.
      FaqQuestionDetailsFragment_GeneratedInjector baseFragment_GeneratedInjector = (FaqQuestionDetailsFragment_GeneratedInjector) generatedComponent();
      FaqQuestionDetailsFragment baseFragment = (FaqQuestionDetailsFragment) this;
      baseFragment_GeneratedInjector.injectFaqQuestionDetailsFragment((FaqQuestionDetailsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Applies only when a wrapper already exists: the new activity must be the one the wrapper
    // resolves to, otherwise checkState throws.
    if (componentContext != null) {
      Preconditions.checkState(
          FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    }
    initializeComponentContext();
    if (!injected) {
      injected = true;
      FaqQuestionDetailsFragment_GeneratedInjector baseFragment_GeneratedInjector = (FaqQuestionDetailsFragment_GeneratedInjector) generatedComponent();
      FaqQuestionDetailsFragment baseFragment = (FaqQuestionDetailsFragment) this;
      baseFragment_GeneratedInjector.injectFaqQuestionDetailsFragment((FaqQuestionDetailsFragment) this);
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Invoked for its side effect of creating the manager, so the field returned next is not null.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked inside the lock, so concurrent first calls create exactly one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With no base context, returns null unless componentContextInjected was set earlier, in which
    // case the earlier wrapper is still returned.
    if (super.getContext() == null && !componentContextInjected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is given the default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed once from the same base context as the wrapper; later calls skip both assignments
      // because the wrapper is no longer null.
      componentContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning onto a wrapper around this fragment means views inflated here receive that wrapper
    // as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
