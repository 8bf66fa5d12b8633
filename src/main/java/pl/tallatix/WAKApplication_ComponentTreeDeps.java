/*
 * Marker whose annotation ties the application into Hilt's component tree.
 */
package pl.tallatix;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class WAKApplication_ComponentTreeDeps
{
}
