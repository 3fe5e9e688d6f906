/*
 * Checks NetworkUtils' mappings between server types, server ids and network names, including what
 * each mapping returns for values it does not know.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Server type (1 unknown, 2 MainNet, 3 TestNet) against server id (1 MainNet, 5 TestNet), both ways;
 * each mapping also takes a value already of the kind it returns.
 */
public class NetworkUtilsTest {

    @Test
    public void serverTypeToServerId() {
        assertEquals(1, NetworkUtils.toServerId(2));
        assertEquals(5, NetworkUtils.toServerId(3));
        assertEquals(1, NetworkUtils.toServerId(1));
        assertEquals(5, NetworkUtils.toServerId(5));
        // A value that is neither a known type nor a known id maps to 0.
        assertEquals(0, NetworkUtils.toServerId(4));
        assertEquals("1", NetworkUtils.getServer(2));
        assertEquals("5", NetworkUtils.toServerName(3));
    }

    @Test
    public void serverIdToServerType() {
        assertEquals(2, NetworkUtils.toNetwork(1));
        assertEquals(3, NetworkUtils.toNetwork(5));
        // Id 0 maps to the unknown type 1.
        assertEquals(1, NetworkUtils.toNetwork(0));
        assertEquals(2, NetworkUtils.toNetwork(2));
        assertEquals(3, NetworkUtils.toNetwork(3));
        // For both known types, the round trip from type to id and back gives the same type.
        for (int type = 2; type <= 3; type++) {
            assertEquals(type, NetworkUtils.toNetwork(NetworkUtils.toServerId(type)));
        }
    }

    @Test
    public void networkNamesBothWays() {
        assertEquals("MainNet", NetworkUtils.networkName(2));
        assertEquals("TestNet", NetworkUtils.networkName(3));
        assertEquals(2, NetworkUtils.parse("MainNet"));
        assertEquals(3, NetworkUtils.parse("TestNet"));
        // Name parsing is case-sensitive: "mainnet" and the empty string both give the unknown
        // type 1.
        assertEquals(1, NetworkUtils.parse("mainnet"));
        assertEquals(1, NetworkUtils.parse(""));
        // parse also has an int form, and parse(1) gives a value that format writes as "MainNet".
        assertEquals("MainNet", NetworkUtils.format(NetworkUtils.parse(1)));
    }
}
