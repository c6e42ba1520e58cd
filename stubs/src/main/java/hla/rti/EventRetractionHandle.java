// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** Names a time-stamped event so that it can be retracted. */
public interface EventRetractionHandle {
}
