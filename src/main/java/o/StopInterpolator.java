/*
 * Velocity-aware interpolator that hands getInterpolation and getVelocity to whichever task was
 * configured last. configure switches to a reused DecelerateTask, while configureSpring switches
 * to a SpringTask that is created on first use and then reused.
 */
package o;

public final class StopInterpolator extends VelocityInterpolator {
    public StopTask currentTask;
    private DecelerateTask defaultTask = new DecelerateTask();
    private SpringTask state;

    public StopInterpolator() {
        this.currentTask = this.defaultTask;
    }

    public final void configure(float position, float destination, float velocity, float duration, float maxAcceleration, float maxVelocity) {
        DecelerateTask task = this.defaultTask;
        this.currentTask = task;
        task.finished = false;
        task.startPosition = position;
        // When the destination is below the position the task is flagged reversed and given a
        // negated velocity with a positive distance, e.g. position 10, destination 4, velocity -3
        // becomes prepare(3, 6, ...).
        Boolean reversed = Boolean.valueOf(position > destination);
        task.reversed = reversed.booleanValue();
        if (reversed.booleanValue()) {
            task.prepare(-velocity, position - destination, maxAcceleration, maxVelocity, duration);
        } else {
            task.prepare(velocity, destination - position, maxAcceleration, maxVelocity, duration);
        }
    }

    /**
     * Every call resets the spring's state, including initialized to false and lastTime to 0, so a
     * reused SpringTask starts fresh from the given position and velocity.
     */
    public final void configureSpring(float position, float target, float velocity, float mass, float stiffness, float damping, float stopThreshold, int boundaryMode) {
        if (this.state == null) {
            this.state = new SpringTask();
        }
        SpringTask spring = this.state;
        this.currentTask = spring;
        spring.target = target;
        spring.damping = damping;
        spring.initialized = false;
        spring.position = position;
        spring.velocity = velocity;
        spring.stiffness = stiffness;
        spring.mass = mass;
        spring.stopThreshold = stopThreshold;
        spring.boundaryMode = boundaryMode;
        spring.lastTime = 0.0f;
    }

    @Override
    public final float getInterpolation(float input) {
        return this.currentTask.interpolate(input);
    }

    @Override
    public final float getVelocity() {
        return this.currentTask.getVelocity();
    }
}
