package androidx.appcompat.graphics.drawable;

/** R8-merged static helper: the value at t along a line of slope (a - b) through c. */
public final class a_2 {

    private a_2() {
    }

    public static float b(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
