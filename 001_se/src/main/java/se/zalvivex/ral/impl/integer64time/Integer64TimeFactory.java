/*
 * Builds and encodes HLAinteger64Time values. Times and intervals are made from a long or decoded
 * from a byte buffer, and shared INITIAL, FINAL, ZERO and EPSILON constants are returned for the
 * special values. Each interface method delegates to a public method that returns the concrete
 * Impl type. The static helpers convert a long to and from eight big-endian bytes at the next
 * 8-byte-aligned offset.
 */
package se.zalvivex.ral.impl.integer64time;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalInteger64;

public final class Integer64TimeFactory implements LogicalTimeInteger64Factory {

	@Override
	public LogicalTimeInteger64 makeLogicalTime(long value) {
		return new LogicalTimeInteger64Impl(value);
	}

	@Override
	public LogicalTimeIntervalInteger64 makeLogicalTimeInterval(long value) {
		return new LogicalTimeIntervalInteger64Impl(value);
	}

	@Override
	public LogicalTime decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
		return newTime(buffer, offset);
	}

	@Override
	public LogicalTimeInterval decodeInterval(byte[] buffer, int offset)
			throws CouldNotDecode {
		return newInterval(buffer, offset);
	}
	
	/**
	 * Decoding and its CouldNotDecode failure are left to the LogicalTimeInteger64Impl
	 * constructor.
	 */
	public LogicalTimeInteger64Impl newTime(byte[] buffer, int offset) throws CouldNotDecode {
		return new LogicalTimeInteger64Impl(buffer, offset);
	}
	
	public LogicalTimeIntervalInteger64Impl newInterval(byte[] buffer, int offset)
			throws CouldNotDecode {
		return new LogicalTimeIntervalInteger64Impl(buffer, offset);
	}

	@Override
	public LogicalTime makeInitial() {
		return initialTime();
	}

	
	/**
	 * The same shared constant is returned on every call; no new object is created.
	 */
	public LogicalTimeInteger64Impl initialTime() {
		return LogicalTimeInteger64Impl.INITIAL;
	}

	@Override
	public LogicalTime makeFinal() {
		return finalTime();
	}

	
	public LogicalTimeInteger64Impl finalTime() {
		return LogicalTimeInteger64Impl.FINAL;
	}

	@Override
	public LogicalTimeInterval makeZero() {
		return zeroInterval();
	}

	
	public LogicalTimeIntervalInteger64Impl zeroInterval() {
		return LogicalTimeIntervalInteger64Impl.ZERO;
	}

	@Override
	public LogicalTimeInterval makeEpsilon() {
		return epsilonInterval();
	}

	
	public LogicalTimeIntervalInteger64Impl epsilonInterval() {
		return LogicalTimeIntervalInteger64Impl.EPSILON;
	}

	@Override
	public String getName() {
		return "HLAinteger64Time";
	}

	@Override
	public RTIambassador.LogicalTimeFactories getLogicalTimeFactories() {
		return new RTIambassador.LogicalTimeFactories("HLAinteger64Time", "");
	}

	/**
	 * Example: with offset 3 the loop advances to 8 and bytes 8 to 15 are written, so the buffer
	 * needs at least 16 bytes. The value 0x0102 becomes six zero bytes followed by 0x01 and 0x02.
	 */
	static void encodeInteger64(long l, byte[] buffer, int offset) throws CouldNotEncode {
		// Values are aligned to an 8-byte boundary and written big-endian
		while (offset % 8 != 0)
			++offset;
		try {
			buffer[offset++] = (byte) ((l >>> 56) & 0xFF);
			buffer[offset++] = (byte) ((l >>> 48) & 0xFF);
			buffer[offset++] = (byte) ((l >>> 40) & 0xFF);
			buffer[offset++] = (byte) ((l >>> 32) & 0xFF);
			buffer[offset++] = (byte) ((l >>> 24) & 0xFF);
			buffer[offset++] = (byte) ((l >>> 16) & 0xFF);
			buffer[offset++] = (byte) ((l >>> 8) & 0xFF);
			buffer[offset++] = (byte) ((l >>> 0) & 0xFF);
		} catch ( ArrayIndexOutOfBoundsException e ) {
			throw new CouldNotEncode("Failed to encode HLAinteger64BE");
		}
	}

	static long decodeInteger64(byte[] buffer, int offset) throws CouldNotDecode {
		long value = 0L;
		// Values are aligned to an 8-byte boundary and read big-endian
		while (offset % 8 != 0)
			++offset;
		try {
			// Masking with 0xFF stops sign extension, so a byte of -1 adds 255 rather than -1L.
			// Because the shifted bytes never overlap, += gives the same result as OR, and eight
			// 0xFF bytes decode to -1L.
			value += ((long) (0xFF & buffer[offset++])) << 56;
			value += ((long) (0xFF & buffer[offset++])) << 48;
			value += ((long) (0xFF & buffer[offset++])) << 40;
			value += ((long) (0xFF & buffer[offset++])) << 32;
			value += ((long) (0xFF & buffer[offset++])) << 24;
			value += ((long) (0xFF & buffer[offset++])) << 16;
			value += ((long) (0xFF & buffer[offset++])) << 8;
			value += ((long) (0xFF & buffer[offset++])) << 0;
		} catch ( ArrayIndexOutOfBoundsException e ) {
			throw new CouldNotDecode("Failed to decode HLAinteger64BE");
		}
		return value;
	}
}
