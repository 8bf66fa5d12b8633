/*
 * Hooks the gallery fragment into Hilt: on attach it builds one context wrapper, gets the
 * component from a lazily created FragmentComponentManager and injects the fragment through
 * MediaGalleryFragment_GeneratedInjector. getContext hands out that same wrapper. Layout inflation
 * and the default view model factory are routed through Hilt, so views and view models can reach
 * the fragment's bindings. The injected flag and the null checks keep each setup step to once per
 * instance.
 */
package pl.tallatix.ui.features.media.gallery;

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

public abstract class Hilt_MediaGalleryFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
   /**
    * Volatile so the double-checked creation in componentManager publishes a fully built manager
    * to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before injecting and never reset, so later attaches of the same instance skip injection.
    */
   public boolean injected = false;
   public ContextWrapper contextWrapper;
   public boolean needsContextFix;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         MediaGalleryFragment_GeneratedInjector injector = (MediaGalleryFragment_GeneratedInjector)this.generatedComponent();
         MediaGalleryFragment fragment = (MediaGalleryFragment)this;
         injector.inject(fragment);
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // A wrapper exists only after an earlier attach; if that wrapper leads to a different
      // activity than the new one, the check below fails.
      if(this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         MediaGalleryFragment_GeneratedInjector injector = (MediaGalleryFragment_GeneratedInjector)this.generatedComponent();
         MediaGalleryFragment fragment = (MediaGalleryFragment)this;
         injector.inject(fragment);
      }

   }

   @Override
   public final FragmentComponentManager componentManager() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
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

   @Override
   public final Context getContext() {
      ContextWrapper wrapper;
      // After detach, super.getContext() is null: with the flag false this returns null, and with
      // it true it returns the wrapper kept from attach.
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
      // The wrapper is built only on the first call, so every later getContext returns the same
      // wrapper.
      if(this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Each call wraps a fresh context around the inflater rather than reusing the cached
      // wrapper, so views inflated here can reach this fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
