// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

import hla.rti1516e.time.HLAfloat64TimeFactory;
import hla.rti1516e.time.HLAfloat64TimeFactoryImpl;
import hla.rti1516e.time.HLAinteger64TimeFactory;
import hla.rti1516e.time.HLAinteger64TimeFactoryImpl;

/** Hands out the built-in HLAfloat64Time and HLAinteger64Time factories. */
public final class LogicalTimeFactoryFactory {
    private LogicalTimeFactoryFactory() {
    }

    /** The factory of this type, or null if there is none. */
    public static <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> logicalTimeFactoryClass) {
        LogicalTimeFactory f = HLAfloat64TimeFactory.class.equals(logicalTimeFactoryClass)
                ? new HLAfloat64TimeFactoryImpl()
                : HLAinteger64TimeFactory.class.equals(logicalTimeFactoryClass) ? new HLAinteger64TimeFactoryImpl() : null;
        return logicalTimeFactoryClass.cast(f);
    }

    /** The factory of this name ("HLAfloat64Time", "HLAinteger64Time"; null or "" gives float), or null. */
    public static LogicalTimeFactory getLogicalTimeFactory(String name) {
        if (name == null || name.isEmpty() || HLAfloat64TimeFactoryImpl.NAME.equals(name)) {
            return new HLAfloat64TimeFactoryImpl();
        }
        return HLAinteger64TimeFactoryImpl.NAME.equals(name) ? new HLAinteger64TimeFactoryImpl() : null;
    }
}
