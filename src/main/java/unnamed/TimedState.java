/*
 * Base state that, when constructed, marks itself visible, active and running at stage 0. It
 * registers as Platform.stateHolder's current state, creates the holder's registry of size 4 on
 * first use, and records its creation time.
 */
package unnamed;

public abstract class TimedState {
    public long[] timestamps = null;
    public boolean dirty;
    public boolean visible;
    public boolean active;
    public boolean ready;
    public int stage;
    public short[] history = new short[149];
    public int counter;
    public boolean running;
    public short[] backBuffer = new short[149];

    public TimedState() {
        visible = true;
        active = true;
		stage = 0;
		running = true;

        // Register as the current state and make sure the registry exists
        Platform.stateHolder.state = this;
        StateHolder holder = Platform.stateHolder;
        if (holder.registry == null)
            holder.registry = new Registry(4);

        // Slot 0 holds the creation time in milliseconds, and slot 1 starts at 0.
        timestamps = new long[2];
        timestamps[0] = System.currentTimeMillis();
        timestamps[1] = 0L;
    }
}
