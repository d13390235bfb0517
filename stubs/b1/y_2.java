// Stands for Glide's engine Resource: the held value.
package b1;

public interface y_2<T> {
    T get();
}
