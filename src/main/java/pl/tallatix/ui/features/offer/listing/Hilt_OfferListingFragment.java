package pl.tallatix.ui.features.offer.listing;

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
 * Base for the listing fragment. It injects the fragment at attach and serves its context and
 * inflater through its Hilt fragment component.
 */
public abstract class Hilt_OfferListingFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixed;
    /**
     * Volatile, so readers outside the lock see the manager only once it is fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Raised before injection, so injection is never repeated, even after a throw.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory sits over the default one, which handles anything Hilt does not bind.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs its body only once, so the wrapper keeps the first base context it saw.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The base attach must run first, because initializeContext reads super.getContext().
        super.onAttach(context);
        initializeContext();
        // One attach may call both overloads, and this guard keeps injection to the first.
        if (!injected) {
            injected = true;
            OfferListingFragment_GeneratedInjector injector = (OfferListingFragment_GeneratedInjector) generatedComponent();

            OfferListingFragment offerListingFragment = (OfferListingFragment) this;
            injector.injectOfferListingFragment(offerListingFragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The check passes when no wrapper exists yet, or when the wrapper's activity is this one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            OfferListingFragment_GeneratedInjector injector = (OfferListingFragment_GeneratedInjector) generatedComponent();

            OfferListingFragment offerListingFragment = (OfferListingFragment) this;
            injector.injectOfferListingFragment(offerListingFragment);
        }
    }

    @Override
    public final Context getContext() {
        // When there is no base context and the flag is false, this returns null instead of a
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
        // A fresh wrapper per call lets views inflated here reach this fragment's component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The second null check under the lock keeps concurrent first calls from creating two
        // managers.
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
        return componentManager().generatedComponent();
    }
}
