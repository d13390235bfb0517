// Stands for the predicate of a take-while flow operator: true lets a value through, false stops
// the flow.
package X;

public interface p_2 {
    boolean a(Object value);
}
