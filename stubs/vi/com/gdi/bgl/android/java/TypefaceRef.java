// Stand-in for the Baidu Map SDK class used by EnvDrawText: a typeface's use count.
package vi.com.gdi.bgl.android.java;

class TypefaceRef {
    int refCount;
}
