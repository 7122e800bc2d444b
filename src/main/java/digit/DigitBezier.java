package digit;

/**
 * One digit of the Bézier clock: a start point and four cubic segments (26 floats) in a 250 x 550
 * cell of the clock's 2380 x 550 model. Over the last morph seconds of its period the outline
 * morphs from the shown digit into the next one.
 */
public final class DigitBezier {
    private static final float[][] DIGITS = {
            {125, 50, 195, 50, 250, 160, 250, 275, 250, 390, 195, 500, 125, 500, 55, 500, 0, 390, 0, 275, 0, 160, 55, 50, 125, 50},
            {60, 120, 90, 100, 130, 70, 150, 50, 150, 125, 150, 200, 150, 275, 150, 350, 150, 425, 150, 500, 150, 500, 150, 500, 150, 500},
            {20, 130, 30, 80, 70, 50, 125, 50, 180, 50, 220, 95, 220, 150, 220, 260, 60, 400, 10, 500, 90, 500, 170, 500, 240, 500},
            {20, 100, 60, 30, 200, 40, 200, 120, 200, 200, 150, 260, 100, 260, 170, 260, 220, 320, 220, 390, 220, 500, 60, 520, 20, 440},
            {180, 500, 180, 350, 180, 200, 180, 50, 120, 150, 60, 250, 10, 350, 90, 350, 170, 350, 240, 350, 240, 350, 240, 350, 240, 350},
            {230, 50, 170, 50, 100, 50, 40, 50, 35, 120, 25, 190, 20, 250, 120, 180, 220, 250, 220, 360, 220, 500, 60, 520, 20, 470},
            {200, 60, 100, 40, 20, 150, 20, 300, 20, 440, 70, 500, 125, 500, 190, 500, 230, 440, 230, 370, 230, 260, 60, 230, 25, 320},
            {10, 50, 90, 50, 170, 50, 240, 50, 210, 110, 175, 180, 150, 250, 125, 320, 100, 420, 90, 500, 90, 500, 90, 500, 90, 500},
            {125, 270, 20, 220, 20, 50, 125, 50, 230, 50, 230, 220, 125, 270, 10, 320, 10, 500, 125, 500, 240, 500, 240, 320, 125, 270},
            {225, 180, 225, 90, 180, 50, 125, 50, 60, 50, 25, 100, 25, 180, 25, 300, 210, 290, 225, 180, 235, 330, 180, 470, 100, 500},
    };

    public final float[] points = new float[26];
    private final float mPeriod;
    private final float mMorph;

    /** period: seconds a digit is shown; morph: seconds at its end spent turning into the next. */
    public DigitBezier(float period, float morph) {
        mPeriod = period;
        mMorph = Math.min(morph, period);
        System.arraycopy(DIGITS[0], 0, points, 0, points.length);
    }

    /** progress: the share of the period gone, 0..1. */
    public final void update(float progress, int from, int to) {
        float t = (progress * mPeriod - (mPeriod - mMorph)) / mMorph;
        t = Math.max(0.0f, Math.min(1.0f, t));
        t = t * t * (3 - 2 * t);
        float[] a = DIGITS[from];
        float[] b = DIGITS[to];
        for (int i = 0; i < points.length; i++) {
            points[i] = a[i] + (b[i] - a[i]) * t;
        }
    }
}
