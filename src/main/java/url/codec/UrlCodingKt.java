/*
 * Percent-encodes and percent-decodes a range of a string for URL components. percentEncode turns
 * its mask into flags and hands them to percentEncodeWith, which scans for the first code point
 * that needs changing. If none does, it returns the plain substring; otherwise it copies the
 * prefix and rewrites the rest, writing each byte as '%' plus two uppercase digits from hexDigits.
 * percentDecode works the same way in reverse, and isPercentEncodedAt checks for a complete %XX
 * escape.
 */
package url.codec;

import buffer.DataBuffer;

import text.Strings;

import util.CommonUtils;

public abstract class UrlCodingKt {
    public static final char[] hexDigits;

    // Bits of mask turn the matching flags off; the flags are then passed on explicitly.
    public static String percentEncode(String input, int pos, int limit, String encodeSet, int mask) {
        int start;
        // With bit 1 the range starts at 0 and with bit 2 it ends at input.length(); otherwise pos
        // and limit are used as given.
        if ((mask & 1) != 0) {
            start = 0;
        } else {
            start = pos;
        }

        int end;
        if ((mask & 2) != 0) {
            end = input.length();
        } else {
            end = limit;
        }

        boolean alreadyEncoded = (mask & 8) == 0;
        boolean strict = (mask & 0x10) == 0;
        boolean plusIsSpace = (mask & 0x20) == 0;
        boolean unicodeAllowed = (mask & 0x40) == 0;

        // 128 sets none of the bits percentEncodeWith tests, so every argument computed here is
        // used unchanged.
        return percentEncodeWith(input, start, end, encodeSet, alreadyEncoded, strict, plusIsSpace, unicodeAllowed, 128);
    }

    // Bits of mask reset the matching arguments to their defaults.
    public static String percentEncodeWith(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed, int mask) {
        boolean allowUnicode = false;
        if ((mask & 1) != 0) {
            pos = 0;
        }

        if ((mask & 2) != 0) {
            limit = input.length();
        }

        if ((mask & 8) != 0) {
            alreadyEncoded = false;
        }

        if ((mask & 0x10) != 0) {
            strict = false;
        }

        if ((mask & 0x40) == 0) {
            allowUnicode = unicodeAllowed;
        }

        int index = pos;
        while (index < limit) {
            int codePoint = input.codePointAt(index);
            // A code point is kept as-is only if all of these hold: it is at least 32 and not 127;
            // it is ASCII or Unicode is allowed; it is not in encodeSet; a '%' also needs
            // alreadyEncoded and either no strict check or a valid escape after it; and it is not
            // a '+' read as space.
            if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || allowUnicode) && !Strings.contains(encodeSet, (char) codePoint)
                    && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(input, index, limit))) && (codePoint != 43 || !plusIsSpace)) {
                index += Character.charCount(codePoint);
                continue;
            }

            // The unchanged prefix is copied, the rest is encoded code point by code point.
            DataBuffer out = new DataBuffer();
            out.writeSubstring(input, pos, index);
            DataBuffer utf8Buffer = null;
            int current;
            for (; index < limit; index += Character.charCount(current)) {
                current = input.codePointAt(index);
                // When alreadyEncoded is set, tab, line feed, form feed and carriage return are
                // dropped from the output entirely.
                if (!alreadyEncoded || current != 9 && current != 10 && current != 12 && current != 13) {
                    // encodeSet is compared by reference, so a space becomes "+" only when the
                    // caller passes this same string constant; any other set encodes it as %20.
                    if (current == 32 && encodeSet == " !\"#$&'()+,/:;<=>?@[\\]^`{|}~") {
                        out.writeString("+");
                    } else if (current == 43 && plusIsSpace) {
                        String plusText;
                        // An already-encoded '+' is kept; otherwise it is written as %2B so that
                        // decoding with plusIsSpace cannot turn it into a space.
                        if (alreadyEncoded) {
                            plusText = "+";
                        } else {
                            plusText = "%2B";
                        }

                        out.writeString(plusText);
                    } else if (current >= 32 && current != 127 && (current < 128 || allowUnicode)
                            && !Strings.contains(encodeSet, (char) current) && (current != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(input, index, limit)))) {
                        out.writeCodePoint(current);
                    } else {
                        // The byte buffer is created on first need and reused, and each byte it
                        // yields for the code point becomes three characters. Example: byte 0xC3
                        // gives 0xC3 >> 4 = 12, which is 'C', and 0xC3 & 0xF = 3, which is '3', so
                        // the output is "%C3".
                        if (utf8Buffer == null) {
                            utf8Buffer = new DataBuffer();
                        }

                        utf8Buffer.writeCodePoint(current);

                        while (!utf8Buffer.exhausted()) {
                            byte num = utf8Buffer.readByte();
                            out.writeByte(37);
                            out.writeByte(hexDigits[(num & 0xff) >> 4 & 0xf]);
                            out.writeByte(hexDigits[num & 0xf]);
                        }
                    }
                }
            }

            return out.readString();
        }

        // No code point needed changing, so the range is returned without building a buffer.
        return input.substring(pos, limit);
    }

    public static final boolean isPercentEncodedAt(String input, int pos, int limit) {
        // Both hex digits must lie inside the range: "%2F" at pos 0 passes only when limit is at
        // least 3.
        int end = pos + 2;
        return end < limit && input.charAt(pos) == '%' && CommonUtils.parseHexDigit(input.charAt(pos + 1)) != -1 && CommonUtils.parseHexDigit(input.charAt(end)) != -1;
    }

    // Bits of mask reset the matching arguments to their defaults; bit 4 turns off '+' as space.
    public static String percentDecode(String input, int pos, int limit, int mask) {
        if ((mask & 1) != 0) {
            pos = 0;
        }

        if ((mask & 2) != 0) {
            limit = input.length();
        }

        boolean plusIsSpace;
        if ((mask & 4) == 0) {
            plusIsSpace = true;
        } else {
            plusIsSpace = false;
        }

        int index = pos;
        while (index < limit) {
            char c = input.charAt(index);
            if (c != '%' && (c != '+' || !plusIsSpace)) {
                index++;
                continue;
            }

            DataBuffer out = new DataBuffer();
            out.writeSubstring(input, pos, index);

            while (index < limit) {
                int codePoint = input.codePointAt(index);
                int end;
                // A valid escape becomes one byte, so "%41" gives 4 * 16 + 1 = 65, and the index
                // moves past all three characters. A '%' that lacks two hex digits before limit is
                // copied literally.
                if (codePoint == 37 && (end = index + 2) < limit) {
                    int high = CommonUtils.parseHexDigit(input.charAt(index + 1));
                    int low = CommonUtils.parseHexDigit(input.charAt(end));
                    if (high != -1 && low != -1) {
                        out.writeByte((high << 4) + low);
                        index = Character.charCount(codePoint) + end;
                        continue;
                    }
                } else if (codePoint == 43 && plusIsSpace) {
                    out.writeByte(32);
                    index++;
                    continue;
                }

                out.writeCodePoint(codePoint);
                index += Character.charCount(codePoint);
            }

            return out.readString();
        }

        return input.substring(pos, limit);
    }

    static {
        hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    }
}
