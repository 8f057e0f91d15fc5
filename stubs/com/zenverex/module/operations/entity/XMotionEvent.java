/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the controller motion event the
 * echo module hands to its command engine. */
package com.zenverex.module.operations.entity;

public class XMotionEvent {
}
