package pl.tallatix.ui.features.offer.configurator.variants;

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
 * Base for the variants fragment. It injects the fragment at attach and routes its context,
 * inflater and view-model factory through its Hilt fragment component.
 */
public abstract class Hilt_OfferConfiguratorVariantsFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixed;
    /**
     * Volatile, so a thread that skips the lock still sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * This is set before injection runs, so an instance is injected at most once, even if
     * injection throws.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, which stays the fallback for view models Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built only once, so later calls keep the first base context.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // initializeContext reads super.getContext(), so the base attach must come first.
        super.onAttach(context);
        initializeContext();
        // Both onAttach overloads can run for one attach; this flag blocks a second injection.
        if (!injected) {
            injected = true;
            OfferConfiguratorVariantsFragment_GeneratedInjector injector = (OfferConfiguratorVariantsFragment_GeneratedInjector) generatedComponent();

            OfferConfiguratorVariantsFragment offerConfiguratorVariantsFragment = (OfferConfiguratorVariantsFragment) this;
            injector.injectOfferConfiguratorVariantsFragment(offerConfiguratorVariantsFragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The check passes on the first attach, or when the existing wrapper sits over this same
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            OfferConfiguratorVariantsFragment_GeneratedInjector injector = (OfferConfiguratorVariantsFragment_GeneratedInjector) generatedComponent();

            OfferConfiguratorVariantsFragment offerConfiguratorVariantsFragment = (OfferConfiguratorVariantsFragment) this;
            injector.injectOfferConfiguratorVariantsFragment(offerConfiguratorVariantsFragment);
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, the fragment reports no context rather than a
        // wrapper.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper, so inflated views can reach this fragment's component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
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
        // Double-checked locking means only one manager is ever created per fragment.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
