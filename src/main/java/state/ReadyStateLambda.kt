/*
 * Runs the suspend action on a state, then marks the resulting PreferencesState ready before
 * returning it.
 */
package state

internal class ReadyStateLambda(
    private val action: suspend (PreferencesBase) -> PreferencesBase
) {
    suspend operator fun invoke(state: PreferencesBase): PreferencesBase {
        val newState = action(state)
        (newState as PreferencesState).ready.set(true)
        return newState
    }
}
