/*
 * Simulates a damped spring pulling position toward target. Each interpolate call advances the
 * state from lastTime to the given time and then stores that time, so position, velocity and
 * lastTime carry over between calls. isStopped measures the spring's remaining energy against
 * restThreshold.
 */
package o;

public final class SpringSimulation implements MotionEngine
{
    public float mass;
    public float lastTime;
    public double epsilon;
    public double target;
    public double damping;
    public float restThreshold;
    private float velocity;
    public double stiffness;
    public float position;
    public boolean enabled;
    public int boundaryMode;
    
    public SpringSimulation() {
        this.damping = 0.5;
        this.enabled = false;
        this.boundaryMode = 0;
    }
    
    @Override
    public final float getWidth() {
        return 0.0f;
    }
    
    // Integrates the spring in midpoint steps; bounces off 0 and/or 1 depending on boundaryMode
    @Override
    public final float interpolate(final float time) {
        final double elapsed = time - this.lastTime;
        final double stiffness = this.stiffness;
        final double damping = this.damping;
        // The step count scales with the spring's angular frequency and the elapsed time; e.g.
        // stiffness/mass 100 (frequency 10) and elapsed 0.1 give 9/(10*0.1*4)+1 = 3.25, so 3 steps
        // of about 0.033.
        final int steps = (int)(9.0 / (Math.sqrt(stiffness / this.mass) * elapsed * 4.0) + 1.0);
        final double step = elapsed / steps;
        for (int i = 0; i < steps; ++i) {
            final double position = this.position;
            final double target = this.target;
            final double velocity = this.velocity;
            final double mass = this.mass;
            // First estimates the velocity at the half step from the spring and damping forces at
            // the current position.
            final double halfStepVelocity = (-stiffness * (position - target) - velocity * damping) / mass * step / 2.0 + velocity;
            // Then evaluates the acceleration at the midpoint position with that half-step
            // velocity and scales it by the full step to get this step's velocity change.
            final double velocityChange = (-(position + step * halfStepVelocity / 2.0 - target) * stiffness - halfStepVelocity * damping) / mass * step;
            final float newVelocity = this.velocity = (float)(velocityChange + velocity);
            // Position moves by the mean of the old and new velocity times the step.
            final float newPosition = (float)(position + (velocity + velocityChange / 2.0) * step);
            this.position = newPosition;
            final int boundaryMode = this.boundaryMode;
            if (boundaryMode > 0) {
                // Bit 1 reflects a negative position around 0, e.g. -0.1 becomes 0.1, and reverses
                // the velocity.
                if (newPosition < 0.0f && (boundaryMode & 0x1) == 0x1) {
                    this.position = -newPosition;
                    this.velocity = -newVelocity;
                }
                final float boundedPosition = this.position;
                // Bit 2 reflects a position past 1 around 1, e.g. 1.2 becomes 0.8, and reverses
                // the velocity.
                if (boundedPosition > 1.0f && (boundaryMode & 0x2) == 0x2) {
                    this.position = 2.0f - boundedPosition;
                    this.velocity = -this.velocity;
                }
            }
        }
        this.lastTime = time;
        return this.position;
    }
    
    @Override
    public final boolean isStopped() {
        final double offset = this.position - this.target;
        final double stiffness = this.stiffness;
        final double velocity = this.velocity;
        // sqrt((m*v*v + k*x*x)/k) is the offset whose spring energy equals the current total
        // energy; e.g. at rest on target it is 0, which counts as stopped for any non-negative
        // threshold.
        return Math.sqrt((velocity * velocity * this.mass + stiffness * offset * offset) / stiffness) <= this.restThreshold;
    }
}
