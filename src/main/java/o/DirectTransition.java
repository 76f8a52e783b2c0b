package o;

public final class DirectTransition implements ResultTransition {
    private final DrawableTarget target;
    private final LoadResult result;

    public DirectTransition(DrawableTarget target, LoadResult result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public final void onUpdate() {
        LoadResult result = this.result;
        if (result instanceof SuccessLoadResult) {
            this.target.onSuccess(((SuccessLoadResult) result).drawable);
        } else if (result instanceof ErrorLoadResult) {
            this.target.onError(result.getDrawable());
        }
    }

    public static final class Factory implements ResultTransition.Factory {
        @Override
        public final boolean equals(Object obj) {
            return obj instanceof Factory;
        }

        @Override
        public final int hashCode() {
            return getClass().hashCode();
        }

        @Override
        public final ResultTransition create(DrawableTarget target, LoadResult result) {
            return new DirectTransition(target, result);
        }
    }
}
