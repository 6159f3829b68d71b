package app.status;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * invoke returns the activity's default view-model factory for every kind, so the value of kind
 * never changes the result. It is the factory producer of the activity-scoped view model lazies.
 */
public final class LazyValueSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Fragment owner;

    public LazyValueSupplier(Fragment componentOwner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = componentOwner;
    }

    public final ViewModelProvider.Factory fromActivity() {
        return this.owner.requireActivity().getDefaultViewModelProviderFactory();
    }

    @Override
    public final Object invoke() {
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
