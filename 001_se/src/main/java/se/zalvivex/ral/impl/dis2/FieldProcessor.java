/*
 * Declares a contract for handling named PDU fields. Most methods take the field-value map, a raw
 * byte array, the field name and the PDU header context, and return a boolean result.
 */
package se.zalvivex.ral.impl.dis2;

import java.util.Map;

import se.zalvivex.ral.impl.codec.EmitterSystems;

public interface FieldProcessor
{
    boolean applyBooleanField(Map<String, byte[]> values, boolean enabled, byte[] in, String name, DisContext header);
    boolean applyBytesField(Map<String, byte[]> values, byte[] value, String name, DisContext header);
    boolean copyField(Map<String, byte[]> src, byte[] dst, String name, DisContext header);
    boolean convertField(Map<String, byte[]> src, byte[] dst, String name, DisContext header);
    boolean encodeField(Map<String, byte[]> values, byte[] out, String name, DisContext header);
    boolean decodeField(Map<String, byte[]> values, byte[] in, String name, DisContext header);
    boolean validateField(Map<String, byte[]> dst, byte[] src, String name, DisContext header);
    boolean resolveField(Map<String, byte[]> values, byte[] marking, String name, DisContext header);
    boolean readField(Map<String, byte[]> dst, byte[] bb, String name, DisContext header);
    boolean writeField(Map<String, byte[]> values, byte[] bb, String name, DisContext header);
    boolean skipField(Map<String, byte[]> dst, byte[] bb, String name, DisContext header);
    /**
     * The only member that takes no arguments.
     */
    boolean isEnabled();
    /**
     * Unlike the other field methods, it takes no header context.
     */
    boolean hasField(Map<String, byte[]> values, byte[] src, String name);
    /**
     * The only member that takes emitter systems instead of the field-value map.
     */
    boolean applyHeaderField(EmitterSystems emitterSystems, byte[] marking, String name, DisContext header);
    boolean checkField(Map<String, byte[]> dst, byte[] src, String name, DisContext header);
}
