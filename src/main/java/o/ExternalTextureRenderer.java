/*
 * Builds a GLES shader program and an external texture in the constructor, then creates a
 * SurfaceTexture over that texture and a Surface wrapping it for a producer to draw into. Every
 * GLES20 call targets the GL context current on the constructing thread. Any compile, link or
 * lookup failure aborts construction with a RuntimeException. Frame arrival is signalled through
 * the frameAvailable flag guarded by frameSyncObject. A second frame arriving before the flag is
 * cleared throws instead of being silently replaced.
 */
package o;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class ExternalTextureRenderer implements SurfaceTexture.OnFrameAvailableListener {
    EGL10 egl;
    boolean frameAvailable;
    private int initialTextureId;
    Surface surface;
    SurfaceTexture surfaceTexture;
    EGLDisplay eglDisplay = null;
    EGLContext eglContext = null;
    EGLSurface eglSurface = null;
    /**
     * Monitor guarding frameAvailable; waiting threads block on it and onFrameAvailable notifies
     * through it.
     */
    final Object frameSyncObject = new Object();
    /**
     * Receives the program handle, attribute and uniform locations, texture id and
     * texture-transform matrix as the constructor fills them in.
     */
    TextureProgram state;

    public ExternalTextureRenderer() {
        this.initialTextureId = 0;
        // The program holder starts from initialTextureId, which is 0 here; the real texture id is
        // written into it further down, after glGenTextures.
        TextureProgram textureProgram = new TextureProgram(this.initialTextureId);
        this.state = textureProgram;
        String vertexShaderSource = "uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n";
        String fragmentShaderSource = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
        // Stays 0 unless both shaders compile, a program object is created and linking succeeds.
        // Each failure path leaves 0, which triggers the "failed creating program" exception.
        int glCreateProgram = 0;
        int compileShader = TextureProgram.compileShader(35633, vertexShaderSource);
        if (compileShader != 0) {
            int compileShader2 = TextureProgram.compileShader(35632, fragmentShaderSource);
            if (compileShader2 != 0) {
                glCreateProgram = GLES20.glCreateProgram();
                TextureProgram.checkGlError("glCreateProgram");
                if (glCreateProgram != 0) {
                    GLES20.glAttachShader(glCreateProgram, compileShader);
                    TextureProgram.checkGlError("glAttachShader");
                    GLES20.glAttachShader(glCreateProgram, compileShader2);
                    TextureProgram.checkGlError("glAttachShader");
                    GLES20.glLinkProgram(glCreateProgram);
                    // The link status comes back through a one-element array; any value other than
                    // 1 means the link failed, so the program is deleted and the handle reset to
                    // 0.
                    int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(glCreateProgram, 35714, linkStatus, 0);
                    if (linkStatus[0] != 1) {
                        GLES20.glDeleteProgram(glCreateProgram);
                        glCreateProgram = 0;
                    }
                }
            }
        }
        textureProgram.program = glCreateProgram;
        if (textureProgram.program == 0) {
            throw new RuntimeException("failed creating program");
        }
        // Each location is looked up by the exact name used in the shader sources. A result of -1
        // means the name is not found in the linked program, and setup throws rather than keep an
        // invalid location.
        textureProgram.aPositionLocation = GLES20.glGetAttribLocation(textureProgram.program, "aPosition");
        TextureProgram.checkGlError("glGetAttribLocation aPosition");
        if (textureProgram.aPositionLocation == -1) {
            throw new RuntimeException("Could not get attrib location for aPosition");
        }
        textureProgram.aTextureCoordLocation = GLES20.glGetAttribLocation(textureProgram.program, "aTextureCoord");
        TextureProgram.checkGlError("glGetAttribLocation aTextureCoord");
        if (textureProgram.aTextureCoordLocation == -1) {
            throw new RuntimeException("Could not get attrib location for aTextureCoord");
        }
        textureProgram.uMVPMatrixLocation = GLES20.glGetUniformLocation(textureProgram.program, "uMVPMatrix");
        TextureProgram.checkGlError("glGetUniformLocation uMVPMatrix");
        if (textureProgram.uMVPMatrixLocation == -1) {
            throw new RuntimeException("Could not get attrib location for uMVPMatrix");
        }
        textureProgram.uSTMatrixLocation = GLES20.glGetUniformLocation(textureProgram.program, "uSTMatrix");
        TextureProgram.checkGlError("glGetUniformLocation uSTMatrix");
        if (textureProgram.uSTMatrixLocation == -1) {
            throw new RuntimeException("Could not get attrib location for uSTMatrix");
        }
        // One texture name is generated and stored in the holder before binding, so the
        // SurfaceTexture created later streams into this same texture.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int textureId = textures[0];
        textureProgram.textureId = textureId;
        GLES20.glBindTexture(36197, textureId);
        TextureProgram.checkGlError("glBindTexture mTextureID");
        // These parameters apply to the texture currently bound to that target, which is the one
        // just generated; they set its filtering and edge wrapping.
        GLES20.glTexParameterf(36197, 10241, 9728.0f);
        GLES20.glTexParameterf(36197, 10240, 9729.0f);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        TextureProgram.checkGlError("glTexParameter");
        // The texture transform starts as identity and is rotated about the z axis only when
        // rotationDegrees is non-zero; for example, 90 turns the sampled coordinates a quarter
        // turn.
        Matrix.setIdentityM(textureProgram.stMatrix, 0);
        int rotation = textureProgram.rotationDegrees;
        if (rotation != 0) {
            Matrix.rotateM(textureProgram.stMatrix, 0, (float) rotation, 0.0f, 0.0f, 1.0f);
        }
        // The SurfaceTexture needs the texture id from above. The listener is registered before
        // the Surface is created, so the first frame a producer draws through that Surface is
        // reported.
        this.surfaceTexture = new SurfaceTexture(this.state.textureId);
        this.surfaceTexture.setOnFrameAvailableListener(this);
        this.surface = new Surface(this.surfaceTexture);
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The lock makes the check and the set of frameAvailable atomic with respect to threads
        // waiting on frameSyncObject.
        synchronized (this.frameSyncObject) {
            // A new frame while the previous one is still flagged as pending would overwrite it
            // unseen, so this throws instead.
            if (this.frameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            this.frameAvailable = true;
            // This wakes every thread waiting on frameSyncObject; by the rules of Object.wait,
            // each must recheck frameAvailable under the same lock.
            this.frameSyncObject.notifyAll();
        }
    }
}
