/*
 * Supplies WAKAnalyticsImpl objects to Dagger from a stored FirebaseAnalytics provider. get
 * resolves the analytics instance and forwards it to newInstance, which runs the constructor, and
 * create wraps a provider into this factory.
 */
package pl.tallatix.ui.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WAKAnalyticsImpl_Factory implements Factory<WAKAnalyticsImpl> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public WAKAnalyticsImpl_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public final WAKAnalyticsImpl get() {
    // A new WAKAnalyticsImpl is built on each call, and whether FirebaseAnalytics is shared is up
    // to the provider.
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static WAKAnalyticsImpl_Factory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new WAKAnalyticsImpl_Factory(firebaseAnalyticsProvider);
  }

  public static WAKAnalyticsImpl newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new WAKAnalyticsImpl(firebaseAnalytics);
  }
}
