package app.documents;

/** One row of the language list: flag drawable, shown name and language code. */
public final class LanguageItem {
    public final int iconRes;
    public final String name;
    public final String code;

    public LanguageItem(int iconRes, String name, String code) {
        this.iconRes = iconRes;
        this.name = name;
        this.code = code;
    }
}
