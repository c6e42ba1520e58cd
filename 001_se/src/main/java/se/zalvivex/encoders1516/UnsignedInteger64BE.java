package se.zalvivex.encoders1516;

/**
 * JAVA has no unsigned integer type, so the value is held in an
 * arbitrary-size signed integer.
 */
public interface UnsignedInteger64BE extends DataElementBigInteger {
}
