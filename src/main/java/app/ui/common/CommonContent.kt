@file:JvmName("CommonContent")

package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The contents that AnalyzeBarLambda and DisplayLabelLambda put into the display composables'
// surfaces; the Java lambdas call these with their composer.

/** The caption's message inside its surface. */
@Composable
fun analyzeBar(message: String) {
    Text(message, Modifier.padding(16.dp), color = Color.Black, fontSize = 13.sp)
}

/** The app's icon (when it could be loaded) and its label in one row. */
@Composable
fun displayLabel(icon: ImageBitmap?, label: String, pkg: String) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Image(icon, pkg, Modifier.size(24.dp))
            Spacer(Modifier.width(12.dp))
        }
        Text(label, fontSize = 16.sp)
    }
}
