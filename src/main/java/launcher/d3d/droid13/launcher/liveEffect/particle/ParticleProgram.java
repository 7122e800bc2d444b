/*
 * Builds its GL state from the current item when the surface is created: it compiles the shader
 * program, uploads one texture per loaded bitmap and creates the ParticleGroup that indexes those
 * textures. onSurfaceChanged then sets an orthographic projection with the same scene extents that
 * ParticleGroup.setup gives the particles. draw advances the group by the time since the last
 * frame and draws one quad per particle. setLiveEffectItem must come before onSurfaceCreated, and
 * onSurfaceCreated before onSurfaceChanged, or the group is missing and nothing is drawn.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.TextUtils;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

/**
 * Draws a particle effect with OpenGL ES 2: each particle is a textured quad placed, turned,
 * scaled and faded as its Particle says. The textures are the item's drawables, or for a photo
 * effect the pictures the user framed. Photo effects show only on the page they were set for.
 */
public final class ParticleProgram extends BitmapUtils {
    /**
     * Four vertices of x, y, u, v in triangle-strip order covering -1..1; y = 1 takes v = 0 so the
     * bitmap's top row lands at the quad's top in this y-up scene.
     */
    private static final float[] QUAD = {
            -1, -1, 0, 1,
            1, -1, 1, 1,
            -1, 1, 0, 0,
            1, 1, 1, 0};

    private final Context mContext;
    private LiveEffectItem mItem;
    private ParticleGroup mGroup;
    private int mProgram;
    private int[] mTextures;
    private int[] mTextureWidth;
    private int[] mTextureHeight;
    private final FloatBuffer mQuad;
    private final float[] mProjection = new float[16];
    private final float[] mModel = new float[16];
    private final float[] mMvp = new float[16];
    private long mLastTime;
    private boolean mVisible = true;

    public ParticleProgram(Context context) {
        mContext = context;
        // Four bytes per float, in a direct buffer with native order as glVertexAttribPointer
        // needs; rewinding after put makes reads start at the first vertex.
        mQuad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mQuad.put(QUAD).position(0);
    }

    public final void setLiveEffectItem(LiveEffectItem item) {
        mItem = item;
        // Each new item is visible until onPageChange decides otherwise; its textures are only
        // loaded at the next onSurfaceCreated.
        mVisible = true;
    }

    /** The factory and counts of a photo effect, chosen by its name. */
    private static LauncherUtils pictureFactory(String name) {
        return new LauncherUtils() {
            @Override
            public Particle create(int[] w, int[] h, int[] t, int type, int[] typeTextures) {
                if (TextUtils.equals(name, "picture_disc")) {
                    return new PictureDiscParticle(w, h, t);
                } else if (TextUtils.equals(name, "picture_paper")) {
                    return new FeatherParticle(w, h, t);
                }
                return new SnowParticle(w, h, t, 1);
            }
        };
    }

    /**
     * Decode failures in a ParticleItem's resources stay in the list as null entries; unreadable
     * photos are skipped instead. Other item types give an empty list.
     */
    private ArrayList<Bitmap> loadBitmaps() {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        if (mItem instanceof ParticleItem) {
            for (int res : ((ParticleItem) mItem).getTextures()) {
                bitmaps.add(BitmapFactory.decodeResource(mContext.getResources(), res));
            }
        } else if (mItem instanceof PictureParticleItem) {
            PictureParticleItem item = (PictureParticleItem) mItem;
            String[] paths = item.getPicturePaths(mContext);
            if (paths != null) {
                for (String path : paths) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
            }
            // Photo effects always get at least one texture, so their group has something to draw.
            if (bitmaps.isEmpty()) {
                bitmaps.add(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_picture_effect_custom));
            }
        }
        return bitmaps;
    }

    @Override
    public final void onSurfaceCreated() {
        mProgram = buildProgram(readRaw(mContext, R.raw.vertex_particle), readRaw(mContext, R.raw.fragment_particle));
        ArrayList<Bitmap> bitmaps = loadBitmaps();
        int n = bitmaps.size();
        mTextures = new int[n];
        mTextureWidth = new int[n];
        mTextureHeight = new int[n];
        // n can be 0, in which case no textures exist and no group can draw anything.
        GLES20.glGenTextures(n, mTextures, 0);
        // The scale changes only the sizes particles use for drawing, not the uploaded image: a
        // 400 px wide photo at scale 0.5 is drawn 200 px wide.
        float scale = mItem instanceof PictureParticleItem ? ((PictureParticleItem) mItem).getScale(mContext) : 1.0f;
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = bitmaps.get(i);
            // A null bitmap still gets a texture name and a 1 x 1 size so texture indexes keep
            // matching the bitmap list.
            mTextureWidth[i] = bitmap == null ? 1 : (int) (bitmap.getWidth() * scale);
            mTextureHeight[i] = bitmap == null ? 1 : (int) (bitmap.getHeight() * scale);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
            // Without mipmaps the minifying filter must not use them or the texture is incomplete
            // in GLES 2, and clamping is needed for textures whose sides are not powers of two.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            if (bitmap != null) {
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            }
        }
        if (mItem instanceof ParticleItem) {
            ParticleItem item = (ParticleItem) mItem;
            mGroup = new ParticleGroup(item.getFactory(), mTextureWidth, mTextureHeight, mTextures, item.getCounts());
        } else if (mItem instanceof PictureParticleItem) {
            PictureParticleItem item = (PictureParticleItem) mItem;
            mGroup = new ParticleGroup(pictureFactory(item.getName()), mTextureWidth, mTextureHeight, mTextures, new int[]{item.getCount()});
        }
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Same extents as ParticleGroup.setup, so one scene unit is the same number of pixels on
        // both axes; 1080 x 2160 gives x from -0.5 to 0.5.
        float xMax = height == 0 ? 1.0f : width / (float) height;
        Matrix.orthoM(mProjection, 0, -xMax, xMax, -1.0f, 1.0f, -10.0f, 10.0f);
        if (mGroup != null) {
            // Every size change restarts each particle's life at a random point.
            mGroup.setup(width, height);
        }
    }

    /**
     * The pages the photo effect shows on: -2 every page, -1 the home page, else that page.
     */
    @Override
    public final void onPageChange(int currentPage, int homePageIndex) {
        // Other effects keep whatever mVisible setLiveEffectItem left.
        if (!(mItem instanceof PictureParticleItem)) {
            return;
        }
        int screen = BitmapUtils.getPrefPictureEffectDisplayScreen(mContext, mItem.getName());
        // With screen 2 only page 2 shows the photos; with screen -1 and home page 0, page 1 hides
        // them.
        mVisible = screen == -2 || (screen == -1 ? currentPage == homePageIndex : currentPage == screen);
    }

    @Override
    public final void onPause() {
        // The first frame after resuming then advances by 0 instead of the whole pause.
        mLastTime = 0;
    }

    @Override
    public final void draw() {
        if (mGroup == null || mProgram == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // Steps are capped at 100 ms, so a stall of 2 s moves the particles only 100 ms.
        long elapsed = mLastTime == 0 ? 0 : Math.min(100, now - mLastTime);
        mLastTime = now;
        // Hidden particles keep moving, so they reappear mid-flight rather than frozen.
        mGroup.update(elapsed);
        if (!mVisible) {
            return;
        }
        GLES20.glUseProgram(mProgram);
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source factor ONE expects colours already multiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        int mvp = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        int alpha = GLES20.glGetUniformLocation(mProgram, "uAlpha");
        mQuad.position(0);
        // A stride of 16 bytes is one vertex of four floats; positions start at float 0 and
        // texture coordinates, below, at float 2.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, mQuad);
        GLES20.glEnableVertexAttribArray(position);
        mQuad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, mQuad);
        GLES20.glEnableVertexAttribArray(texCoord);
        for (Particle particle : mGroup.getParticles()) {
            modelMatrix(particle, mModel);
            Matrix.multiplyMM(mMvp, 0, mProjection, 0, mModel, 0);
            GLES20.glUniformMatrix4fv(mvp, 1, false, mMvp, 0);
            GLES20.glUniform1f(alpha, Math.max(0.0f, Math.min(1.0f, particle.getAlpha())));
            // The particle's texture index must be within mTextures.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[particle.getTextureIndex()]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    /**
     * Places the unit quad: moved to the particle, turned about its axis (through the custom pivot
     * when it has one), flipped in depth by the projection angle, and sized to its texture.
     */
    static void modelMatrix(Particle particle, float[] m) {
        // Each call multiplies on the right, so a vertex is first scaled, then turned by the
        // projection angle about y, then rotated about the pivot and last moved to the particle.
        Matrix.setIdentityM(m, 0);
        // z of 0 draws at full size, z of 1 at half size.
        float depth = 1.0f / (1.0f + particle.getZ());
        Matrix.translateM(m, 0, particle.getX(), particle.getY(), 0.0f);
        float[] rotation = particle.getRotation();
        Matrix.translateM(m, 0, rotation[0], rotation[1], 0.0f);
        // An all-zero axis has no direction to turn about, so the rotation is skipped.
        if (rotation[2] != 0 || rotation[3] != 0 || rotation[4] != 0) {
            Matrix.rotateM(m, 0, particle.getAngle(), rotation[2], rotation[3], rotation[4]);
        }
        Matrix.translateM(m, 0, -rotation[0], -rotation[1], 0.0f);
        if (particle.getProjectionAngle() != 0) {
            Matrix.rotateM(m, 0, particle.getProjectionAngle(), 0.0f, 1.0f, 0.0f);
        }
        // The quad spans 2 units, so it is scaled by half the size: a 135 px texture on a 1080 px
        // wide surface with xMax 0.5 is 0.125 units wide, half of it 0.0625. A negative factor
        // mirrors the quad for a flip.
        float halfWidth = particle.getWidthPercentage(particle.getTextureWidth()) / 2.0f * particle.getScale() * depth;
        float halfHeight = particle.getHeightPercentage(particle.getTextureHeight()) / 2.0f * particle.getScale() * depth;
        Matrix.scaleM(m, 0, particle.isFlipX() ? -halfWidth : halfWidth, particle.isFlipY() ? -halfHeight : halfHeight, 1.0f);
    }

    /** A shader's source from res/raw. */
    public static String readRaw(Context context, int id) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(id)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A newline is added back after each line so the shader source keeps its line
                // breaks; after an IOException what was read so far is returned.
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static int buildProgram(String vertex, String fragment) {
        int program = GLES20.glCreateProgram();
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertex);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragment);
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Attached shaders are only flagged for deletion and stay usable by the linked program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public final void release() {
        // After this draw does nothing until onSurfaceCreated builds the program, textures and
        // group again.
        if (mTextures != null) {
            GLES20.glDeleteTextures(mTextures.length, mTextures, 0);
            mTextures = null;
        }
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
        mGroup = null;
    }
}
