/*
 * Holds one AppComponent, fixed at construction, in a public final field.
 */
package app.component;

public final class ComponentHolder implements 
    dagger.hilt.internal.GeneratedComponent {

  public final AppComponent component;

  public ComponentHolder(AppComponent component) {
    this.component = component;
  }
}
