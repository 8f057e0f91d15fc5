/*
 * Captures the generic Queue of IncidentInfo type so that Gson can read and write the incident
 * log.
 */
package app.soltezo.feature;

import app.state3.IncidentInfo;

import com.google.gson.reflect.TypeToken;

import java.util.Queue;

public final class QueueTypeToken extends TypeToken<Queue<IncidentInfo>> {
}
