/*
 * Dagger factory that builds MainDeepLinkDispatcher from a navigation dispatcher, a deep-link
 * app-open registration use case and a consent-check use case. Each get() pulls one value from
 * each of the three providers and passes them to newInstance. Whether those values are shared
 * between dispatchers therefore depends on how the providers are scoped, not on this class. The
 * constructor and create only store the providers, and nothing is resolved before get().
 */
package pl.tallatix.ui.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import pl.tallatix.domain.features.affiliate.click.RegisterAppOpenWithDeepLinkUseCase;
import pl.tallatix.domain.features.consents.CheckIfConsentsSendUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainDeepLinkDispatcher_Factory implements Factory<MainDeepLinkDispatcher> {
   /**
    * These are held unresolved, and each one is called once per get().
    */
   private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;
   private final Provider<RegisterAppOpenWithDeepLinkUseCase> registerAppOpenWithDeepLinkUseCaseProvider;
   private final Provider<CheckIfConsentsSendUseCase> checkIfConsentsSendUseCaseProvider;

   public MainDeepLinkDispatcher_Factory(Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<RegisterAppOpenWithDeepLinkUseCase> registerAppOpenWithDeepLinkUseCaseProvider, Provider<CheckIfConsentsSendUseCase> checkIfConsentsSendUseCaseProvider) {
      this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
      this.registerAppOpenWithDeepLinkUseCaseProvider = registerAppOpenWithDeepLinkUseCaseProvider;
      this.checkIfConsentsSendUseCaseProvider = checkIfConsentsSendUseCaseProvider;
   }

   @Override
   public final MainDeepLinkDispatcher get() {
      return newInstance(mainNavigationDispatcherProvider.get(), registerAppOpenWithDeepLinkUseCaseProvider.get(), checkIfConsentsSendUseCaseProvider.get());
   }

   public static MainDeepLinkDispatcher_Factory create(Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<RegisterAppOpenWithDeepLinkUseCase> registerAppOpenWithDeepLinkUseCaseProvider, Provider<CheckIfConsentsSendUseCase> checkIfConsentsSendUseCaseProvider) {
      return new MainDeepLinkDispatcher_Factory(mainNavigationDispatcherProvider, registerAppOpenWithDeepLinkUseCaseProvider, checkIfConsentsSendUseCaseProvider);
   }

   /**
    * This skips the providers entirely, for callers that already hold all three dependencies; the
    * argument order matches the MainDeepLinkDispatcher constructor.
    */
   public static MainDeepLinkDispatcher newInstance(MainNavigationDispatcher mainNavigationDispatcher, RegisterAppOpenWithDeepLinkUseCase registerAppOpenWithDeepLinkUseCase, CheckIfConsentsSendUseCase checkIfConsentsSendUseCase) {
      return new MainDeepLinkDispatcher(mainNavigationDispatcher, registerAppOpenWithDeepLinkUseCase, checkIfConsentsSendUseCase);
   }
}
