package app.boost;

import diagnostics.Logger;
import numeric.LeastSquares;
import velocity.Movement;
import velocity.Strategy;

/**
 * The library-copy members R8 merged into VelocityTracker (a one-dimensional velocity tracker),
 * moved here unchanged; excluded from the build.
 */
final class VelocityTrackerLibraryCases {

    public final Strategy lazyA;
    public final int minSampleCount;
    public final Movement[] lazyB;
    public final float[] lazyC;
    public final float[] lazyD;
    public final float[] lazyE;
    public int lazyZ;

    // Samples are kept in a ring buffer of 20 entries; lazyZ points at the newest one
    public void addMovement(float value, long time) {
        // The index moves before the write, so the oldest slot is overwritten; 19 wraps to 0.
        int wrappedIndex = (this.lazyZ + 1) % 20;
        this.lazyZ = wrappedIndex;
        Movement[] movements = (Movement[]) this.lazyB;
        Movement movement = movements[wrappedIndex];
        // A slot's Movement is created once and reused after that, so adding a sample allocates
        // only on the first pass.
        if (movement == null) {
            Movement newMovement = new Movement();
            newMovement.eventTime = time;
            newMovement.position = value;
            movements[wrappedIndex] = newMovement;
        } else {
            movement.eventTime = time;
            movement.position = value;
        }
    }

    public float getVelocity(float maxVelocity) {
        // A non-positive maximum only logs a warning; with 0, any result is clamped to 0.
        if (!(maxVelocity > 0.0f)) {
            Logger.warn("maximumVelocity should be a positive value. You specified=" + maxVelocity);
        }
        Strategy strategy = (Strategy) this.lazyA;
        float[] weights = (float[]) this.lazyC;
        float[] values = (float[]) this.lazyD;
        int index = this.lazyZ;
        Movement[] movements = (Movement[]) this.lazyB;
        Movement newestMovement = movements[index];
        float result = 0.0f;
        if (newestMovement != null) {
            int count = 0;
            Movement previousMovement = newestMovement;
            // Walk backwards from the newest sample until the history is too old or has a gap
            do {
                Movement next = movements[index];
                if (next == null) {
                    break;
                }
                // dt is this sample's age relative to the newest one.
                float dt = (float) (newestMovement.eventTime - next.eventTime);
                float dx = (float) Math.abs(next.eventTime - previousMovement.eventTime);
                // For Lsq2 the gap check compares neighbouring samples; for other strategies it
                // compares each sample with the newest.
                previousMovement = (strategy != Strategy.Lsq2) ? newestMovement : next;
                // Stops at a sample older than 100 or after a gap wider than 40, in the caller's
                // time units.
                if (dt > 100.0f || dx > 40.0f) {
                    break;
                }
                // weights holds positions and values holds negated ages: 0 for the newest,
                // negative for older ones.
                weights[count] = next.position;
                values[count] = -dt;
                // Stepping back from slot 0 continues at slot 19.
                if (index == 0) {
                    index = 20;
                }
                index--;
            } while (++count < 20);
            // Fewer usable samples than minSampleCount gives 0.
            if (count >= this.minSampleCount) {
                switch (strategy.ordinal()) {
                    case 0:
                        result = 0.0f;
                        try {
                            float[] coeffs = (float[]) this.lazyE;
                            // coeffs[1] is taken as the velocity; if the solver throws
                            // IllegalArgumentException, the result stays 0.
                            LeastSquares.solve(values, weights, count, coeffs);
                            result = coeffs[1];
                            break;
                        } catch (IllegalArgumentException e) {
                            break;
                        }
                    case 1: {
                        // Goes from oldest to newest, summing signed energy. Example: position 0
                        // at age 10 and 5 at age 0 give vel (0-5)/(-10-0) = 0.5, sum 0.25, halved
                        // to 0.125, result sqrt(0.25) = 0.5.
                        int lastIdx = count - 1;
                        float prevTime = values[lastIdx];
                        int i = lastIdx;
                        float sum = 0.0f;
                        while (i > 0) {
                            int prevIdx = i - 1;
                            float t = values[prevIdx];
                            // Equal timestamps are skipped to avoid dividing by zero.
                            if (prevTime != t) {
                                float dtime = prevTime - t;
                                float vel = (weights[i] - weights[prevIdx]) / dtime;
                                float sign = Math.signum(sum);
                                float mag = (float) Math.sqrt(Math.abs(sum) * 2);
                                sum += (Math.abs(vel) * (vel - (sign * mag)));
                                if (i == lastIdx) {
                                    sum *= 0.5f;
                                }
                            }
                            i--;
                            prevTime = t;
                        }
                        result = Math.signum(sum) * (float) Math.sqrt(Math.abs(sum) * 2);
                        break;
                    }
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // Scales per-time-unit velocity by 1000; this gives per second when times are
                // milliseconds.
                result *= 1000.0f;
            } else {
                result = 0.0f;
            }
        }
        // A NaN result is reported as 0.
        if (result == 0.0f || Float.isNaN(result)) {
            return 0.0f;
        }
        if (result > 0.0f) {
            return result > maxVelocity ? maxVelocity : result;
        }
        float negMax = -maxVelocity;
        return result < negMax ? negMax : result;
    }

    /**
     * Fixes the strategy to Lsq2. minSampleCount is 3 for ordinal 0 and 2 for ordinal 1. lazyZ
     * starts at 0, so the first sample goes into slot 1.
     */
    public VelocityTrackerLibraryCases() {
        Strategy strategy = Strategy.Lsq2;
        this.lazyA = strategy;
        int ordinal = ((Enum) this.lazyA).ordinal();
        int minimum;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            minimum = 2;
        } else {
            minimum = 3;
        }
        this.minSampleCount = minimum;
        this.lazyB = new Movement[20];
        this.lazyC = new float[20];
        this.lazyD = new float[20];
        this.lazyE = new float[3];
    }
}
