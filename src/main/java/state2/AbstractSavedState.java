/*
 * Base for Parcelable saved state that carries a parent superState, with EMPTY_STATE as the marker
 * for having none. Writing stores superState as it is. Reading turns a null back into EMPTY_STATE,
 * and the Parcelable constructor turns EMPTY_STATE into null.
 */
package state2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import l.g3_2;

public abstract class AbstractSavedState implements Parcelable {
    public final Parcelable superState;
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

    /**
     * Constructor used to make the EMPTY_STATE singleton
     */
    public AbstractSavedState() {
        superState = null;
    }

    public AbstractSavedState(@NonNull Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null read from the parcel becomes EMPTY_STATE, so this field is never null after this
        // constructor.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    /**
     * Create a new instance of this class.
     *
     * @param superState Parcelable instance returned by View#onSaveInstanceState()
     */
    public AbstractSavedState(@NonNull Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Passing EMPTY_STATE stores null, so a state built from it writes a null parcelable.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    @Override
    public final int describeContents() {
        // Zero declares no special objects, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }

    public static final Creator<AbstractSavedState> CREATOR = new g3_2(3);
}
