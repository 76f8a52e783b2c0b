package o;

/**
 * Each run restarts the owner's animation and schedules the owner's startTask again, so the cycle
 * repeats for as long as that task stays posted.
 */
public final class DelayedStartTask implements Runnable {
    public final LoopingAnimationHost owner;

    public DelayedStartTask(LoopingAnimationHost owner) {
        this.owner = owner;
    }

    // Starts the animation and posts the next start two seconds later.
    @Override
    public final void run() {
        LoopingAnimationHost target = owner;
        target.animation.start();

        // Posts the owner's startTask rather than this object, so whichever task the owner holds
        // drives the next cycle.
        target.scheduler.postDelayed(target.startTask, 2000);
    }
}
