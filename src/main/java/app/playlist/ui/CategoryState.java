package app.playlist.ui;

import java.util.Set;

public final class CategoryState {
    public final Set categories;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onChange;

    public CategoryState(Set categories, boolean enabled, kotlin.jvm.functions.Function0 onChange) {
        // Throws NullPointerException when onChange is null. The set is stored without any such
        // check.
        onChange.getClass();
        this.categories = categories;
        this.enabled = enabled;
        this.onChange = onChange;
    }
}
