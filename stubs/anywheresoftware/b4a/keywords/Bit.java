// Stand-in for the anywheresoftware.b4a runtime's Bit keyword: array copy.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static void ArrayCopy(Object src, int srcOffset, Object dest, int destOffset, int count) {
		System.arraycopy(src, srcOffset, dest, destOffset, count);
	}
}
