// Stand-in for the MAK 1.3 Java binding (package com.mak.makrti), written from the calls the RAL makes.
package com.mak.makrti;

public class Rti13SuppliedParametersFactory extends standin.rti13.Factories.Parameters {
}
