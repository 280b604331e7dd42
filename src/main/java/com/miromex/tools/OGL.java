/*
 * Static wrappers with the same names and argument lists as GL10 calls, used as one entry point
 * for rendering. Most forward to private native methods and ignore the GL10 argument. glClear,
 * glVertexPointer and glTexCoordPointer instead call the GL10 object. Calls that take both a
 * Buffer and an array read only one of them, and which one differs per method, so callers must
 * fill the one each method reads.
 */
package com.miromex.tools;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class OGL {

	private static final boolean bCRenderer = true;
	
	public static void glBlendFunc (GL10 gl, int sfactor, int dfactor)
	{
		nativeglBlendFunc(sfactor, dfactor);
	}

	public static void glClear (GL10 gl, int mask)
	{
		// Uses the GL10 object, not nativeglClear, so gl must be a live context here even though
		// most other wrappers ignore it.
		gl.glClear(mask);
	}

	public static void glClearColorx (GL10 gl, int red, int green, int blue, int alpha)
	{
	}
	
	public static void glColor4x (GL10 gl, int red, int green, int blue, int alpha)
	{
	}

	public static void glColorPointer (GL10 gl, int size, int type, int stride, Buffer jPointer, byte[] cPointer)
	{
		// Only the byte array reaches the native call; jPointer is never read, so color data must
		// be supplied as cPointer.
		nativeglColorPointer(size, type, stride, cPointer);
	}

	public static void glDisable (GL10 gl, int cap)
	{
		nativeglDisable(cap);
	}
	
	public static void glDisableClientState (GL10 gl, int array)
	{
		nativeglDisableClientState(array);
	}
	
	public static void glDrawArrays (GL10 gl, int mode, int first, int count)
	{
		nativeglDrawArrays(mode, first, count);
	}
	
	public static void glDrawElements (GL10 gl, int mode, int count, int type, Buffer jIndices, short[] cIndices)
	{
		// Indices are read from cIndices as shorts; jIndices is ignored.
		nativeglDrawElements(mode, count, type, cIndices);
	}
	
	public static void glEnable (GL10 gl, int cap)
	{
		nativeglEnable(cap);
	}

	public static void glEnableClientState (GL10 gl, int array)
	{
		nativeglEnableClientState(array);
	}
	
	public static void glFrustumx (GL10 gl, int left, int right, int bottom, int top, int zNear, int zFar)
	{
		// Each int argument is widened to a float of the same numeric value for the native call;
		// no fixed-point scaling happens here, so 65536 arrives as 65536.0f.
		nativeglFrustumx(left, right, bottom, top, zNear, zFar);
	}
	
	public static int glGetError (GL10 gl)
	{
		// Returns whatever nativeglGetError reports; gl is not queried.
		return nativeglGetError();
	}

	public static void glLightxv (GL10 gl, int light, int pname, int[] params, int offset)
	{
	}
	
    public static void glLoadIdentity(GL10 gl) {
		nativeglLoadIdentity();
	}

	public static void glMaterialx (GL10 gl, int face, int pname, int param)
	{
	}

	public static void glMaterialxv (GL10 gl, int face, int pname, int[] params, int offset)
	{
	}
	
    public static void glMatrixMode(GL10 gl, int mode) {
		nativeglMatrixMode(mode);
	}

	public static void glMultMatrixx (GL10 gl, int[] m, int offset)
	{
	}

	public static void glNormalPointer (GL10 gl, int type, int stride, Buffer jPointer, float[] cPointer)
	{
	}
	
    public static void glPopMatrix(GL10 gl) {
		nativeglPopMatrix();
	}
    
    public static void glPushMatrix(GL10 gl) {
		nativeglPushMatrix();
	}

    public static void glRotatex (GL10 gl, int angle, int x, int y, int z)
    {
		// The same int-to-float widening as in glFrustumx applies to the angle and axis values,
		// and likewise in glScalex and glTranslatex.
		nativeglRotatex(angle, x, y, z);
	}
    
    public static void glScalex (GL10 gl, int x, int y, int z)
    {
		nativeglScalex(x, y, z);
	}
	
    public static void glShadeModel (GL10 gl, int mode)
    {
	}
    
	public static void glTranslatex (GL10 gl, int x, int y, int z) 
	{
		nativeglTranslatex(x, y, z);
	}
	
	public static void glVertexPointer (GL10 gl, int size, int type, int stride, Buffer jPointer, float[] cPointer) 
	{
		// Unlike the color and index wrappers, this one takes vertex data from the Buffer through
		// GL10 and ignores cPointer, so vertices must be supplied as a Buffer.
		gl.glVertexPointer(size, type, stride, jPointer);
	}

	public static void glTexCoordPointer (GL10 gl, int size, int type, int stride, Buffer jPointer, float[] cPointer)
	{
		// Texture coordinates likewise come from jPointer through GL10; cPointer is not read.
		gl.glTexCoordPointer(size, type, stride, jPointer);	
	}
	
    public static void glViewport(GL10 gl, int x, int y, int width, int height) {
		nativeglViewport(x, y, width, height);
	}
    
    /* NATIVES */
    
	private static native void nativeglBlendFunc (int sfactor, int dfactor);
	/**
	 * Every native method here needs its native library loaded before first use; calling one
	 * earlier throws UnsatisfiedLinkError.
	 */
	private static native void nativeglClear (int mask);
	private static native void nativeglColorPointer (int size, int type, int stride, byte[] pointer);
	private static native void nativeglDisable (int cap);
	private static native void nativeglDisableClientState (int array);
	private static native void nativeglDrawArrays (int mode, int first, int count);
	private static native void nativeglDrawElements (int mode, int count, int type, short[] indices);
	private static native void nativeglEnable (int cap);
	private static native void nativeglEnableClientState (int array);
	private static native void nativeglFrustumx (float left, float right, float bottom, float top, float zNear, float zFar);
	private static native int nativeglGetError ();
	private static native void nativeglLightxv (int light, int pname, float[] params);
	private static native void nativeglLoadIdentity ();
	private static native void nativeglMaterialx (int face, int pname, float param);
	private static native void nativeglMaterialxv (int face, int pname, float[] params);
	private static native void nativeglMatrixMode (int mode);
	private static native void nativeglMultMatrixx (float[] m);
	private static native void nativeglNormalPointer (int type, int stride, byte[] pointer);
	private static native void nativeglPopMatrix ();
	private static native void nativeglPushMatrix ();
	private static native void nativeglRotatex (float angle, float x, float y, float z);
	private static native void nativeglScalex (float x, float y, float z);
	private static native void nativeglShadeModel (int mode);
	private static native void nativeglTexCoordPointer (int size, int type, int stride, float[] pointer);
	private static native void nativeglTranslatex (float x, float y, float z);
	private static native void nativeglVertexPointer (int size, int type, int stride, float[] pointer);
	private static native void nativeglViewport (int x, int y, int width, int height);
}
