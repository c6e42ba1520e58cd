package se.zalvivex.encoders1516.omt;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import se.zalvivex.encoders1516.AbstractDataElement;
import se.zalvivex.encoders1516.ByteWrapper;
import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.HLAvariantRecord;

/**
 * The discriminant, then the alternative it selects, padded to that alternative's octet boundary.
 * Each setVariant call adds an alternative (or replaces the one with an equal discriminant) and
 * selects it; decoding reads the discriminant into the current discriminant element and then the
 * alternative it selects. A discriminant without an alternative encodes alone. The octet boundary
 * is the largest of the discriminant's and every alternative's.
 */
class OmtHLAvariantRecord extends AbstractDataElement implements HLAvariantRecord
{
	/** Alternatives by the encoded form of their discriminant. */
	private final Map<ByteBuffer, DataElement> _alternatives = new LinkedHashMap<ByteBuffer, DataElement>();
	private DataElement _discriminant;

	private static ByteBuffer key(DataElement discriminant) {
		// ByteBuffer equality and hash cover the octets, so discriminants with the same encoding
		// share a key, whatever their class.
		return ByteBuffer.wrap(discriminant.toByteArray());
	}

	public void setVariant(DataElement value, DataElement discriminant) {
		// The key is the discriminant's encoding at this call. The discriminant object itself
		// becomes current.
		_alternatives.put(key(discriminant), value);
		_discriminant = discriminant;
	}

	public void setDiscriminant(DataElement value) {
		// Selects without adding an alternative, and a discriminant with none encodes alone.
		_discriminant = value;
	}

	public DataElement getDiscriminant() {
		return _discriminant;
	}

	public DataElement getValue() {
		// The key comes from the current encoding, so decoding into the discriminant element
		// changes the selection.
		return _discriminant == null ? null : _alternatives.get(key(_discriminant));
	}

	public int getOctetBoundary() {
		int octetBoundary = _discriminant == null ? 1 : _discriminant.getOctetBoundary();
		// Counting every alternative lets decode align before the discriminant is read, while the
		// selected alternative is still unknown.
		for (DataElement alternative : _alternatives.values())
			octetBoundary = Math.max(octetBoundary, alternative.getOctetBoundary());
		return octetBoundary;
	}

	public int getEncodedLength() {
		// A discriminant must be set before the length, encode or decode is used.
		int length = _discriminant.getEncodedLength();
		DataElement value = getValue();
		if (value != null) {
			int octetBoundary = value.getOctetBoundary();
			if (length % octetBoundary != 0)
				length += octetBoundary - length % octetBoundary;
			length += value.getEncodedLength();
		}
		return length;
	}

	public void encode(ByteWrapper bytes) {
		bytes.align(getOctetBoundary());
		_discriminant.encode(bytes);
		DataElement value = getValue();
		if (value != null) {
			bytes.align(value.getOctetBoundary());
			value.encode(bytes);
		}
	}

	public void decode(ByteWrapper bytes) {
		bytes.align(getOctetBoundary());
		_discriminant.decode(bytes);
		DataElement value = getValue();
		if (value != null) {
			bytes.align(value.getOctetBoundary());
			value.decode(bytes);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		OmtHLAvariantRecord that = (OmtHLAvariantRecord) o;
		// Only the selected alternative counts, and unselected ones are ignored. hashCode matches
		// this by using the discriminant alone.
		return Objects.equals(_discriminant, that._discriminant) && Objects.equals(getValue(), that.getValue());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(_discriminant);
	}

	@Override
	public String toString() {
		return "HLAvariantRecord<" + _discriminant + ", " + getValue() + ">";
	}
}
