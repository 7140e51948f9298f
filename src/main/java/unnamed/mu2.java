package unnamed;

import com.google.android.material.transition.FadeProvider;
import com.google.android.material.transition.ScaleProvider;
import com.google.android.material.transition.VisibilityAnimatorProvider;

public final class mu2 extends MaterialVisibility<ScaleProvider> {

    public static final float x1 = 0.85F;

    public final boolean w1;

    public mu2(boolean flag) {
        // Static helpers build the super arguments, since instance fields cannot be used before
        // super() returns.
        super(V0(flag), W0());
        this.w1 = flag;
    }

    public boolean X0() {
        return w1;
    }

    public static ScaleProvider V0(boolean flag) {
        var cfg = new ScaleProvider(flag);
        cfg.setOutgoingEndScale(x1);
        cfg.setIncomingStartScale(x1);
        return cfg;
    }

    public static VisibilityAnimatorProvider W0() {
        return new FadeProvider();
    }
}
