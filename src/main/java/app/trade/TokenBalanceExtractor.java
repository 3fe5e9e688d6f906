/*
 * Maps a TokenLock to its unlock date as a long; any other argument type throws
 * ClassCastException.
 */
package app.trade;

import app.model.TokenLock;

import java.util.function.ToLongFunction;

public final class TokenBalanceExtractor implements ToLongFunction {
  @Override
  public final long applyAsLong(Object o) {
    return ((TokenLock) o).getUnlockDate();
  }
}
