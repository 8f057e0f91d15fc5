/*
 * Semantics block that sets role 2 through SemanticsBridges and reports On or Off from the fixed
 * on flag; a null configuration fails the receiver check.
 */
package app.fade;

public final class ToggleSemantics implements kotlin.jvm.functions.Function1 {
   public final boolean on;

   public ToggleSemantics(boolean on) {
      this.on = on;
   }

   @Override
   public final Object invoke(Object value) {
      androidx.compose.ui.semantics.SemanticsConfiguration semantics = (androidx.compose.ui.semantics.SemanticsConfiguration)value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(semantics, "$this$clearAndSetSemantics");
      SemanticsBridges.setRole(semantics, 2);
      androidx.compose.ui.state.ToggleableState state;
      // The state is chosen on each invocation from the constructor flag, never read from a live
      // source.
      if (this.on) {
         state = androidx.compose.ui.state.ToggleableState.On;
      } else {
         state = androidx.compose.ui.state.ToggleableState.Off;
      }

      androidx.compose.ui.semantics.SemanticsPropertiesKt.setToggleableState(semantics, state);
      return kotlin.Unit.INSTANCE;
   }
}
