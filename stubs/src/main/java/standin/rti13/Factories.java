// Stand-in: the handle-set and supplied-value factories of the HLA 1.3 RTIs, which the vendor
// factory classes (RTI.*Factory() of se.zalvivex.prti, Rti13*Factory of hla.rti13.ifspec and
// com.mak.makrti) extend.
package standin.rti13;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeHandleSetFactory;
import hla.rti.FederateHandleSet;
import hla.rti.FederateHandleSetFactory;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedAttributesFactory;
import hla.rti.SuppliedParameters;
import hla.rti.SuppliedParametersFactory;

public final class Factories {
    private Factories() {
    }

    public static class AttributeSets implements AttributeHandleSetFactory {
        public AttributeHandleSet create() {
            return new HandleSet();
        }
    }

    public static class FederateSets implements FederateHandleSetFactory {
        public FederateHandleSet create() {
            return new HandleSet();
        }
    }

    public static class Attributes implements SuppliedAttributesFactory {
        public SuppliedAttributes create(int capacity) {
            return new HandleValues();
        }
    }

    public static class Parameters implements SuppliedParametersFactory {
        public SuppliedParameters create(int capacity) {
            return new HandleValues();
        }
    }
}
