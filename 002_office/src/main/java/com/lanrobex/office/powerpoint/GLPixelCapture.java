/*
 * Renders a GLSurfaceView.Renderer off screen and reads back its pixels. The constructor sets up
 * an EGL display, an RGBA config with a 16-bit depth buffer, a context and a pbuffer of the
 * requested size. setRenderer and setSize only reset the created and sized flags. getPixels makes
 * the context current, calls onSurfaceCreated and onSurfaceChanged once each while their flags are
 * clear, then draws and reads the frame. The flags carry the renderer's setup across calls, so a
 * new renderer or size replays the callbacks on the next read.
 */
package com.lanrobex.office.powerpoint;

import android.opengl.GLSurfaceView;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs a GL renderer on an off-screen (pbuffer) surface and reads its frame back. The pixels come
 * as GL reads them: RGBA bytes (so red and blue change places in an Android colour int) and rows
 * from the bottom up.
 */
public class GLPixelCapture {

    private static final int[] CONFIG_ATTRIBUTES = {
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
            EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };

    private final EGL10 egl;
    private final EGLDisplay display;
    private final EGLConfig config;
    private final EGLContext context;
    private final GL10 gl;
    private EGLSurface surface = EGL10.EGL_NO_SURFACE;
    private GLSurfaceView.Renderer renderer;
    private int width, height;
    private boolean created, sized;

    /**
     * Whether this device gives an EGL display to render on.
     */
    public static boolean isSupported() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // eglInitialize gets a two-int array to hold the version. Any throwable, such as EGL
            // being missing, counts as unsupported.
            return display != EGL10.EGL_NO_DISPLAY && egl.eglInitialize(display, new int[2]);
        } catch (Throwable e) {
            return false;
        }
    }

    public GLPixelCapture(int width, int height) throws GLRenderException {
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
            throw new GLRenderException("No EGL display");
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, CONFIG_ATTRIBUTES, configs, 1, count) || count[0] == 0) {
            throw new GLRenderException("No EGL configuration for an RGBA pbuffer");
        }
        config = configs[0];
        context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            throw new GLRenderException("No EGL context: " + egl.eglGetError());
        }
        gl = (GL10) context.getGL();
        // If the first pbuffer can't be made, the context is destroyed before the exception is
        // rethrown, so a failed constructor leaves no context behind.
        try {
            setSize(width, height);
        } catch (GLRenderException e) {
            egl.eglDestroyContext(display, context);
            throw e;
        }
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // A new renderer has not seen this context or surface, so both callbacks run again on the
        // next getPixels.
        created = false;
        sized = false;
    }

    /**
     * Makes a surface of the size; the renderer is told the new size on the next read.
     */
    public void setSize(int width, int height) throws GLRenderException {
        // With a live surface of the same size there is nothing to do, and sized keeps its value,
        // so onSurfaceChanged is not called again.
        if (surface != EGL10.EGL_NO_SURFACE && this.width == width && this.height == height) {
            return;
        }
        if (surface != EGL10.EGL_NO_SURFACE) {
            // The surface is unbound from the context before it is destroyed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, surface);
        }
        surface = egl.eglCreatePbufferSurface(display, config,
                new int[] { EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE });
        if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
            // On failure the surface is reset to EGL_NO_SURFACE, so the next setSize skips the
            // destroy step. width and height keep their old values.
            surface = EGL10.EGL_NO_SURFACE;
            throw new GLRenderException("No pbuffer of " + width + "x" + height + ": " + egl.eglGetError());
        }
        this.width = width;
        this.height = height;
        sized = false;
    }

    /**
     * Renders one frame and returns its width × height pixels.
     */
    public int[] getPixels() throws GLRenderException {
        if (renderer == null) {
            throw new GLRenderException("No renderer");
        }
        if (!egl.eglMakeCurrent(display, surface, surface, context)) {
            throw new GLRenderException("eglMakeCurrent failed: " + egl.eglGetError());
        }
        if (!created) {
            renderer.onSurfaceCreated(gl, config);
            created = true;
        }
        if (!sized) {
            renderer.onSurfaceChanged(gl, width, height);
            sized = true;
        }
        renderer.onDrawFrame(gl);
        // One int per pixel: for example, 200x100 gives 20000 ints, each holding the four RGBA
        // bytes that GL writes.
        IntBuffer pixels = IntBuffer.allocate(width * height);
        gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
        // glGetError reports any GL error still set, including one raised by the renderer's
        // drawing, not only one from the read.
        int error = gl.glGetError();
        if (error != GL10.GL_NO_ERROR) {
            throw new GLRenderException("glReadPixels failed: " + error);
        }
        // array() works because IntBuffer.allocate gives an array-backed buffer. Row 0 of the
        // result is the bottom of the frame.
        return pixels.array();
    }
}
