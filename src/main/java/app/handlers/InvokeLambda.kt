package app.handlers

/** The slider's onValueChangeFinished: calls [action] when there is one (kind 1 is the one case built). */
class InvokeLambda(private val kind: Int, private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
