package pl.tallatix.ui.features.offer.configurator;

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
 * Base class for OfferConfiguratorFragment. On the first attach it injects from its Hilt component
 * and wraps the context so views and view models resolve through it.
 */
public abstract class Hilt_OfferConfiguratorFragment extends ComposeFragment implements
        GeneratedComponentManagerHolder {
    /**
     * Created once, on the first attach, and then reused.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Recorded when the wrapper is built. While false, getContext returns null once the base
     * context has gone.
     */
    public boolean contextFixed;

    /**
     * Volatile so a reader outside the lock never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads can run for a single attach. This flag lets only the first one
     * inject, once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // The wrapper is built from super.getContext(), so the superclass attaches first.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            OfferConfiguratorFragment_GeneratedInjector injector = (OfferConfiguratorFragment_GeneratedInjector) generatedComponent();
            OfferConfiguratorFragment fragment = (OfferConfiguratorFragment) this;
            injector.injectOfferConfiguratorFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never replaced, so any later attach must be to the same activity. The
        // first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) ==
                activity, "onAttach called multiple times with different Context! Hilt " +
                "Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            OfferConfiguratorFragment_GeneratedInjector injector = (OfferConfiguratorFragment_GeneratedInjector) generatedComponent();
            OfferConfiguratorFragment fragment = (OfferConfiguratorFragment) this;
            injector.injectOfferConfiguratorFragment(fragment);
        }
    }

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
        // Double-checked locking: at most one manager is ever made, and it is locked only while
        // still null.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach this yields null, as a plain Fragment would, unless contextFixed was set.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed through, not discarded.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Safe to call repeatedly; only the first call builds anything. contextFixed is read from the
     * same base context as the wrapper.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater around a new wrapper holding this fragment, separate from
        // contextWrapper.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater,
                this));
    }
}
