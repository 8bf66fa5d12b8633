/*
 * Supplies Hilt injection for the account fragment. On attach it creates a context wrapper once,
 * lazily builds a FragmentComponentManager under a lock, and injects the fragment through
 * injectAccountFragment at most once per instance. Here generatedComponent owns the lazy creation
 * and componentManager calls it first, so either entry point leaves the manager built. getContext
 * returns the cached wrapper, and inflation and the default view model factory are routed through
 * Hilt.
 */
package pl.tallatix.ui.features.menu.account;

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

public abstract class Hilt_AccountFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
   /**
    * Volatile because generatedComponent reads it outside the lock before deciding whether to
    * create it.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   /**
    * Built on the first initContextWrapper call and kept for the life of the instance.
    */
   public ContextWrapper contextWrapper;
   public boolean needsContextFix;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         AccountFragment_GeneratedInjector injector = (AccountFragment_GeneratedInjector)this.generatedComponent();
         AccountFragment fragment = (AccountFragment)this;
         injector.injectAccountFragment(fragment);
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      if(this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      // Rejects reattaching this instance to a different activity than the one behind the stored
      // wrapper.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         AccountFragment_GeneratedInjector injector = (AccountFragment_GeneratedInjector)this.generatedComponent();
         AccountFragment fragment = (AccountFragment)this;
         injector.injectAccountFragment(fragment);
      }

   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Called for its side effect of creating the manager; the returned component is discarded.
      generatedComponent();
      return componentManager;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked: the unlocked test skips the lock once the manager exists, and the locked
      // test stops two threads from both creating one.
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      ContextWrapper wrapper;
      // Example: before the first attach, super.getContext() is null and the flag is still false,
      // so this returns null rather than building a wrapper.
      if(super.getContext() == null && !this.needsContextFix) {
         wrapper = null;
      } else {
         this.initContextWrapper();
         wrapper = this.contextWrapper;
      }

      return wrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initContextWrapper() {
      if(this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
