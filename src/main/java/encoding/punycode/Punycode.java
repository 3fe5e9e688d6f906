package encoding.punycode;

import F3.f_2;

import I5.k_2;

/**
 * Helpers for Punycode encoding.
 */
public abstract class Punycode {

    /**
     * ACE prefix "xn--"
     */
    public static final k_2 ACE_PREFIX = f_2.v("xn--");

    /**
     * This function does the bias adaption procedure (the adapt function in the RFC)
     */
    public static int adaptBias(int delta, int numpoints, boolean firsttime) {
        // The first adaptation divides by 700 and later ones by 2; a numpoints of 0 throws
        // ArithmeticException on the next line.
        delta = firsttime ? delta / 700 : delta / 2;
        delta = delta + delta / numpoints;

        int k;
        // Each pass divides delta by 35 and adds 36 to k, until delta is at most (35*26)/2 = 455.
        for (k = 0; delta > ((36 - 1) * 26) / 2; k += 36) {
            delta = delta / (36 - 1);
        }
        // With delta 1000, numpoints 1 and firsttime set, delta becomes 1, then 2, the loop is
        // skipped, and the result is 72/40 = 1.
        return k + (36 * delta) / (delta + 38);
    }

    /* converts a number ("digit") to a character*/
    public static int encodeDigit(int digit) {
        // Digits 26..35 become '0'..'9', because 26 + 22 is 48, the code of '0'.
        if (digit < 26) return digit + 'a';
        else if (digit < 36) return (digit + 22);
        else throw new IllegalStateException(("unexpected digit: " + digit).toString());
    }

}
