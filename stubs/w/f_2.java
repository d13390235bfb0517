// Stands for the constraint solver's variable with its nine goal strengths (h), as printed by
// ComponentHelper kind 11.
package w;

public final class f_2 {
    public final float[] h = new float[9];
    public final String name;

    public f_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
