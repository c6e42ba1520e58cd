/*
 * Holds one string, never null, and encodes it as a count written by
 * OmtHLAvariableArray.encodeCount followed by the string's bytes in the subclass's charset. decode
 * reads the count through decodeCount, then reads count times charSize bytes and rebuilds the
 * string from them.
 */
package se.zalvivex.encoders1516.omt;

import java.nio.charset.Charset;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;

/**
 * Base of the string types, each an HLAvariableArray of characters: the character count as
 * HLAinteger32BE, then each character in charSize octets.
 */
abstract class OmtStringElement extends AbstractDataElement
{
	private final Charset _charset;
	private final int _charSize;
	private String _value = "";

	protected OmtStringElement(Charset charset, int charSize) {
		_charset = charset;
		_charSize = charSize;
	}

	public String getValue() {
		return _value;
	}

	/**
	 * Null is stored as the empty string.
	 */
	public void setValue(String value) {
		_value = value == null ? "" : value;
	}

	public int getOctetBoundary() {
		return 4;
	}

	public int getEncodedLength() {
		// Counts charSize bytes per char, so it matches encode only when each char encodes to
		// exactly that many bytes: 3 chars at 2 bytes give 4 + 6 = 10.
		return 4 + _charSize * _value.length();
	}

	public void encode(ByteWrapper bytes) {
		OmtHLAvariableArray.encodeCount(bytes, _value.length());
		bytes.put(_value.getBytes(_charset));
	}

	public void decode(ByteWrapper bytes) {
		byte[] chars = new byte[OmtHLAvariableArray.decodeCount(bytes, _charSize) * _charSize];
		bytes.get(chars);
		_value = new String(chars, _charset);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Compares exact classes, so two different subclasses holding the same text are unequal.
		if (o == null || getClass() != o.getClass())
			return false;
		return _value.equals(((OmtStringElement) o)._value);
	}

	@Override
	public int hashCode() {
		return _value.hashCode();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName().substring(3) + "<" + _value + ">";
	}
}
