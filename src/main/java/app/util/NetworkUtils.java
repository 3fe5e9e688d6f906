package app.util;

/**
 * Static mapping between the app's server types and the backend's server ids.
 *
 * A server type (network) is 1 unknown, 2 MainNet, 3 TestNet; the backend and the stored rows
 * name the server by its id: 1 MainNet, 5 TestNet. The "server" request parameter is the id as text.
 * The callers hand either kind to one name, so each mapping takes both: a value already of the kind
 * asked for comes back as it is (1 counts as the MainNet id there).
 */
public class NetworkUtils {

    public static final int TYPE_UNKNOWN = 1;
    public static final int TYPE_MAIN = 2;
    public static final int TYPE_TEST = 3;

    public static final int SERVER_MAIN = 1;
    public static final int SERVER_TEST = 5;

    public static final String NAME_MAIN = "MainNet";
    public static final String NAME_TEST = "TestNet";

    // ---- server type or id -> server id (0 for an unknown value)

    public static int toServerId(int serverType) {
        if (serverType == TYPE_MAIN || serverType == SERVER_MAIN) {
            return SERVER_MAIN;
        }
        if (serverType == TYPE_TEST || serverType == SERVER_TEST) {
            return SERVER_TEST;
        }
        return 0;
    }

    public static int header(int serverType) { return toServerId(serverType); }
    public static int toServerType(int serverType) { return toServerId(serverType); }
    public static int normalize(int serverType) { return toServerId(serverType); }
    public static int serverKey(int serverType) { return toServerId(serverType); }
    public static int getServerKey(int serverType) { return toServerId(serverType); }
    public static int getServerId(int serverType) { return toServerId(serverType); }
    public static int serverCode(int serverType) { return toServerId(serverType); }
    public static int toServerCode(int serverType) { return toServerId(serverType); }
    public static int serverId(int serverType) { return toServerId(serverType); }
    public static int serverIdOf(int serverType) { return toServerId(serverType); }
    public static int serverName(int serverType) { return toServerId(serverType); }
    public static int getApiServer(int serverType) { return toServerId(serverType); }
    public static int getApiNetwork(int serverType) { return toServerId(serverType); }
    public static int toServer(int serverType) { return toServerId(serverType); }
    public static int serverFor(int serverType) { return toServerId(serverType); }

    // ---- server id or type -> server type (1 for an unknown value)

    public static int toNetwork(int serverId) {
        if (serverId == SERVER_MAIN || serverId == TYPE_MAIN) {
            return TYPE_MAIN;
        }
        if (serverId == SERVER_TEST || serverId == TYPE_TEST) {
            return TYPE_TEST;
        }
        return TYPE_UNKNOWN;
    }

    public static int toNetworkId(int serverId) { return toNetwork(serverId); }
    public static int serverType(int serverId) { return toNetwork(serverId); }
    public static int serverTypeOf(int serverId) { return toNetwork(serverId); }
    public static int serverIndex(int serverId) { return toNetwork(serverId); }
    public static int parse(int serverId) { return toNetwork(serverId); }

    // ---- server type -> the "server" request parameter (the server id as text)

    public static String toServerParam(int serverType) {
        return String.valueOf(toServerId(serverType));
    }

    public static String getServer(int serverType) { return toServerParam(serverType); }
    public static String getServerName(int serverType) { return toServerParam(serverType); }
    public static String toServerName(int serverType) { return toServerParam(serverType); }
    public static String getServerParam(int serverType) { return toServerParam(serverType); }
    public static String serverLabel(int serverType) { return toServerParam(serverType); }
    public static String serverParamOf(int serverType) { return toServerParam(serverType); }

    /** A server id given as text ("1", "5") as a number; 0 when it is not one. */
    public static int parseMode(String serverId) {
        try {
            return Integer.parseInt(serverId.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    // ---- server type <-> network name

    /** "MainNet" or "TestNet"; "" for an unknown type. */
    public static String networkName(int serverType) {
        if (serverType == TYPE_MAIN) {
            return NAME_MAIN;
        }
        if (serverType == TYPE_TEST) {
            return NAME_TEST;
        }
        return "";
    }

    public static String networkKey(int serverType) { return networkName(serverType); }
    public static String serverNameOf(int serverType) { return networkName(serverType); }
    public static String format(int serverType) { return networkName(serverType); }

    /** The server type of a network name ("MainNet", "TestNet"); 1 when the name is not known. */
    public static int parse(String networkName) {
        if (NAME_MAIN.equals(networkName)) {
            return TYPE_MAIN;
        }
        if (NAME_TEST.equals(networkName)) {
            return TYPE_TEST;
        }
        return TYPE_UNKNOWN;
    }

    // ---- text helpers

    /** "{i}" for open "{" and close "}": the placeholder that a notice's text replaces. */
    public static String formatPlaceholder(int index, String open, String close) {
        return open + index + close;
    }

    /** Appends the parts to the builder and returns its text. */
    public static String appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
