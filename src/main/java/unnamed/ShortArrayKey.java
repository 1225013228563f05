/*
 * Wraps a short array as a hash key. equals compares lengths taken from Platform.lengthOf and then
 * each element, and hashCode folds the same elements with a multiplier of 31. Platform.initKey
 * fills values from the given array and length.
 */
package unnamed;

public final class ShortArrayKey {
    public short[] values;

    public ShortArrayKey() {
        // The default key starts from a one-element array passed with length 0.
        Platform.initKey(new short[]{0}, 0, this);
    }


    public ShortArrayKey(short[] originalKey) {
        Platform.initKey(originalKey, Platform.lengthOf(originalKey), this);
    }

    public final boolean equals(Object o) {
        if (o instanceof ShortArrayKey) {
            ShortArrayKey other = (ShortArrayKey) o;

            int length = Platform.lengthOf(values);
            // Arrays of different lengths are unequal before any element is read.
            if (Platform.lengthOf(other.values) == length) {
                short[] otherValues = other.values;
                for (int i = 0; i < length; ++i) {
                    if (values[i] != otherValues[i])
                        return false;
                }
                return true;
            }
            else
                return false;
        }
        else
            return false;
    }

    /**
     * Built from the same values that equals compares, so equal keys find the same entry.
     */
    public final int hashCode() {
        // Example: values {1, 2} give 31 * (31 * 1 + 1) + 2 = 994.
        int hash = 1;
        int length = Platform.lengthOf(values);
        for (int i = 0; i < length; ++i)
            hash = 31 * hash + values[i];
        return hash;
    }
}
