/*
 * Holds a camera state error as an integer code plus an optional cause, with value-style equality
 * and hashing.
 */
package o;

import androidx.camera.core.CameraState;

public final class StateError extends CameraState.StateError {
    private final int code;
    private final Throwable cause;

    public StateError(int i, Throwable th) {
        this.code = i;
        this.cause = th;
    }

    @Override // androidx.camera.core.CameraState.StateError
    public final int getCode() {
        return this.code;
    }

    @Override // androidx.camera.core.CameraState.StateError
    public final Throwable getCause() {
        return this.cause;
    }

    public final String toString() {
        return "StateError{code=" + this.code + ", cause=" + this.cause + "}";
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any CameraState.StateError implementation and compares only code and cause, so
        // an instance of another subclass can compare equal.
        if (!(obj instanceof CameraState.StateError)) {
            return false;
        }
        CameraState.StateError other = (CameraState.StateError) obj;
        if (this.code != other.getCode()) {
            return false;
        }
        Throwable th = this.cause;
        return th == null ? other.getCause() == null : th.equals(other.getCause());
    }

    public final int hashCode() {
        // Mixes the code with 1000003 before XOR-ing in the cause's hash; a null cause contributes
        // 0, which matches equals treating two null causes as equal.
        int i = (this.code ^ 1000003) * 1000003;
        Throwable th = this.cause;
        return i ^ (th == null ? 0 : th.hashCode());
    }
}
