// Stands for the constraint solver's variable with its nine goal strengths (goalStrengthVector), as printed by
// ComponentHelper kind 11.
package solver;

public final class GoalVariable {
    public final float[] goalStrengthVector = new float[9];
    public final String name;

    public GoalVariable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
