@file:JvmName("MaterialDefaults")

package app.boost

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.unit.dp

// Bridges for ConfigValueProvider: material3 defaults whose JVM names Java cannot call.

fun lightColors(): ColorScheme = lightColorScheme()

@OptIn(ExperimentalMaterial3Api::class)
fun rippleConfiguration(): RippleConfiguration = RippleConfiguration()

fun zeroDp(): Any = 0.dp
