package app.component;

import app.pellelor.PelleLorHolder;
import app.pellelor.PelleLorProvider;
import app.dalrovel.flow.FlowCallbacks;
import app.dalrovel.flow.DalroVelManager;

/**
 * Stores only the AppComponent it is given. The class declares no methods of its own.
 */
public final class ComponentHolder implements 
    DalroVelManager, 
    FlowCallbacks, 
    PelleLorProvider,
    PelleLorHolder,
    O6.b_2,
    dagger.hilt.internal.GeneratedComponent {

  public final AppComponent component;

  public ComponentHolder(AppComponent component) {
    this.component = component;
  }
}
