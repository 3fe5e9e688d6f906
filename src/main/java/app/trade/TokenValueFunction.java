/*
 * Maps a ServerInfo to its name; any other input throws ClassCastException.
 */
package app.trade;

import java.util.function.Function;

import app.model.ServerInfo;

public final class TokenValueFunction implements Function
{
    @Override
    public final Object apply(Object in)
    {
        return ((ServerInfo) in).getName();
    }
}
