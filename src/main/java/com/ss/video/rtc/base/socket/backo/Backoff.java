package com.ss.video.rtc.base.socket.backo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 *
 * Backoff class is a naive counter used to increment response times exponentially given a number of attempts.
 * <p>
 * Simple usage example:
 * <pre>{@code
 * Backoff backoff = new Backoff();
 * backoff.nextDelay(); // 100, first step
 * backoff.nextDelay(); // 200, second step
 * backoff.nextDelay(); // 400, third step
 * backoff.nextDelay(); // 800, fourth step
 * ...
 * backoff.reset(); // reset steps
 * backoff.nextDelay(); // 100, first step on reset
 * }</pre>
 */

public class Backoff {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long baseDelay = 100L;
    private long maxDelay = 10000L;
    private int multiplier = 2;
    private int attempts;
    /**
     * Zero by default, which makes delays deterministic.
     */
    private double jitter;

    /**
     * Return next delay value.
     *
     * @return delay
     */
    public long nextDelay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39979);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // BigInteger avoids overflow. The call with attempts = 3 gives 100 * 2^3 = 800, then
        // attempts becomes 4.
        BigInteger delay = BigInteger.valueOf(baseDelay).multiply(BigInteger.valueOf(multiplier).pow(attempts++));

        // deviation = rand * jitter * delay, truncated. For delay 800, jitter 0.5 and rand 0.37,
        // floor(3.7) = 3 is odd, so 148 is added and the result is 948.
        if (jitter != 0) {
            double rand = Math.random();
            BigInteger deviation = BigDecimal.valueOf(rand).multiply(BigDecimal.valueOf(jitter))
                    .multiply(new BigDecimal(delay)).toBigInteger();
            // parity of the first decimal digit picks whether the jitter is subtracted or added
            if ((((int) Math.floor(rand * 10)) & 1) == 0) {
                delay = delay.subtract(deviation);
            } else {
                delay = delay.add(deviation);
            }
        }

        // The cap applies after jitter. With the defaults, from attempts = 7 (12800) on, the
        // result is 10000 unless jitter subtracts.
        return delay.min(BigInteger.valueOf(maxDelay)).longValue();
    }

    /**
     * Reset attempts.
     */
    public void reset() {
        // Only the attempt count is reset; the delay, cap and jitter settings stay.
        attempts = 0;
    }

    /**
     * Set base delay
     *
     * @param baseDelay new value for base delay, in milliseconds
     */
    public Backoff setBaseDelay(long baseDelay) {
        this.baseDelay = baseDelay;
        return this;
    }

    /**
     * Set max delay
     *
     * @param maxDelay new value for max delay, in milliseconds
     */
    public Backoff setMaxDelay(long maxDelay) {
        this.maxDelay = maxDelay;
        return this;
    }

    /**
     * Set jitter (randomness)
     *
     * @param jitter 0 <= jitter <= 1 (e.g. 0.25 adds up to 25% change)
     */
    public Backoff setJitter(double jitter) {
        this.jitter = jitter;
        return this;
    }

    /**
     * Get attempt times
     */
    public int getAttempts() {
        return attempts;
    }
}
