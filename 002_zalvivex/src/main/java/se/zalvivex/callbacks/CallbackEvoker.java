package se.zalvivex.callbacks;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.ieee.ieee1516_2010.wsdl.v1.Callback;

import se.zalvivex.webservice.FederateCallbackHandler;

/**
 * Hands one callback fetched from the web-service RTI to the handler method of the same name and
 * number of arguments. A callback the handler does not know is reported on System.err and dropped.
 */
public final class CallbackEvoker {

    public void evoke(Callback callback, FederateCallbackHandler handler) {
        // getMethods includes inherited public methods. The first one matching name and argument
        // count is used, so which of two overloads with equal counts gets called depends on
        // reflection order.
        for (Method method : FederateCallbackHandler.class.getMethods()) {
            if (method.getName().equals(callback.getName())
                    && method.getParameterCount() == callback.getArguments().size()) {
                try {
                    // Arguments are passed as they arrive, and a type mismatch surfaces as
                    // IllegalArgumentException.
                    method.invoke(handler, callback.getArguments().toArray());
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    System.err.println("Bad callback " + callback.getName() + ": " + e);
                } catch (InvocationTargetException e) {
                    System.err.println("Exception in callback " + callback.getName() + ": " + e.getCause());
                }
                // Returns after the first match even when the call failed, so a callback is
                // delivered at most once.
                return;
            }
        }
        System.err.println("Unknown callback " + callback.getName());
    }
}
