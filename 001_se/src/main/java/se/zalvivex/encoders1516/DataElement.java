package se.zalvivex.encoders1516;

public interface DataElement {
	/**
	 * Alignment in octets required when this element sits inside a record or array.
	 */
	public int getOctetBoundary();

	/**
	 * Kodar datakroppen till bufferten.
	 */
	public void encode(ByteWrapper wrapper);

	/**
	 * Ger datakroppens kodade storlek.
	 */
	public int getEncodedLength();

	/**
	 * Ger datakroppen i kodad form.
	 */
	public byte[] toByteArray();

	/**
	 * Inverse of encode. AbstractDataElement routes decode(byte[]) through this overload.
	 */
	public void decode(ByteWrapper buf);

	public void decode(byte[] buf);
}
