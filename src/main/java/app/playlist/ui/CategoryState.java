package app.playlist.ui;

import java.util.Set;

public final class CategoryState {
    public final Set categories;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onChange;

    public CategoryState(Set set, boolean z, kotlin.jvm.functions.Function0 function0) {
        // Throws NullPointerException when function0 is null. The set is stored without any such
        // check.
        function0.getClass();
        this.categories = set;
        this.enabled = z;
        this.onChange = function0;
    }
}
