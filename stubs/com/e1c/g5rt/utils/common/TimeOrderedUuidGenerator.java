// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.utils.common;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Time-ordered UUIDs (version 7): milliseconds since the epoch first, then random bits.
 */
public final class TimeOrderedUuidGenerator
{
    private static final SecureRandom RANDOM = new SecureRandom();

    public static UUID generate()
    {
        long high = (System.currentTimeMillis() << 16) | 0x7000L | (RANDOM.nextInt() & 0x0FFFL);
        long low = (RANDOM.nextLong() & 0x3FFFFFFFFFFFFFFFL) | 0x8000000000000000L;
        return new UUID(high, low);
    }
}
