// Stand-in for the JRecord library's Conversion class, which no registry here serves: only the
// members that MFConverterUtil calls, written from its callers.
package net.sf.JRecord.Common;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class Conversion {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Conversion() {
    }

    /**
     * Encodes s in font, a Java charset name such as "037".
     */
    public static byte[] getBytes(String s, String font) {
        return s.getBytes(Charset.forName(font));
    }

    /**
     * Decodes the bytes from start up to fin (exclusive) in font.
     */
    public static String getString(byte[] record, int start, int fin, String font) {
        return new String(record, start, fin - start, Charset.forName(font));
    }

    /**
     * Two lower-case hex characters a byte, high nibble first: {0xf1, 0xc3} gives "f1c3".
     */
    public static String getDecimal(byte[] record, int start, int fin) {
        StringBuilder hex = new StringBuilder(2 * (fin - start));
        for (int i = start; i < fin; i++) {
            hex.append(HEX[(record[i] >> 4) & 0xf]).append(HEX[record[i] & 0xf]);
        }
        return hex.toString();
    }

    /**
     * The digits of a packed decimal field, the last nibble being its sign: {0x01, 0x23, 0x4d}
     * gives "-01234".
     */
    public static String getMainframePackedDecimal(byte[] record, int start, int len) {
        String hex = getDecimal(record, start, start + len);
        String digits = hex.substring(0, hex.length() - 1);
        return hex.endsWith("d") ? "-" + digits : digits;
    }

    /**
     * Writes value big-endian and right-aligned in len bytes at pos: two's complement, or unsigned
     * when isPositive.
     */
    public static void setBigInt(byte[] record, int pos, int len, BigInteger value, boolean isPositive)
            throws RecordException {
        boolean fits = isPositive
                ? value.signum() >= 0 && value.bitLength() <= 8 * len
                : value.bitLength() < 8 * len;
        if (!fits) {
            throw new RecordException("Value " + value + " does not fit in " + len + " bytes");
        }
        byte[] bytes = value.toByteArray();
        int copied = Math.min(len, bytes.length);
        Arrays.fill(record, pos, pos + len - copied, (byte) (value.signum() < 0 ? -1 : 0));
        System.arraycopy(bytes, bytes.length - copied, record, pos + len - copied, copied);
    }

    /**
     * Reads len bytes at pos as a big-endian two's complement number.
     */
    public static BigInteger getBigInt(byte[] record, int pos, int len) {
        return new BigInteger(Arrays.copyOfRange(record, pos, pos + len));
    }

    /**
     * Reads len bytes at pos as a big-endian unsigned number.
     */
    public static BigInteger getPositiveBigInt(byte[] record, int pos, int len) {
        return new BigInteger(1, Arrays.copyOfRange(record, pos, pos + len));
    }
}
