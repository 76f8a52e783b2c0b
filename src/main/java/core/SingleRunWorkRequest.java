/*
 * Work request built from a builder's id, spec and tags. The builder installs
 * OverwritingInputMerger, so inputs merged from several prerequisite workers keep the later value
 * for a shared key.
 */
package core;

public final class SingleRunWorkRequest extends BaseWorkRequest {
    SingleRunWorkRequest(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class Builder extends BaseWorkRequest.Builder {
        public Builder(Class cls) {
            super(cls);
            workSpec.inputMergerClassName = androidx.work.OverwritingInputMerger.class.getName();
        }

        @Override
        final BaseWorkRequest buildRequest() {
            // the flag is read but not used here
            boolean flag = this.buildFlag;
            return new SingleRunWorkRequest(this);
        }

        @Override
        final BaseWorkRequest.Builder self() {
            // Returning this lets shared builder methods in the base class hand back this concrete
            // builder for chaining.
            return this;
        }
    }
}
