// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

public interface LogicalTimeIntervalFactory extends java.io.Serializable {
    LogicalTimeInterval decode(byte[] buffer, int offset) throws CouldNotDecode;

    LogicalTimeInterval makeZero();

    LogicalTimeInterval makeEpsilon();
}
