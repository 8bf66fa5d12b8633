/*
 * Base class that sets up Hilt injection for UpdateFragment. On first attach it wraps the host
 * context and injects the fragment once, through a component manager it builds lazily. getContext
 * and onGetLayoutInflater then hand out that wrapped context, so lookups and inflated views reach
 * the fragment's component, and the default ViewModel factory is routed through Hilt. The
 * contextWrapper and injected fields are set on the first attach, and onAttach(Activity) rejects a
 * later attach to a different activity.
 */
package pl.tallatix.ui.features.update;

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

public abstract class Hilt_UpdateFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
   /**
    * Built once by ensureContextWrapper and then reused; it stays null until the first attach.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Makes injection run at most once, even if both onAttach overloads run or the fragment
    * attaches again.
    */
   public boolean injected = false;
   /**
    * When true, getContext still returns the wrapper after super.getContext() has become null.
    */
   public boolean needsContextFix;
   public final Object componentLock = new Object();
   /**
    * Volatile, so the unsynchronized first read in componentManager() sees a fully constructed
    * manager.
    */
   public volatile FragmentComponentManager componentManager;

   // Lazily creates the component manager with double-checked locking.
   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   /**
    * Reads super.getContext() so it does not recurse into the overridden getContext, and it sets
    * both fields only on the first call; the fragment must be attached when this first runs.
    */
   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // sameContext is false only when a wrapper from an earlier attach exists and its activity
      // differs from the new one; on a first attach the wrapper is null, so the check passes.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         UpdateFragment_GeneratedInjector injector = (UpdateFragment_GeneratedInjector) generatedComponent();
         UpdateFragment fragment = (UpdateFragment) this;
         injector.injectUpdateFragment(fragment);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         UpdateFragment_GeneratedInjector injector = (UpdateFragment_GeneratedInjector) generatedComponent();
         UpdateFragment fragment = (UpdateFragment) this;
         injector.injectUpdateFragment(fragment);
      }
   }

   @Override
   public final Context getContext() {
      // While detached this returns null, unless needsContextFix is set, in which case the
      // existing wrapper is returned.
      if (super.getContext() == null && !this.needsContextFix) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory wraps the fragment's own default factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned around a context wrapper built from it, so inflated views see the
      // fragment component.
      return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
   }
}
