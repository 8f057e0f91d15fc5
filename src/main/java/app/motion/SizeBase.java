package app.motion;

/** Size variant of the SESL slider (SizeType1, ...): the four sizes in dp the variant was built with. */
public abstract class SizeBase {
    public final float[] sizes;

    public SizeBase(float size1, float size2, float size3, float size4) {
        this.sizes = new float[]{size1, size2, size3, size4};
    }
}
