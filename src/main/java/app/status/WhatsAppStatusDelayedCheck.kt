/*
 * Only suspends the caller for two seconds and touches no fragment state.
 */
package app.status

import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment

suspend fun `WhatsAppStatusDelayedCheck`(fragment: WhatsAppStatusFragment){
    kotlinx.coroutines.delay(2000)
}
