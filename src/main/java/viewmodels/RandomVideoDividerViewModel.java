package viewmodels;

import androidx.lifecycle.ViewModel;

/** Activity-scoped view model the WhatsApp status host obtains; it holds no state. */
public final class RandomVideoDividerViewModel extends ViewModel {
}
