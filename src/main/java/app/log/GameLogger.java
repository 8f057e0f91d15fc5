package app.log;

/**
 * The logger that GameLog creates once and writes through.
 */
public interface GameLogger {
}
