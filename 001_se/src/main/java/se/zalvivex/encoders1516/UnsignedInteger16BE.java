package se.zalvivex.encoders1516;

/**
 * JAVA has no unsigned integer type, so the value is held in a wider
 * signed integer type.
 */
public interface UnsignedInteger16BE extends DataElementInteger32 {
}
