/*
 * Immutable reading of a game's health: a float temperature plus integer fps, CPU load, GPU load
 * and memory figures. Equality, hashing and toString use all five values in declaration order.
 */
package app.performance.settings;


public final class GameHealth {
    public final float temperature;
    public final int fps;
    public final int cpuLoad;
    public final int gpuLoad;
    public final int memory;

    public GameHealth(float temperature, int fps, int cpuLoad, int gpuLoad, int memory) {
        this.temperature = temperature;
        this.fps = fps;
        this.cpuLoad = cpuLoad;
        this.gpuLoad = gpuLoad;
        this.memory = memory;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameHealth)) {
            return false;
        }
        GameHealth gameHealth = (GameHealth) obj;
        // Float.compare rather than == makes two NaN temperatures equal and 0.0f differ from
        // -0.0f. This matches Float.hashCode, so equal objects hash alike.
        if (Float.compare(this.temperature, gameHealth.temperature) != 0) {
            return false;
        }
        if (this.fps != gameHealth.fps) {
            return false;
        }
        if (this.cpuLoad != gameHealth.cpuLoad) {
            return false;
        }
        if (this.gpuLoad != gameHealth.gpuLoad) {
            return false;
        }
        return this.memory == gameHealth.memory;
    }

    public final int hashCode() {
        // The float bits of temperature seed the hash. fps, cpuLoad, gpuLoad and memory are then
        // each added after the running total is multiplied by 31.
        return Integer.hashCode(this.memory) + ((((((Float.hashCode(this.temperature) * 31) + Integer.hashCode(this.fps)) * 31) + Integer.hashCode(this.cpuLoad)) * 31) + Integer.hashCode(this.gpuLoad)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GameHealth(temperature=");
        sb.append(this.temperature);
        sb.append(", fps=");
        sb.append(this.fps);
        sb.append(", cpuLoad=");
        sb.append(this.cpuLoad);
        sb.append(", gpuLoad=");
        sb.append(this.gpuLoad);
        sb.append(", memory=");
        return sb.append(this.memory).append(")").toString();
    }
}
