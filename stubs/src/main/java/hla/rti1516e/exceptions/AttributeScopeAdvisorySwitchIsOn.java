// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e.exceptions;

public final class AttributeScopeAdvisorySwitchIsOn extends RTIexception {
    public AttributeScopeAdvisorySwitchIsOn(String message) {
        super(message);
    }
}
