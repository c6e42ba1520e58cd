/*
 * Mirrors a fixed-size binary parameter block that is exchanged with the native dongle check,
 * converting its fields to and from little-endian bytes. The static initializer and check() both
 * choose between a 544-byte and a 548-byte layout from the JVM's bitness. archOffset shifts every
 * slot from byte 44 onward by 4 on 64-bit VMs. check() loads the native library and serializes the
 * fields with writeBlock into a fresh buffer. It passes that buffer to DinkeyPro.DDProtCheckJava
 * and decodes the buffer back into the fields with readBlock. New instances start with random
 * contents via initRandom, so callers overwrite only the fields they need before calling check().
 */
package se.zalvivex.license;

import uk.dorratra.dinkeydongle.DinkeyPro;

public class DongleData {
    /**
     * keySeed1 through serialNumber sit at bytes 8..39 in both layouts and are never shifted by
     * archOffset; DongleQuery's scramble derives its keystream from keySeed1 and keySeed2.
     */
    public int keySeed1;
    public int keySeed2;
    public int mode;
    public int bufferSize;
    public int vendorCode;
    public int productCode;
    public int memoryLimit;
    public int serialNumber;
    /**
     * 256 raw bytes at 44+archOffset up to 299+archOffset.
     */
    private byte[] cipherTable = new byte[256];
    /**
     * featureKey through productVersion are fourteen consecutive ints at 300..355 plus archOffset.
     */
    public int featureKey;
    public int algorithm;
    public int counter;
    public int checksum;
    public int timeLimit;
    public int userLimit;
    public int expiryDate;
    public int startDate;
    public int accessCount;
    public int status;
    public int extendedErrorCode;
    public int sessionKey;
    public int sessionSeed;
    public int productVersion;
    /**
     * 12-byte slot at 356..367 plus archOffset.
     */
    private byte[] keyBytes = new byte[12];

    /**
     * The long fields hardwareId, licenseSerial, timestamp and hostAddress each occupy a 32-bit
     * slot: writeBlock keeps only the low 32 bits and readBlock sign-extends, so block bytes FF FF
     * FF FF read back as -1L.
     */
    public long hardwareId;
    public int hardwareFlags;
    public long licenseSerial;
    public int licenseType;
    public int reserved1;
    public int reserved2;
    public int reserved3;
    public int reserved4;
    public long timestamp;
    public int limitFlags;
    public int feature;
    public long hostAddress;
    /**
     * Last slot of the block, 128 bytes at 416..543 plus archOffset.
     */
    private byte[] payloadBytes = new byte[128];

    /**
     * Total block length: 416 + 128 = 544 on 32-bit, plus the 4 bytes of archOffset = 548 on
     * 64-bit; it is also written into bytes 4..7 of every block and is shared by all instances.
     */
    public static int blockSize;
    /**
     * Either 0 or 4, added to every offset from byte 44 on; bytes 0..43 never move.
     */
    private static int archOffset;

    // Pick the block layout matching the JVM's bitness
    static {
        // Any VM name without "64-bit" selects the 32-bit layout; this must run before any
        // instance exists because the constructor sizes its random block from blockSize.
        if (System.getProperty("java.vm.name").toLowerCase().indexOf("64-bit") != -1) {
            String libName = "pitchutilpro64";
            blockSize = 548;
            archOffset = 4;
        } else {
            String libName = "pitchutilpro32";
            blockSize = 544;
            archOffset = 0;
        }
    }

    /**
     * @param in byte[] containing the input data passed to the native dongle check
     * @return error value from the native library call
     */
    public int check(final byte[] in) {
        // Repeats the layout choice so that the library name matching the bitness is known here,
        // since the library is loaded on each call.
        String libName;
        if (System.getProperty("java.vm.name").toLowerCase().indexOf("64-bit") != -1) {
            libName = "pitchutilpro64";
            blockSize = 548;
            archOffset = 4;
        } else {
            libName = "pitchutilpro32";
            blockSize = 544;
            archOffset = 0;
        }
        // If the library cannot be loaded, the method returns 9999 before any field is written or
        // read, so the object keeps whatever values it had.
        try {
            System.loadLibrary(libName);
        } catch (final UnsatisfiedLinkError ule) {
            return 9999;
        }
        // The order is required: the fields are serialized into a fresh block, the native call
        // receives that buffer, and readBlock then copies the buffer back so fields such as status
        // and extendedErrorCode reflect what the call left there.
        byte[] buf = new byte[blockSize];
        this.writeBlock(buf);
        int returnCode = DinkeyPro.DDProtCheckJava(buf, in);
        this.readBlock(buf);
        return returnCode;
    }

    /**
     * Decodes four bytes starting at i, least significant first: 78 56 34 12 gives 0x12345678; the
     * top byte's product wraps into the sign bit, so FF FF FF FF gives -1; i+3 must lie inside the
     * array.
     */
    private static int readInt(final byte[] bytes, final int i) {
        return ((int) bytes[i] & 0xFF) + (0x100 * ((int) bytes[i + 1] & 0xFF)) + (0x10000 * ((int) bytes[i + 2] & 0xFF))
                + (0x1000000 * ((int) bytes[i + 3] & 0xFF));
    }

    /**
     * Inverse of readInt: 0x12345678 is stored as 78 56 34 12, and the (byte) casts turn
     * 0x80..0xFF into negative bytes without changing the bit pattern.
     */
    private static void writeInt(final byte[] bytes, final int i, final int j) {
        bytes[i] = (byte) (j & 0x00FF);
        bytes[i + 1] = (byte) ((j >> 8) & 0x00FF);
        bytes[i + 2] = (byte) ((j >> 16) & 0x00FF);
        bytes[i + 3] = (byte) ((j >> 24) & 0x00FF);
    }

    /**
     * Same byte order as writeInt, but each int element holds an unsigned value 0..255;
     * DongleQuery uses it to expand the two seeds into key material.
     */
    public static void writeIntArray(final int[] b, final int i, final int j) {
        b[i] = j & 0x00FF;
        b[i + 1] = (j >> 8) & 0x00FF;
        b[i + 2] = (j >> 16) & 0x00FF;
        b[i + 3] = (j >> 24) & 0x00FF;
    }

    /**
     * Decodes every field from the same offsets writeBlock uses; the block must be at least
     * blockSize long, and bytes 0..7, 40..43 and, on 64-bit, the 4 shifted bytes are ignored.
     */
    public void readBlock(final byte[] block) {
        this.keySeed1 = DongleData.readInt(block, 8);
        this.keySeed2 = DongleData.readInt(block, 12);
        this.mode = DongleData.readInt(block, 16);
        this.bufferSize = DongleData.readInt(block, 20);
        this.vendorCode = DongleData.readInt(block, 24);
        this.productCode = DongleData.readInt(block, 28);
        this.memoryLimit = DongleData.readInt(block, 32);
        this.serialNumber = DongleData.readInt(block, 36);
        // Copies bytes 44..299 plus archOffset into cipherTable.
        for (int i = 0; i < 256; i++) {
            this.cipherTable[i] = block[44 + DongleData.archOffset + i];
        }
        this.featureKey = DongleData.readInt(block, 44 + 256 + DongleData.archOffset);
        this.algorithm = DongleData.readInt(block, 44 + 256 + 4 + DongleData.archOffset);
        this.counter = DongleData.readInt(block, 44 + 256 + 4 + 4 + DongleData.archOffset);
        this.checksum = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + DongleData.archOffset);
        this.timeLimit = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.userLimit = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.expiryDate = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.startDate = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.accessCount = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.status = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.extendedErrorCode = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.sessionKey = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.sessionSeed = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.productVersion = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        // Copies bytes 356..363 plus archOffset into keyBytes.
        for (int i = 0; i < 8; i++) {
            this.keyBytes[i] = block[44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset + i];
        }
        this.hardwareId = DongleData.readInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + DongleData.archOffset);
        this.hardwareFlags = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + DongleData.archOffset);
        this.licenseSerial = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + DongleData.archOffset);
        this.licenseType = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + DongleData.archOffset);
        this.reserved1 = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.reserved2 = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.reserved3 = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.reserved4 = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.timestamp = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.limitFlags = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.feature = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        this.hostAddress = DongleData.readInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset);
        // Copies bytes 416..543 plus archOffset, which is the end of the block in both layouts.
        for (int i = 0; i < 128; i++) {
            this.payloadBytes[i] = block[44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset + i];
        }
    }

    /**
     * Fills the whole buffer with random values 0..126 first, so that bytes no field owns (40..43
     * and the 64-bit padding) carry noise rather than zeros; the field writes below then overwrite
     * their slots.
     */
    public void writeBlock(final byte[] block) {
        for (int i = 0; i < block.length; i++) {
            block[i] = (byte) (Math.random() * 127);
        }
        block[0] = 68; // D
        block[1] = 82; // R
        block[2] = 73; // I
        block[3] = 83; // S
        // Bytes 4..7 carry the block length, which tells the reader whether the 544- or 548-byte
        // layout is in use.
        DongleData.writeInt(block, 4, DongleData.blockSize);
        DongleData.writeInt(block, 8, this.keySeed1);
        DongleData.writeInt(block, 12, this.keySeed2);
        DongleData.writeInt(block, 16, this.mode);
        DongleData.writeInt(block, 20, this.bufferSize);
        DongleData.writeInt(block, 24, this.vendorCode);
        DongleData.writeInt(block, 28, this.productCode);
        DongleData.writeInt(block, 32, this.memoryLimit);
        DongleData.writeInt(block, 36, this.serialNumber);
        for (int i = 0; i < 256; i++) {
            block[44 + DongleData.archOffset + i] = this.cipherTable[i];
        }
        DongleData.writeInt(block, 44 + 256 + DongleData.archOffset, this.featureKey);
        DongleData.writeInt(block, 44 + 256 + 4 + DongleData.archOffset, this.algorithm);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + DongleData.archOffset, this.counter);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + DongleData.archOffset, this.checksum);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.timeLimit);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.userLimit);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.expiryDate);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.startDate);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.accessCount);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.status);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.extendedErrorCode);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.sessionKey);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.sessionSeed);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.productVersion);
        for (int i = 0; i < 12; i++) {
            block[44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset + i] = this.keyBytes[i];
        }
        // The (int) cast keeps only the low 32 bits of the long.
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + DongleData.archOffset, (int) this.hardwareId);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + DongleData.archOffset, this.hardwareFlags);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + DongleData.archOffset, (int) this.licenseSerial);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + DongleData.archOffset, this.licenseType);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.reserved1);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.reserved2);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.reserved3);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset, this.reserved4);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset,
                (int) this.timestamp);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset,
                this.limitFlags);
        DongleData.writeInt(block, 44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset,
                this.feature);
        DongleData.writeInt(block,
                44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset,
                (int) this.hostAddress);
        for (int i = 0; i < 128; i++) {
            block[44 + 256 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 12 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + DongleData.archOffset + i] = this.payloadBytes[i];
        }
    }

    /**
     * Decodes a block of random bytes, so every field, including the three byte arrays, starts
     * random; bytes 0..7 of that block are skipped by readBlock.
     */
    public void initRandom() {
        byte[] block = new byte[DongleData.blockSize];
        for (int i = 0; i < block.length; i++) {
            block[i] = (byte) (Math.random() * 127);
        }
        this.readBlock(block);
    }

    /**
     * Relies on the static initializer having already set blockSize.
     */
    public DongleData() {
        this.initRandom();
    }
}
