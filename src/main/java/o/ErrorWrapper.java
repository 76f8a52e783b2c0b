/*
 * Holds a Throwable as a Result.Error; the constructor rejects null with NullPointerException, so
 * the other methods can dereference error without checks.
 */
package o;

final class ErrorWrapper extends Result.Error {
    private final Throwable error;

    ErrorWrapper(Throwable error) {
        if (error != null) {
            this.error = error;
            return;
        }
        throw new NullPointerException("Null error");
    }

    @Override
    public Throwable getError() {
        return this.error;
    }

    @Override
    public String toString() {
        return "ErrorWrapper{error=" + this.error + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal to any Result.Error, not only this class, whose getError() equals this one's
        // error.
        if (!(obj instanceof Result.Error)) {
            return false;
        }
        if (this.error.equals(((Result.Error) obj).getError())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.error.hashCode() ^ 1000003;
    }
}
