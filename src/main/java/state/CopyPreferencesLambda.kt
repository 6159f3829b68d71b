/*
 * Builds a fresh PreferencesState that is not yet ready and holds a copy of the current
 * preferences map, runs the suspend action on that copy, then returns it.
 */
package state

import java.util.Collections
import java.util.LinkedHashMap

internal class CopyPreferencesLambda(
    private val action: suspend (PreferencesState) -> Unit
) {
    suspend operator fun invoke(state: PreferencesBase): PreferencesState {
        val currentState = state as PreferencesState
        val newState = PreferencesState(LinkedHashMap(Collections.unmodifiableMap(currentState.preferences)), false)
        action(newState)
        return newState
    }
}
