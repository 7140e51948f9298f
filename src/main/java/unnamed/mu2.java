package unnamed;

public final class mu2 extends fv2<tk4> {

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

    public static tk4 V0(boolean flag) {
        var cfg = new tk4(flag);
        cfg.m(x1);
        cfg.l(x1);
        return cfg;
    }

    public static iz5 W0() {
        return new ue1();
    }
}
