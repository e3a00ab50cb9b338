/*
 * Keeps a synchronized per-id count of typeface acquisitions, dropping an id's entry once its
 * releases match its acquisitions.
 */
package vi.com.gdi.bgl.android.java;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.SparseArray;

public class EnvDrawText {
	/**
	 * Typeface 引用计数
	 */
	public static SparseArray<TypefaceRef> typefaceRefs;

	public static synchronized void acquireTypeface(int t, Typeface typeface) {
		// Id 0 or a null typeface is ignored, so no count is kept for it.
		if (t == 0 || typeface == null)
			return;
		if (typefaceRefs == null) {
			typefaceRefs = new SparseArray<TypefaceRef>();
		}
		TypefaceRef ref = typefaceRefs.get(t);
		if (ref == null) {
			ref = new TypefaceRef();
			++ref.refCount;
			typefaceRefs.put(t, ref);
		} else {
			++ref.refCount;
		}
	}

	public static synchronized void releaseTypeface(int t) {
		// Releasing an id that was never acquired does nothing.
		if (typefaceRefs == null) {
			return;
		}
		TypefaceRef ref = typefaceRefs.get(t);
		if (ref == null) {
			return;
		}
		--ref.refCount;
		// For example, two acquires then two releases take the count 2→1→0, and the entry is
		// removed.
		if (ref.refCount == 0) {
			typefaceRefs.remove(t);
		}
	}
	/**
	 * 判断两个bitmap是否相同
	 */
	private native static boolean nativeIsBitmapSame(Bitmap bmp1, Bitmap bmp2);
}
