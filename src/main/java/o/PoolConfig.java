package o;

/** How the ViewPool keeps its web views; the app uses the default. */
public enum PoolConfig {
    DEFAULT
}
