package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * The address check and the amount formats that the send screens rely on (c_2).
 */
public class AddressAndAmountTest {

    private static final String BODY = "0123456789abcdef0123456789ABCDEF0123456789ab";

    @Test
    public void addressCheckAcceptsOnlyMtAnd44HexDigits() {
        assertTrue(c_2.s("MT" + BODY));

        assertFalse(c_2.s(""));
        assertFalse(c_2.s(null));
        assertFalse(c_2.s("MX" + BODY));
        assertFalse(c_2.s("mt" + BODY));
        assertFalse(c_2.s("MT" + BODY.substring(1)));
        assertFalse(c_2.s("MT" + BODY + "0"));
        assertFalse(c_2.s("MT" + BODY.substring(1) + "g"));
        assertFalse(c_2.s(" MT" + BODY.substring(1)));
    }

    @Test
    public void amountsAreCutToTheDecimalsNotRounded() {
        assertEquals("1,234.56", c_2.w(new BigDecimal("1234.5678"), 2));
        assertEquals("153.75", c_2.w(new BigDecimal("153.750000000000000000"), 18));
        assertEquals("0", c_2.w(new BigDecimal("0.009"), 2));
        assertEquals("12", c_2.w(new BigDecimal("12.00"), 2));
        assertEquals("-1,000.5", c_2.w(new BigDecimal("-1000.59"), 1));
    }

    @Test
    public void scaleMinusOneKeepsTheValueAsItIs() {
        assertEquals("2.50", c_2.w(new BigDecimal("2.50"), -1));
        assertEquals("1,000,000", c_2.w(new BigDecimal("1E+6"), -1));
        assertEquals("1,234.5", c_2.u(-1, "1234.5"));
    }

    @Test
    public void tokenAmountsUseTheTokensDecimals() {
        assertEquals("1,234,567.123", c_2.u(3, "1234567.12345"));
        assertEquals("100", c_2.u(0, "100.9"));
        assertEquals("0", c_2.u(8, ""));
        assertEquals("n/a", c_2.u(8, "n/a"));
    }

    @Test
    public void groupingTouchesOnlyTheIntegerPart() {
        assertEquals("999", c_2.v("999"));
        assertEquals("1,000", c_2.v("1000"));
        assertEquals("-12,345.6789", c_2.v("-12345.6789"));
        assertEquals("0.00001", c_2.v("0.00001"));
        assertEquals("", c_2.v(""));
        assertEquals("abc", c_2.v("abc"));
    }
}
