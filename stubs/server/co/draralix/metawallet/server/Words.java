// Stand-in for the app's backend (not the real service): the recovery-phrase words and the
// address, key and id derivation of the stand-in server's ledger.
package co.draralix.metawallet.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/** A small word list for 12-word phrases, and the hashes that turn a phrase into addresses. */
final class Words {

    static final List<String> LIST = Arrays.asList(
            "acid", "acorn", "actor", "album", "amber", "anchor", "angle", "apple",
            "arrow", "atlas", "badge", "bamboo", "banner", "basket", "beach", "berry",
            "bicycle", "blanket", "bottle", "bridge", "bronze", "bucket", "cabin", "cactus",
            "camel", "candle", "canyon", "carbon", "castle", "cedar", "chalk", "cherry",
            "circle", "cliff", "cloud", "clover", "comet", "copper", "coral", "cotton",
            "crane", "crystal", "daisy", "delta", "desert", "dolphin", "dragon", "eagle",
            "ember", "engine", "falcon", "feather", "fern", "flame", "forest", "fossil",
            "galaxy", "garden", "ginger", "glacier", "granite", "harbor", "hazel", "helmet",
            "honey", "horizon", "island", "ivory", "jacket", "jasmine", "jungle", "kettle",
            "kiwi", "ladder", "lagoon", "lantern", "lemon", "lily", "magnet", "maple",
            "marble", "meadow", "meteor", "mint", "mirror", "monkey", "needle", "nectar",
            "oasis", "olive", "orbit", "orchid", "otter", "paddle", "panda", "pebble",
            "pepper", "piano", "pilot", "planet", "plum", "pocket", "prism", "quartz",
            "rabbit", "radar", "raven", "ribbon", "river", "rocket", "saddle", "salmon",
            "sapphire", "shadow", "silver", "spiral", "spruce", "summit", "tiger", "timber",
            "topaz", "tulip", "tunnel", "velvet", "violet", "walnut", "willow", "zebra");

    private static final SecureRandom RANDOM = new SecureRandom();

    private Words() {
    }

    /** A new phrase of 12 random words from LIST. */
    static String[] newPhrase() {
        String[] words = new String[12];
        for (int i = 0; i < 12; i++) {
            words[i] = LIST.get(RANDOM.nextInt(LIST.size()));
        }
        return words;
    }

    /** The 12 words of a phrase when each is in LIST, else null. */
    static String[] parse(String phrase) {
        if (phrase == null) {
            return null;
        }
        String[] words = phrase.trim().toLowerCase().split("\\s+");
        if (words.length != 12) {
            return null;
        }
        for (String w : words) {
            if (!LIST.contains(w)) {
                return null;
            }
        }
        return words;
    }

    /** The address of wallet number index on a server: "MT", 40 hex digits, 4 hex check digits. */
    static String address(String phrase, int server, int index) {
        String body = sha256(phrase + "|" + server + "|" + index).substring(0, 40);
        return "MT" + body + sha256(body).substring(0, 4);
    }

    /** The private key of that wallet (64 hex digits). */
    static String privateKey(String phrase, int server, int index) {
        return sha256("key|" + phrase + "|" + server + "|" + index);
    }

    /** Whether text is an address whose check digits match its 40 hex digits. */
    static boolean isAddress(String text) {
        if (text == null || text.length() != 46 || !text.startsWith("MT")) {
            return false;
        }
        String body = text.substring(2, 42).toLowerCase();
        if (!body.matches("[0-9a-f]{40}")) {
            return false;
        }
        return sha256(body).substring(0, 4).equalsIgnoreCase(text.substring(42));
    }

    /** Random lowercase hex digits: 40 for item and order ids, 64 for transaction ids. */
    static String randomHex(int digits) {
        byte[] bytes = new byte[(digits + 1) / 2];
        RANDOM.nextBytes(bytes);
        return hex(bytes).substring(0, digits);
    }

    static String sha256(String text) {
        return digest("SHA-256", text);
    }

    static String md5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
