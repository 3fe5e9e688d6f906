/*
 * Hands the calling thread's ThreadLocalRandom to PlatformRandomBase as its Random, after checking
 * that the value is non-null.
 */
package app.random;

import intrinsics.NullChecks;

import rng.PlatformRandomBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends PlatformRandomBase {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        NullChecks.checkExpressionNotNull(current, "current(...)");
        return current;
    }
}
