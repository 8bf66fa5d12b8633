/*
 * Declares the Dagger component tree behind the application's dependency injection. SingletonC is
 * the root, and each nested subcomponent covers one lifetime, from retained activity state down to
 * views inside fragments. Parents expose child builders through the entry-point interfaces they
 * implement: SingletonC yields ActivityRetainedC and ServiceC builders, ActivityRetainedC yields
 * ActivityC, ActivityC yields FragmentC and ViewC, and FragmentC yields ViewWithFragmentC.
 * ViewModelC is reached through the view-model factory entry points. The activity and fragment
 * injector interfaces mixed into these components are what let those classes receive their fields.
 */
package pl.tallatix;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import pl.tallatix.ui.MainActivity_GeneratedInjector;
import pl.tallatix.ui.features.consents.ConsentsFragment_GeneratedInjector;
import pl.tallatix.ui.features.consents.details.ConsentsDetailsFragment_GeneratedInjector;
import pl.tallatix.ui.features.favorite.WishListFragment_GeneratedInjector;
import pl.tallatix.ui.features.favorite.shared.SharedWishListFragment_GeneratedInjector;
import pl.tallatix.ui.features.login.LoginFragment_GeneratedInjector;
import pl.tallatix.ui.features.main.MainFragment_GeneratedInjector;
import pl.tallatix.ui.features.map.MapFragment_GeneratedInjector;
import pl.tallatix.ui.features.media.gallery.MediaGalleryFragment_GeneratedInjector;
import pl.tallatix.ui.features.media.slides.MediaSlidesFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.account.AccountFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.faq.FaqFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.faq.form.FaqFormFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.faq.question.details.FaqQuestionDetailsFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.faq.question.list.FaqQuestionsListFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.faq.section.FaqSectionFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.more.MoreFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.other.OtherFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.privacy.PrivacyFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.rating.rate.RateAppFragment_GeneratedInjector;
import pl.tallatix.ui.features.menu.rating.start.RatingStartFragment_GeneratedInjector;
import pl.tallatix.ui.features.offer.OfferFragment_GeneratedInjector;
import pl.tallatix.ui.features.offer.configurator.OfferConfiguratorFragment_GeneratedInjector;
import pl.tallatix.ui.features.offer.configurator.variants.OfferConfiguratorVariantsFragment_GeneratedInjector;
import pl.tallatix.ui.features.offer.listing.OfferListingFragment_GeneratedInjector;
import pl.tallatix.ui.features.opinions.add.finish.AddOpinionFinishFragment_GeneratedInjector;
import pl.tallatix.ui.features.opinions.add.step.first.AddOpinionStepFirstFragment_GeneratedInjector;
import pl.tallatix.ui.features.opinions.add.step.second.AddOpinionStepSecondFragment_GeneratedInjector;
import pl.tallatix.ui.features.opinions.add.step.third.AddOpinionStepThirdFragment_GeneratedInjector;
import pl.tallatix.ui.features.orders.OrdersFragment_GeneratedInjector;
import pl.tallatix.ui.features.orders.details.OrderDetailsFragment_GeneratedInjector;
import pl.tallatix.ui.features.saleroom.SaleroomsFragment_GeneratedInjector;
import pl.tallatix.ui.features.saleroom.details.SaleroomDetailsFragment_GeneratedInjector;
import pl.tallatix.ui.features.search.SearchFragment_GeneratedInjector;
import pl.tallatix.ui.features.server.ServerFragment_GeneratedInjector;
import pl.tallatix.ui.features.update.UpdateFragment_GeneratedInjector;

public final class WAKApplication_HiltComponents {
    /**
     * Module of the service builder; DisableInstallInCheck exempts it from Hilt's rule that every
     * module carry InstallIn, and the same holds for the six builder modules below.
     */
    @dagger.Module
    @DisableInstallInCheck
    public interface ServiceCBuilderModule {
    }
    @dagger.Module
    @DisableInstallInCheck
    public interface ActivityRetainedCBuilderModule {
    }
    @dagger.Module
    @DisableInstallInCheck
    public interface ActivityCBuilderModule {
    }
    @dagger.Module
    @DisableInstallInCheck
    public interface ViewModelCBuilderModule {
    }
    @dagger.Module
    @DisableInstallInCheck
    public interface ViewCBuilderModule {
    }
    @dagger.Module
    @DisableInstallInCheck
    public interface FragmentCBuilderModule {
    }
    @dagger.Module
    @DisableInstallInCheck
    public interface ViewWithFragmentCBuilderModule {
    }
    /**
     * Service-lifetime subcomponent: a binding marked ServiceScoped is created once per instance
     * of this component, that is once per service.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceC implements ServiceComponent,
            GeneratedComponent {
        /**
         * Extending ServiceComponentBuilder lets Hilt's service component manager build this
         * subcomponent through the builder type alone.
         */
        @Subcomponent.Builder
        public interface Builder extends ServiceComponentBuilder {
        }
    }
    /**
     * Outlives configuration changes of an activity; it hands out ActivityC builders and the
     * retained lifecycle object through the two entry points it implements.
     */
    @Subcomponent
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ActivityRetainedComponentBuilder {
        }
    }
    /**
     * Activity-lifetime subcomponent. Its entry points supply the default view-model factory,
     * create view-model components for HiltViewModelFactory, and hand out fragment and view
     * component builders. Implementing MainActivity_GeneratedInjector lets MainActivity receive
     * its fields from it.
     */
    @Subcomponent
    @ActivityScoped
    public abstract static class ActivityC implements ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            GeneratedComponent,
            MainActivity_GeneratedInjector {
        /**
         * Hilt's activity component manager requests this builder through the ActivityRetainedC
         * entry point to create one ActivityC per activity.
         */
        @Subcomponent.Builder
        public interface Builder extends ActivityComponentBuilder {
        }
    }
    /**
     * Holds bindings for a single view model: ViewModelScoped bindings are shared only within one
     * view model, and ViewModelFactoriesEntryPoint exposes the factories HiltViewModelFactory uses
     * to create them.
     */
    @Subcomponent
    @ViewModelScoped
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ViewModelComponentBuilder {
        }
    }
    /**
     * Component for views attached to an activity; ViewScoped bindings live once per instance of
     * it.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewC implements ViewComponent,
            GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ViewComponentBuilder {
        }
    }
    /**
     * Fragment-lifetime subcomponent. Every fragment that receives injected fields needs its
     * injector interface in this list, because the fragment's component is cast to that interface
     * before injection; a fragment missing here fails at that cast. The entry points supply the
     * fragment view-model factory and builders of ViewWithFragmentC.
     */
    @Subcomponent
    @FragmentScoped
    public abstract static class FragmentC implements FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            GeneratedComponent,
            ConsentsFragment_GeneratedInjector,
            ConsentsDetailsFragment_GeneratedInjector,
            WishListFragment_GeneratedInjector,
            SharedWishListFragment_GeneratedInjector,
            LoginFragment_GeneratedInjector,
            MainFragment_GeneratedInjector,
            MapFragment_GeneratedInjector,
            MediaGalleryFragment_GeneratedInjector,
            MediaSlidesFragment_GeneratedInjector,
            AccountFragment_GeneratedInjector,
            FaqFragment_GeneratedInjector,
            FaqFormFragment_GeneratedInjector,
            FaqQuestionDetailsFragment_GeneratedInjector,
            FaqQuestionsListFragment_GeneratedInjector,
            FaqSectionFragment_GeneratedInjector,
            MoreFragment_GeneratedInjector,
            OtherFragment_GeneratedInjector,
            PrivacyFragment_GeneratedInjector,
            RateAppFragment_GeneratedInjector,
            RatingStartFragment_GeneratedInjector,
            OfferFragment_GeneratedInjector,
            OfferConfiguratorFragment_GeneratedInjector,
            OfferConfiguratorVariantsFragment_GeneratedInjector,
            OfferListingFragment_GeneratedInjector,
            AddOpinionFinishFragment_GeneratedInjector,
            AddOpinionStepFirstFragment_GeneratedInjector,
            AddOpinionStepSecondFragment_GeneratedInjector,
            AddOpinionStepThirdFragment_GeneratedInjector,
            OrdersFragment_GeneratedInjector,
            OrderDetailsFragment_GeneratedInjector,
            SaleroomsFragment_GeneratedInjector,
            SaleroomDetailsFragment_GeneratedInjector,
            SearchFragment_GeneratedInjector,
            ServerFragment_GeneratedInjector,
            UpdateFragment_GeneratedInjector {
        // Each builder interface here extends the matching Hilt builder type, so the component
        // managers can create each subcomponent through the entry point of its parent.
        @Subcomponent.Builder
        public interface Builder extends FragmentComponentBuilder {
        }
    }
    /**
     * Views that belong to a fragment get this component; it shares ViewScoped with ViewC, so a
     * view-scoped binding is created once per component instance of either kind.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
            GeneratedComponent {
        @Subcomponent.Builder
        public interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }
    /**
     * Root component for the application's whole lifetime, with Singleton bindings created once.
     * Implementing WAKApplication_GeneratedInjector is what makes the cast in
     * Hilt_WAKApplication.onCreate succeed. The other entry points expose the fragment context fix
     * flag and builders for the retained activity and service components.
     */
    @Component
    @Singleton
    public abstract static class SingletonC implements WAKApplication_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }
}
