/*
 * Abstract modifier node base that exposes one shared static Key instance.
 */
package app.border;

import y0.v0_2;

public abstract class NodeBase extends androidx.compose.ui.Modifier.Node implements v0_2 {
    public static final Key INSTANCE = new Key();
}
