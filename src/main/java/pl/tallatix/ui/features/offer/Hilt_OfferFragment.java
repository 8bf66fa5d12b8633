/*
 * Wires dependency injection into a Compose fragment base. The first attach builds a per-fragment
 * component, casts it to the injector interface and calls inject on the concrete OfferFragment
 * once. componentManager lazily creates the single manager under double-checked locking, and
 * generatedComponent always goes through it. The context and layout inflater given out are wrapped
 * so that code under the fragment resolves the fragment's component. getContext returns a non-null
 * value only after an onAttach overload has run ensureContextWrapper.
 */
package pl.tallatix.ui.features.offer;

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

public abstract class Hilt_OfferFragment extends ComposeFragment implements
        GeneratedComponentManagerHolder {
    /**
     * Built once from the first host context and never cleared here, so later reads see that first
     * host.
     */
    public ContextWrapper contextWrapper;

    /**
     * Taken from the library flag when the wrapper is built. When true, getContext still returns
     * the wrapper after the host context has gone.
     */
    public boolean contextFixed;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * A single attach can pass through both onAttach overloads, so this flag keeps injection to
     * one pass per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The casts need the component to implement the injector interface and this to be an
            // OfferFragment, or they throw ClassCastException.
            OfferFragment_GeneratedInjector injector = (OfferFragment_GeneratedInjector) generatedComponent();
            OfferFragment fragment = (OfferFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper already exists for another activity, because the injected members and
        // wrapper would still belong to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) ==
                activity, "onAttach called multiple times with different Context! Hilt " +
                "Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            OfferFragment_GeneratedInjector injector = (OfferFragment_GeneratedInjector) generatedComponent();
            OfferFragment fragment = (OfferFragment) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile read skips the lock after creation. The inner check keeps two racing
        // threads from creating two managers.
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
      // Goes through componentManager, so the first call here also creates the manager.
      return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // For a detached fragment this returns null unless contextFixed is set, in which case the
        // stored wrapper is returned.
        if (super.getContext() == null && !contextFixed) {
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
            // The wrapper and the contextFixed flag are set together on the first call only.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this cloned inflater see the wrapped context and can reach the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
