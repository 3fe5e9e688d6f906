package app.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

/**
 * The app's own static helpers.
 * Address check and shortening, the current time, date and number formatting, and the
 * MD5 key derived from a string (the AES key of the "HTTP_APPHASH" answers).
 */
public final class WalletUtils {

    /** A MetaCoin address: "MT" followed by 44 hex digits (40 of the account, 4 of the check). */
    public static final String ADDRESS_PREFIX = "MT";
    public static final int ADDRESS_LENGTH = 46;

    private WalletUtils() {
    }

    /** Shortens an address for display: the first 8 and the last 8 characters. */
    public static String shortAddress(String address) {
        if (address == null || address.length() <= 19) {
            return address;
        }
        return address.substring(0, 8) + "..." + address.substring(address.length() - 8);
    }

    /** Whether the text is a MetaCoin address. */
    public static boolean isAddress(String address) {
        if (address == null || address.length() != ADDRESS_LENGTH || !address.startsWith(ADDRESS_PREFIX)) {
            return false;
        }
        for (int i = ADDRESS_PREFIX.length(); i < address.length(); i++) {
            if (Character.digit(address.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    /** Now, in epoch seconds. */
    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /** The date of an epoch-seconds time, in the device's date format. */
    public static String formatDate(Context context, long seconds) {
        return android.text.format.DateFormat.getMediumDateFormat(context).format(new Date(seconds * 1000L));
    }

    /** The date and time of an epoch-seconds time, in the device's formats. */
    public static String formatDateTime(Context context, long seconds) {
        Date date = new Date(seconds * 1000L);
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /** Lowercase hex MD5 of the UTF-8 bytes of the text (32 characters). */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Groups the integer part of a number string by thousands ("1234567.5" gives "1,234,567.5").
     * Text that is not a number comes back unchanged.
     */
    public static String groupThousands(String number) {
        if (number == null) {
            return "";
        }
        int start = number.startsWith("-") || number.startsWith("+") ? 1 : 0;
        int point = number.indexOf('.');
        int end = point < 0 ? number.length() : point;
        if (end - start <= 0) {
            return number;
        }
        for (int i = start; i < number.length(); i++) {
            if (i != point && !Character.isDigit(number.charAt(i))) {
                return number;
            }
        }
        StringBuilder sb = new StringBuilder(number.substring(0, start));
        for (int i = start; i < end; i++) {
            if (i > start && (end - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(number.charAt(i));
        }
        return sb.append(number.substring(end)).toString();
    }

    /**
     * Formats a decimal with thousands grouping. A scale of -1 keeps the value as it is;
     * otherwise it is cut down to at most that many decimals and trailing zeros are dropped.
     */
    public static String formatDecimal(BigDecimal value, int scale) {
        if (scale >= 0) {
            value = value.setScale(scale, RoundingMode.DOWN);
            value = value.signum() == 0 ? BigDecimal.ZERO : value.stripTrailingZeros();
        }
        return groupThousands(value.toPlainString());
    }

    /** Formats an amount string of a token with the given decimals (-1: as it is), like w. */
    public static String formatAmount(int decimals, String amount) {
        if (amount == null || amount.isEmpty()) {
            return "0";
        }
        try {
            return formatDecimal(new BigDecimal(amount), decimals);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** An amount, grouped, with its integer part in the first colour and its fraction in the second. */
    public static CharSequence colorAmount(String amount, int integerColor, int fractionColor) {
        String text = groupThousands(amount == null ? "" : amount);
        SpannableString spannable = new SpannableString(text);
        int point = text.indexOf('.');
        int end = point < 0 ? text.length() : point;
        spannable.setSpan(new ForegroundColorSpan(integerColor), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (end < text.length()) {
            spannable.setSpan(new ForegroundColorSpan(fractionColor), end, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
