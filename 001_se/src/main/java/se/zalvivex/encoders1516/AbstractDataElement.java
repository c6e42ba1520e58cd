/*
 * Forces subclasses to define equals, hashCode and toString, and builds toByteArray and
 * decode(byte[]) on top of the ByteWrapper encode and decode.
 */
package se.zalvivex.encoders1516;

public abstract class AbstractDataElement implements DataElement {
	@Override
	abstract public boolean equals(Object object);

	@Override
	abstract public int hashCode();

	@Override
	abstract public String toString();

	@Override public byte[] toByteArray() {
		ByteWrapper bw = new ByteWrapper(getEncodedLength());
		encode(bw);
		return bw.array();
	}

	@Override
	public void decode(byte[] buffer) {
		decode(new ByteWrapper(buffer));
	}

}
