/*
 * Pins down WalletUtils' string rules with fixed inputs: which strings pass as an address, and how
 * amounts are cut to a number of decimals, stripped of trailing zeros and grouped with commas.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The address check and the amount formats that the send screens rely on (WalletUtils).
 */
public class AddressAndAmountTest {

    /**
     * 44 hex digits mixing lower and upper case, so "MT" plus BODY is 46 characters long.
     */
    private static final String BODY = "0123456789abcdef0123456789ABCDEF0123456789ab";

    @Test
    public void addressCheckAcceptsOnlyMtAnd44HexDigits() {
        assertTrue(WalletUtils.isAddress("MT" + BODY));

        assertFalse(WalletUtils.isAddress(""));
        assertFalse(WalletUtils.isAddress(null));
        assertFalse(WalletUtils.isAddress("MX" + BODY));
        assertFalse(WalletUtils.isAddress("mt" + BODY));
        // One digit short (43 digits) and, on the next line, one too many (45 digits).
        assertFalse(WalletUtils.isAddress("MT" + BODY.substring(1)));
        assertFalse(WalletUtils.isAddress("MT" + BODY + "0"));
        // The length is right but g is not a hex digit; the next line also keeps 46 characters but
        // starts with a space.
        assertFalse(WalletUtils.isAddress("MT" + BODY.substring(1) + "g"));
        assertFalse(WalletUtils.isAddress(" MT" + BODY.substring(1)));
    }

    @Test
    public void amountsAreCutToTheDecimalsNotRounded() {
        // Cut, not rounded: 1234.5678 at 2 decimals gives .56 and not .57, and -1000.59 at 1 gives
        // -1,000.5, so the cut goes toward zero; trailing zeros go, so 12.00 shows as 12.
        assertEquals("1,234.56", WalletUtils.formatDecimal(new BigDecimal("1234.5678"), 2));
        assertEquals("153.75", WalletUtils.formatDecimal(new BigDecimal("153.750000000000000000"), 18));
        assertEquals("0", WalletUtils.formatDecimal(new BigDecimal("0.009"), 2));
        assertEquals("12", WalletUtils.formatDecimal(new BigDecimal("12.00"), 2));
        assertEquals("-1,000.5", WalletUtils.formatDecimal(new BigDecimal("-1000.59"), 1));
    }

    @Test
    public void scaleMinusOneKeepsTheValueAsItIs() {
        // With -1 no cut is made: 2.50 keeps its trailing zero, and 1E+6 is written out in full.
        assertEquals("2.50", WalletUtils.formatDecimal(new BigDecimal("2.50"), -1));
        assertEquals("1,000,000", WalletUtils.formatDecimal(new BigDecimal("1E+6"), -1));
        assertEquals("1,234.5", WalletUtils.formatAmount(-1, "1234.5"));
    }

    @Test
    public void tokenAmountsUseTheTokensDecimals() {
        assertEquals("1,234,567.123", WalletUtils.formatAmount(3, "1234567.12345"));
        assertEquals("100", WalletUtils.formatAmount(0, "100.9"));
        // An empty amount shows as 0, while text that is not a number comes back unchanged.
        assertEquals("0", WalletUtils.formatAmount(8, ""));
        assertEquals("n/a", WalletUtils.formatAmount(8, "n/a"));
    }

    @Test
    public void groupingTouchesOnlyTheIntegerPart() {
        // Commas start at four digits; the fraction, a minus sign, empty input and non-numbers
        // pass through untouched.
        assertEquals("999", WalletUtils.groupThousands("999"));
        assertEquals("1,000", WalletUtils.groupThousands("1000"));
        assertEquals("-12,345.6789", WalletUtils.groupThousands("-12345.6789"));
        assertEquals("0.00001", WalletUtils.groupThousands("0.00001"));
        assertEquals("", WalletUtils.groupThousands(""));
        assertEquals("abc", WalletUtils.groupThousands("abc"));
    }
}
