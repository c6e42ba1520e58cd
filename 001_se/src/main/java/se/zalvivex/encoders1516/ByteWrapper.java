package se.zalvivex.encoders1516;

/**
 * A position over a byte array, for encoding and decoding data elements. Alignment is counted
 * from the start of this wrapper, so a slice aligns relative to its own start. Reading or writing
 * past the end throws ArrayIndexOutOfBoundsException.
 */
public class ByteWrapper
{
	private final byte[] _buffer;
	/**
	 * The offset that align and the error message count from; the position never goes below it,
	 * because check refuses negative lengths.
	 */
	private final int _start;
	private final int _limit;
	private int _position;

	/**
	 * A zero-filled buffer of the given length.
	 */
	public ByteWrapper(int length) {
		this(new byte[length]);
	}

	/**
	 * Wraps the array as it is, without copying.
	 */
	public ByteWrapper(byte[] buffer) {
		this(buffer, 0);
	}

	private ByteWrapper(byte[] buffer, int start) {
		_buffer = buffer;
		_start = start;
		_limit = buffer.length;
		_position = start;
	}

	public byte[] array() {
		return _buffer;
	}

	public int remaining() {
		return _limit - _position;
	}

	/**
	 * Skips the padding up to the next multiple of boundary octets. A fresh buffer holds zeros,
	 * so the padding of an encoded element is zero.
	 */
	public void align(int boundary) {
		// With 5 octets written and boundary 4 the offset is 1, so 3 padding octets bring it to 8.
		// A boundary of 0 throws ArithmeticException.
		int offset = (_position - _start) % boundary;
		if (offset != 0)
			advance(boundary - offset);
	}

	/**
	 * A wrapper over the same array that starts at the current position; moving it does not move
	 * this one.
	 */
	public ByteWrapper slice() {
		// Both wrappers write into the same array and both end at the array's end.
		return new ByteWrapper(_buffer, _position);
	}

	public void advance(int length) {
		check(length);
		_position += length;
	}

	/**
	 * Writes the low eight bits of value.
	 */
	public void put(int value) {
		check(1);
		_buffer[_position++] = (byte) value;
	}

	public void put(byte[] bytes) {
		check(bytes.length);
		System.arraycopy(bytes, 0, _buffer, _position, bytes.length);
		_position += bytes.length;
	}

	/**
	 * Reads one octet as an unsigned value, 0..255.
	 */
	public int get() {
		check(1);
		return _buffer[_position++] & 0xFF;
	}

	/**
	 * Reads bytes.length octets into bytes.
	 */
	public void get(byte[] bytes) {
		check(bytes.length);
		System.arraycopy(_buffer, _position, bytes, 0, bytes.length);
		_position += bytes.length;
	}

	private void check(int length) {
		// A negative length is refused, so advance and the reads never move backward.
		if (length < 0 || length > remaining())
			throw new ArrayIndexOutOfBoundsException(
					"Need " + length + " octets at " + (_position - _start) + ", " + remaining() + " left");
	}
}
