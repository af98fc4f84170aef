/*
 * Empty marker classes, one per mainframe field layout. A field definition names its layout by
 * passing one of these classes as a Class token, as the tests do, so the classes carry no state.
 * The worked bytes below come from the converter tests.
 */
package org.obnelor.core.model.legacy.type;

/**
 * The mainframe field layouts.
 */
public final class MainFrameLegacyTypes {

    /**
     * Only a holder for the nested classes, so it is never instantiated.
     */
    private MainFrameLegacyTypes() {
    }

    public static final class Char implements LegacyType {
    }

    public static final class NumberRightJustify implements LegacyType {
    }

    public static final class PositiveDecimal implements LegacyType {
    }

    public static final class PositiveNumAnyDecimal implements LegacyType {
    }

    public static final class NumZeroPaddedPositive implements LegacyType {
    }

    /**
     * Two digits a byte with the sign in the last nibble, C for plus and D for minus: -12.34 at
     * two decimals in three bytes gives 01 23 4D.
     */
    public static final class PackedDecimal implements LegacyType {
    }

    /**
     * Ends in an F nibble instead of a sign: 12.34 gives 01 23 4F.
     */
    public static final class PackedDecimalPositive implements LegacyType {
    }

    /**
     * One digit a byte with the sign embedded in the last byte: -1.5 at two decimals in five bytes
     * gives F0 F0 F1 F5 D0.
     */
    public static final class ZonedNumeric implements LegacyType {
    }

    public static final class ZonedNumericLeading implements LegacyType {
    }

    public static final class ZonedNumericLeadingSeparate implements LegacyType {
    }

    public static final class ZonedNumericTrailingSeparate implements LegacyType {
    }

    /**
     * Two's complement of the unscaled value: -0.05 at two decimals is -5, which gives FF FB in
     * two bytes.
     */
    public static final class BinaryBigEndian implements LegacyType {
    }

    public static final class BinaryBigEndianPositive implements LegacyType {
    }

    public static final class Array implements LegacyType {
    }

    public static final class NumberZeroPadded implements LegacyType {
    }

    public static final class Float4 implements LegacyType {
    }

    public static final class Float8 implements LegacyType {
    }

    public static final class Float16 implements LegacyType {
    }

    public static final class Complex8 implements LegacyType {
    }

    public static final class Complex16 implements LegacyType {
    }

    public static final class Complex32 implements LegacyType {
    }

    public static final class Dbcs implements LegacyType {
    }

    public static final class ByteArray implements LegacyType {
    }
}
