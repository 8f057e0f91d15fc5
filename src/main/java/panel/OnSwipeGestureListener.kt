package panel

/**
 * Listener for swipes on a SwipeGestureConstraintLayout.
 */
interface OnSwipeGestureListener
