/*
 * Lets a flow operator collect its upstream either directly in the caller's coroutine or through a
 * channel-backed producer. When capacity is -3, collect tries two cheap paths that call m without
 * a channel. Otherwise it defers to ChannelFlow's collect. collectTo wraps the producer scope in a
 * SendingCollector, so anything m emits goes into the channel.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

public abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField public val D: Flow<S>,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    // upstream is Flow<S> -- used in toString
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Optimizations for fast-path when channel creation is optional (capacity -3)
        if (capacity == -3) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            // The merged context equals the caller's, so no switch is needed and m runs right in
            // the caller.
            if (newContext == collectContext) {
                return m(collector)
            }
            // Only non-dispatcher elements differ, for example a new name on the same dispatcher.
            // The context is swapped in place with no thread hop. Collectors other than
            // SendingCollector or NopCollector are wrapped together with the caller's context.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return withContextUndispatched(newContext,  when (collector) {
                    is SendingCollector<*>, is NopCollector -> collector // fast-path with an existing collector
                    else -> UndispatchedContextCollector(collector, coroutineContext) // general case
                }, threadContextElements(newContext)) { m(it) }
            }
        }
        // Slow path with full machinery to concurrently go across threads with channels facility.
        return super.collect(collector)
    }

    public final override suspend fun collectTo(scope: ProducerScope<T>): Unit = m(SendingCollector(scope))

    public abstract suspend fun m(collector: FlowCollector<T>)

    final override fun toString(): String = "$D -> ${super.toString()}"
}
