package o;

/**
 * Maps one TimeValue to another, and implementations define the mapping.
 */
public interface TimeValueTransformer {
  TimeValue transform(TimeValue timeValue);
}
