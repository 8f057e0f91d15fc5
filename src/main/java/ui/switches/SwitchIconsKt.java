package ui.switches;

import Q.o_2;

import android.content.Context;

import painter.DrawableLoader;

import z0.G_2;

public final class SwitchIconsKt {
    /**
     * The drawables load only when composer.J() returns Q.k_2.a, and otherwise the stored
     * SwitchIcons is returned. The Context is never compared, so a changed Context does not reload
     * them.
     */
    public static final SwitchIcons loadIcons(o_2 composer) {
        composer.S(629697969);
        Context context = (Context) composer.j(G_2.b);
        composer.S(1849434622);
        Object rememberedValue = composer.J();
        if (rememberedValue == Q.k_2.a) {
            // The nine IDs are positional, so reordering them changes which SwitchIcons field
            // receives which drawable.
            rememberedValue = new SwitchIcons(
                    DrawableLoader.loadDrawable(context, 2131231424),
                    DrawableLoader.loadDrawable(context, 2131231422),
                    DrawableLoader.loadDrawable(context, 2131231423),
                    DrawableLoader.loadDrawable(context, 2131231421),
                    DrawableLoader.loadDrawable(context, 2131231414),
                    DrawableLoader.loadDrawable(context, 2131231412),
                    DrawableLoader.loadDrawable(context, 2131231413),
                    DrawableLoader.loadDrawable(context, 2131231411),
                    DrawableLoader.loadDrawable(context, 2131231428)
            );
            composer.b0(rememberedValue);
        }
        SwitchIcons icons = (SwitchIcons) rememberedValue;
        composer.q(false);
        composer.q(false);
        return icons;
    }
}
