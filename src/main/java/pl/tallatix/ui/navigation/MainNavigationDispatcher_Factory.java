/*
 * Dagger factory that builds MainNavigationDispatcher from an Android Context, a string resource
 * provider, and login and user repositories. On each get() the context and both repositories are
 * resolved at once. The string resource provider is wrapped in a Lazy, so it is obtained only when
 * the dispatcher first asks for it.
 */
package pl.tallatix.ui.navigation;

import android.content.Context;
import com.garlaro.android.arch.ui.resources.StringResourceProvider;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import pl.tallatix.domain.repositories.LoginRepository;
import pl.tallatix.domain.repositories.UserRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainNavigationDispatcher_Factory implements Factory<MainNavigationDispatcher> {
   private final Provider<Context> contextProvider;
   private final Provider<StringResourceProvider> stringResourceProvider;
   private final Provider<LoginRepository> loginRepositoryProvider;
   private final Provider<UserRepository> userRepositoryProvider;

   public MainNavigationDispatcher_Factory(Provider<Context> contextProvider, Provider<StringResourceProvider> stringResourceProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
      this.contextProvider = contextProvider;
      this.stringResourceProvider = stringResourceProvider;
      this.loginRepositoryProvider = loginRepositoryProvider;
      this.userRepositoryProvider = userRepositoryProvider;
   }

   @Override
   public final MainNavigationDispatcher get() {
      // DoubleCheck.lazy caches the first value it obtains, so one dispatcher always sees the same
      // StringResourceProvider even if the provider is unscoped. A new Lazy is made on each get(),
      // so separate dispatchers do not share that cache.
      return newInstance(contextProvider.get(), DoubleCheck.lazy(stringResourceProvider), loginRepositoryProvider.get(), userRepositoryProvider.get());
   }

   public static MainNavigationDispatcher_Factory create(Provider<Context> contextProvider, Provider<StringResourceProvider> stringResourceProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
      return new MainNavigationDispatcher_Factory(contextProvider, stringResourceProvider, loginRepositoryProvider, userRepositoryProvider);
   }

   public static MainNavigationDispatcher newInstance(Context context, Lazy<StringResourceProvider> stringResourceProvider, LoginRepository loginRepository, UserRepository userRepository) {
      return new MainNavigationDispatcher(context, stringResourceProvider, loginRepository, userRepository);
   }
}
