/*
 * Declares the native methods of the MJLib library, which is loaded when the class initializes.
 * These cover drawing textured quads, copying floats, loading images and setting up GL, and the
 * class adds Java wrappers around some of them. The copy wrappers that write into a Buffer call
 * the native copy, then set the destination's position to 0 and its limit to the copied length, so
 * the buffer is ready to read from its start.
 */
package com.miromex.tools;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class BufferUtils {
            public static native void drawBuffers( float[] _vertex, float[] _texture, short[] _indices, int _name, int _quadCount );
            public static native void drawBuffersWithColor( float[] _vertex, float[] _texture, short[] _indices, float[] _color, int _name, int _quadCount );
            public static native void copyJni( float[] src, Buffer dst, int numFloats, int offset );
    		public static native void copyFloatArray( float[] src, float[] dst, int numFloats, int srcOffset, int dstOffset );
    		public static native void copyFloatBuffer( Buffer src, Buffer dst, int numFloats, int offset );
            public static native void copyFloatsToBuffer( float[] src, Buffer dst, int numFloats, int offset, int allignement );
            
            public static native void unloadAllImages();
    		public static native void unloadImage( int imageID );
            
    		public static native void nativeAPKInit( String fullPath );
    		public static native void nativeOpenGLInit();
    		public static native void nativeOpenGLDeinit();
    		
            public static native int loadImage( String strFileName, int[] nOutResult );
            public static native void setupGL( int id );
            
            // native implementations of the methods above
            static
    		{
    			// Runs once when the class is first initialized. If the library cannot be loaded,
    			// that initialization fails and none of the native methods here can be called.
    			System.loadLibrary("MJLib");
    		}
        
        public static void copy(float[] src, Buffer dst, int numFloats, int offset) {
        	copyJni(src, dst, numFloats, offset);
        	
        	// The limit is in the buffer's own units. 12 floats give a ByteBuffer limit of 48 (4
        	// bytes each, numFloats << 2) and a FloatBuffer limit of 12; any other Buffer type
        	// keeps its current limit.
        	dst.position(0);
        	
        	if ( dst instanceof ByteBuffer )
        		dst.limit(numFloats << 2);
        	else if ( dst instanceof FloatBuffer )
        		dst.limit(numFloats );
        }         
        /**
         * Same as the four-argument copy, but it goes through the native call that also takes an
         * alignment.
         */
        public static void copy(float[] src, Buffer dst, int numFloats, int offset, int allignment) {
        	copyFloatsToBuffer(src, dst, numFloats, offset, allignment);
        	
        	dst.position(0);
        	
        	if ( dst instanceof ByteBuffer )
        		dst.limit(numFloats << 2);
        	else if ( dst instanceof FloatBuffer )
        		dst.limit(numFloats );
        }
        
        /**
         * Arrays have no position or limit, so this overload only forwards the offsets to the
         * native copy.
         */
        public static void copy( float[] src, float[] dst, int numFloats, int srcOffset, int dstOffset ) {
        	copyFloatArray( src, dst, numFloats, srcOffset, dstOffset );
        }
        
        public static void copy(Buffer src, Buffer dst, int numFloats, int offset) {
        	copyFloatBuffer(src, dst, numFloats, offset);
        	
        	dst.position(0);
        	
        	if ( dst instanceof ByteBuffer )
        		dst.limit(numFloats << 2);
        	else if ( dst instanceof FloatBuffer )
        		dst.limit(numFloats );
        }

        public static void draw(float[] _vertex, float[] _texture, short[] _indices, int _name, int _quadCount ) {
        	drawBuffers( _vertex, _texture, _indices, _name, _quadCount );
        }
        
        public static void drawWithColors(float[] _vertex, float[] _texture, short[] _indices, float[] _color, int _name, int _quadCount) {
        	drawBuffersWithColor( _vertex, _texture, _indices, _color, _name, _quadCount );
        }        
}
