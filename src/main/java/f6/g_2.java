/*
 * Continuation base that accepts only completions whose context is the empty context, and always
 * reports the empty context itself.
 */
package f6;

import d6.Continuation;
import d6.CoroutineContext;
import d6.EmptyCoroutineContext;

public abstract class g_2 extends a_2 {

    public g_2(Continuation<Object> completion) {
        super(completion);
        // A null completion is allowed, while a completion with any other context throws
        // IllegalArgumentException.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
