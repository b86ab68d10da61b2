package touch;

/**
 * The state a TouchHandler keeps between events.
 */
public interface TouchState {
}
