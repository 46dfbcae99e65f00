// Stand-in for a file-private helper of kotlinx-coroutines (ChannelFlow.kt): reaches it through
// the public synthetic accessor that the served jar holds (javac does not see synthetic members,
// so it is looked up once by name).
package kotlinx.coroutines.flow.internal;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

final class ChannelFlowAccess {
    private static final MethodHandle WITH_UNDISPATCHED_CONTEXT_COLLECTOR;

    static {
        try {
            WITH_UNDISPATCHED_CONTEXT_COLLECTOR = MethodHandles.publicLookup().findStatic(
                ChannelFlowKt.class,
                "access$withUndispatchedContextCollector",
                MethodType.methodType(FlowCollector.class, FlowCollector.class, CoroutineContext.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ChannelFlowAccess() {
    }

    @SuppressWarnings("unchecked")
    static <T> FlowCollector<T> withUndispatchedContextCollector(FlowCollector<? super T> collector, CoroutineContext emitContext) {
        try {
            return (FlowCollector<T>) (FlowCollector<?>) WITH_UNDISPATCHED_CONTEXT_COLLECTOR.invokeExact((FlowCollector<?>) collector, emitContext);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
