/*
 * A Dagger factory for LoginParams whose get() calls the module's provideLoginParams every time.
 * With no scope, each call returns a new object. The static loginParams method lets callers invoke
 * the provider without creating a factory instance.
 */
package pl.tallatix.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import pl.tallatix.data.network.api.model.LoginParams

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class AppBindingsModule_LoginParamsFactory(
    private val module: AppBindingsModule
) : Factory<LoginParams> {
    override fun get(): LoginParams {
        return loginParams(module)
    }

    companion object {
        @JvmStatic
        fun loginParams(instance: AppBindingsModule): LoginParams {
            return instance.provideLoginParams()
        }
    }
}
