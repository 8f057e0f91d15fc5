@file:JvmName("LabelComposable")

package app.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A one-line text label (the body of ViewLambda kind 1). */
@Composable
fun Label(text: String) {
    Text(text)
}
