/*
 * Derives a long value from a Response and its Question.
 */
package o;

public interface TimeResolver {
    long resolve(Response response, Question question);
}
