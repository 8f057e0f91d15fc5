/*
 * On any error, posts the SaveIdle.idle side effect and ignores the throwable.
 */
package app.melnevo

import org.orbitmvi.orbit.syntax.Syntax

class ErrorLambda(private val syntax: Syntax<GameListState, Any>) {
    suspend fun invoke(error: Throwable) {
        syntax.postSideEffect(SaveIdle.idle)
    }
}
