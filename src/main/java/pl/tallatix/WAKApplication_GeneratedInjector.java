/*
 * Entry point installed in the singleton component; its single method injects the application's
 * fields, and Hilt_WAKApplication calls it at startup.
 */
package pl.tallatix;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = WAKApplication.class
)
@GeneratedEntryPoint
public interface WAKApplication_GeneratedInjector {
    void injectWAKApplication(WAKApplication wAKApplication);
}
