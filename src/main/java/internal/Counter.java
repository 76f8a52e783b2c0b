package internal;

/** The running index of the string decoder's loops. */
final class Counter {
    int value;
}
