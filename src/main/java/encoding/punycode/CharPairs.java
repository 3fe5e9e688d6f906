/*
 * Combines the characters at position and position + 1 as (first << 7) + second; both indices must
 * lie within the string.
 */
package encoding.punycode;

import P2.e_2;

public abstract class CharPairs {

    public static final e_2 helper = new e_2(2);

    public static final int readCharPair(int position, String string) {
        char c1 = string.charAt(position);
        char c2 = string.charAt(position + 1);
        return (c1 << 7) + c2;
    }

}
