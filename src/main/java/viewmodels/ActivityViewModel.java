package viewmodels;

import androidx.lifecycle.ViewModel;

/** View model the WhatsApp image page keeps in the activity's store; it holds no state. */
public final class ActivityViewModel extends ViewModel {
}
