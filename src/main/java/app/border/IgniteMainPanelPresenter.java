package app.border;

public abstract class IgniteMainPanelPresenter {
    /**
     * IndicationFactory resolves the node factory from this local through y0.i_2.h.
     */
    public static final Q.x_2 indicationLocal = new Q.x_2(new A6.a_2(1));
}
