// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

public enum TransportationType {
    HLA_RELIABLE, HLA_BEST_EFFORT
}
