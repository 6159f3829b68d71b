package companions;

/** Companion holder of the saved-files pages; mode tells GridSpanLookup which page's adapter to ask. */
public final class FragmentCompanion {
    public final int mode;

    public FragmentCompanion(int mode, int marker) {
        this.mode = mode;
    }
}
