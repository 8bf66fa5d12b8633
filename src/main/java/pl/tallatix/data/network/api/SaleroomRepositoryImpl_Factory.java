/*
 * Builds SaleroomRepositoryImpl from the saleroom REST service and the communication exception
 * mapper. Both are held as providers and resolved only inside get(), whose values go straight to
 * newInstance.
 */
package pl.tallatix.data.network.api;

import javax.inject.Provider;
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper;
import pl.tallatix.data.network.api.service.SaleroomService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaleroomRepositoryImpl_Factory implements Factory<SaleroomRepositoryImpl> {
  private final Provider<SaleroomService> saleroomServiceProvider;
  /**
   * Most repository factories in this package take this mapper type too. Each factory asks its own
   * provider for it when get() runs.
   */
  private final Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider;

  public SaleroomRepositoryImpl_Factory(Provider<SaleroomService> saleroomServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    this.saleroomServiceProvider = saleroomServiceProvider;
    this.communicationExceptionMapperProvider = communicationExceptionMapperProvider;
  }

  @Override
  public final SaleroomRepositoryImpl get() {
    // Every call returns a new repository.
    return newInstance(saleroomServiceProvider.get(), communicationExceptionMapperProvider.get());
  }

  /**
   * Static entry that stores the providers unresolved.
   */
  public static SaleroomRepositoryImpl_Factory create(Provider<SaleroomService> saleroomServiceProvider, Provider<CommunicationExceptionMapper> communicationExceptionMapperProvider) {
    return new SaleroomRepositoryImpl_Factory(saleroomServiceProvider, communicationExceptionMapperProvider);
  }

  /**
   * For callers holding concrete values; same argument order as get().
   */
  public static SaleroomRepositoryImpl newInstance(SaleroomService saleroomService, CommunicationExceptionMapper communicationExceptionMapper) {
    return new SaleroomRepositoryImpl(saleroomService, communicationExceptionMapper);
  }
}
