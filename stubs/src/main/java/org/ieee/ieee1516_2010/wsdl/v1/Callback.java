// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1): data type Callback.
// The code never looks inside a Callback, so this stand-in picks its shape: the name of the
// callback (as the client's callback handler names it) and its arguments in order.
package org.ieee.ieee1516_2010.wsdl.v1;

import java.util.Arrays;
import java.util.List;

public class Callback {
    private final String name;
    private final List<Object> arguments;

    public Callback(String name, Object... arguments) {
        this.name = name;
        this.arguments = Arrays.asList(arguments);
    }

    public String getName() {
        return name;
    }

    public List<Object> getArguments() {
        return arguments;
    }
}
