/*
 * Creates the Jackson ObjectMapper for the main API directly in apiObjectMapper instead of calling
 * a module method. It configures Kotlin support and lenient deserialization.
 */
package pl.tallatix.data.network.di;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIModule_ApiObjectMapperFactory implements Factory<ObjectMapper> {
  /**
   * The module argument serves only for the null check below; every call builds and configures a
   * brand-new mapper.
   */
  public static ObjectMapper apiObjectMapper(APIModule instance) {
    // rejects a null module
    instance.getClass();
    ObjectMapper mapper = new ObjectMapper();
    // The Kotlin module lets Jackson create Kotlin classes through their constructors.
    mapper.registerModule(new KotlinModule.Builder().build());
    // JSON fields with no matching property are ignored rather than failing the parse.
    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    // An enum string that matches no constant becomes null instead of throwing.
    mapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
    // default property inclusion
    JsonInclude.Value value = JsonInclude.Value.empty();
    // JsonInclude.Value.empty() leaves both value and content inclusion at USE_DEFAULTS.
    mapper.setDefaultPropertyInclusion(value);
    // enable case-insensitive enums on the deserialization config only
    DeserializationConfig config = mapper.getDeserializationConfig();
    // For example, the JSON string "active" then reads as a constant named ACTIVE.
    MapperFeature feature = MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS;
    // with() gives back the same config when the feature is already on.
    mapper.setConfig(config.with(feature));
    return mapper;
  }

  private final APIModule module;

  public APIModule_ApiObjectMapperFactory(APIModule module) {
    this.module = module;
  }

  @Override
  public final ObjectMapper get() {
    return apiObjectMapper(module);
  }

  public static APIModule_ApiObjectMapperFactory create(APIModule module) {
    return new APIModule_ApiObjectMapperFactory(module);
  }
}
