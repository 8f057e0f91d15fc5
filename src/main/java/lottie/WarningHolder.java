package lottie;

import java.util.HashSet;

/** The messages LottieLog has already warned about. */
public final class WarningHolder {
    public static final HashSet<String> warnings = new HashSet<>();
}
