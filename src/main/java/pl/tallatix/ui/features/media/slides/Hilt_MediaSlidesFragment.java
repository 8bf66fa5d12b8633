/*
 * Adds Hilt support to the slides fragment. Each onAttach overload first makes sure a context
 * wrapper exists. Then, once per instance, it casts the component from a lazily built
 * FragmentComponentManager to MediaSlidesFragment_GeneratedInjector and injects the fragment.
 * getContext reuses the wrapper, and inflation and the default view model factory go through Hilt,
 * so views and view models reach this fragment's bindings.
 */
package pl.tallatix.ui.features.media.slides;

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

public abstract class Hilt_MediaSlidesFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
   /**
    * Read without the lock on the fast path; volatile makes the double-checked creation in
    * componentManager visible to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Shared by both onAttach overloads, so whichever runs first injects and the other skips.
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
         MediaSlidesFragment_GeneratedInjector injector = (MediaSlidesFragment_GeneratedInjector)this.generatedComponent();
         MediaSlidesFragment fragment = (MediaSlidesFragment)this;
         injector.inject(fragment);
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // Example: the fragment is attached once to activity A and then to activity B; the wrapper
      // leads to A, A differs from B, and so the check fails with the message.
      if(this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if(!this.injected) {
         this.injected = true;
         MediaSlidesFragment_GeneratedInjector injector = (MediaSlidesFragment_GeneratedInjector)this.generatedComponent();
         MediaSlidesFragment fragment = (MediaSlidesFragment)this;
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
      // Returns null only when the host context is gone and the flag read from
      // FragmentGetContextFix is false.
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
      // Wraps the superclass's default factory, so Hilt can create view models for this fragment
      // and use the default as a fallback.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initContextWrapper() {
      if(this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         // Calls super.getContext() directly, not the override above, which would call back into
         // initContextWrapper and recurse while the wrapper is still null.
         this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
