/*
 * Runs one native dongle check for a host id and wraps the outcome in a DongleResult. query()
 * fills a fresh DongleData with mode 1, buffer size 512 and the id, scrambles it, calls check, and
 * then scrambles the returned block again. Because scramble XORs with a keystream derived only
 * from the unscrambled seed bytes, a second pass with the same seeds restores the data. Success
 * needs return code 0 and productVersion 10516.
 */
package se.zalvivex.license;

/**
 * Queries an attached PitchUtil Pro USB dongle using the license's hardware id.
 */
class DongleQuery {
    static class DongleResult {
        private final boolean success;
        private final int errorCode;
        private final int extendedErrorCode;

        public DongleResult(boolean success, int errorCode, int extendedErrorCode) {
            this.success = success;
            this.errorCode = errorCode;
            this.extendedErrorCode = extendedErrorCode;
        }

        public boolean isSuccess() {
            return success;
        }

        @Override
        public String toString() {
            // Code 0 and 9999 have fixed texts; every other code gets describeError plus both raw
            // codes.
            switch (errorCode) {
                case 0: // Success
                    return "Success";
                case 9999:
                    return "The correct PitchUtil Pro libraries could not be loaded.";
                default:
                    return describeError() + "(Error Code: " + errorCode + ", Extended Error Code: " + extendedErrorCode + ")";
            }
        }

        private String describeError() {
            switch(errorCode) {
                case 401:
                    return "No USB Dongle of the correct type detected.";
                case 403:
                    return "Matching dongle is not of the expected type.";
                case 404:
                    return "Matching dongle is not of the expected model.";
                case 407:
                    return "The matching USB-dongle is a not a Pitch dongle.";
                case 408:
                    return "Could not find matching dongle number.";
                default:
                    return "An error related to the USB dongle occurred.";
            }
        }
    }

    private final long hardwareId;

    public DongleQuery(long hardwareId) {
        this.hardwareId = hardwareId;
    }

    public DongleResult query() {
        DongleData block = new DongleData();
        block.mode = 1;
        block.bufferSize = 512;
        block.hardwareId = this.hardwareId;
        // Scrambles in place: the fields now hold XORed values that check() serializes unchanged.
        DongleQuery.scramble(block);
        int result = block.check(null);
        // On 9999, check returned before touching the block, so there is nothing to unscramble.
        if (result != 9999) {
            DongleQuery.scramble(block);
        }
        boolean success = (result == 0);
        // A successful check must also come from a dongle with the expected product version
        if (success && block.productVersion != 10516) {
            return new DongleResult(false, 407, block.extendedErrorCode);
        }
        return new DongleResult(success, result, block.extendedErrorCode);
    }

    /**
     * Serializes the block and then expands keySeed1 and keySeed2 into an RC4-style permutation.
     * It XORs every byte from 16 to the end and decodes the result back into the fields. Bytes
     * 0..15 stay clear, so the length and both seeds remain readable. Applying scramble twice with
     * the same seeds restores the fields.
     */
    private static void scramble(final DongleData block) {
        byte[] b;
        int i;
        int j;
        final int[] kc = new int[256];
        final int[] kd = new int[256];
        final byte[] md = new byte[DongleData.blockSize];
        block.writeBlock(md);
        // kc repeats the 8 little-endian seed bytes 32 times, filling all 256 entries.
        for (i = 0; i < 256; i += 8) {
            DongleData.writeIntArray(kc, i, block.keySeed1);
            DongleData.writeIntArray(kc, i + 4, block.keySeed2);
        }
        for (i = 0; i < 256; i++) {
            kd[i] = i;
        }
        i = 0;
        j = 0;
        // Key schedule: swaps kd entries, driven by the seed bytes, so kd stays a permutation of
        // 0..255.
        while (i < 256) {
            j = (j + kd[i] + kc[i] + 102) % 256;
            final int z = kd[i];
            kd[i] = kd[j];
            kd[j] = z;
            i++;
        }
        i = 0;
        j = 0;
        // Each step advances i and j, swaps, and XORs byte k with a permutation entry; for a
        // 544-byte block, 528 bytes are changed.
        for (int k = 16; k < md.length; k++) {
            i = (i + 1) % 256;
            j = (j + kd[i] + 93) % 256;
            final int z = kd[i];
            kd[i] = kd[j];
            kd[j] = z;
            final int t = ((kd[i] + kd[j]) + 181) % 256;
            b = md;
            b[k] ^= (byte) kd[t];
        }
        block.readBlock(md);
    }
}
