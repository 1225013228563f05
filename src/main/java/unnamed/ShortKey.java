/*
 * Wraps a short array as a hash key whose equality and hash depend only on its contents.
 */
package unnamed;

public final class ShortKey
{
	public short[] values;

	public ShortKey()
	{
		ShortArrays.set(new short[] { 0 }, 0, this);
	}

	public ShortKey(short[] source)
	{
		ShortArrays.set(source, ShortArrays.length(source), this);
	}

	/**
	 * Compares contents element by element; hashCode is built from the same contents.
	 */
	public final boolean equals(Object obj)
	{
		if (obj instanceof ShortKey)
		{
			ShortKey other = (ShortKey)obj;
			int len = ShortArrays.length(values);
			if (ShortArrays.length(other.values) != len)
			{
				return false;
			}
			short[] otherValues = other.values;
			for (int i = 0; i < len; i++)
			{
				if (values[i] != otherValues[i])
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Folds the elements in order from a seed of 1 as hash = 31 * hash + value. For {1, 2} this
	 * gives 31 + 1 = 32, then 31 * 32 + 2 = 994.
	 */
	public final int hashCode()
	{
		int hash = 1;
		int len = ShortArrays.length(values);
		for (int i = 0; i < len; i++)
		{
			hash = 31 * hash + values[i];
		}
		return hash;
	}
}
