package app.documents

import androidx.lifecycle.ViewModel

/** View model the WhatsApp Business host keeps in the activity's store; it holds no state. */
class BusinessStatusViewModel : ViewModel()
