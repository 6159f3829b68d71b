package app.status;

/**
 * c returns owner.O().d() for every kind, so the value of kind never changes the result.
 */
public final class LazyValueSupplier extends id.i_2 implements hd.a_2 {
    public final int kind;
    public final i1.a0_2 owner;

    public LazyValueSupplier(i1.a0_2 componentOwner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = componentOwner;
    }

    public final m1.c_2 fromActivity() {
        return this.owner.O().d();
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return fromActivity();
            case 1:
                return fromActivity();
            case 2:
                return fromActivity();
            default:
                return fromActivity();
        }
    }
}
