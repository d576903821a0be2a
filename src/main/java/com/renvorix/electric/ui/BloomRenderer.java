/*
 * Callers bracket their drawing with capture() and render(): capture binds the screen-size scene
 * buffer and clears it with the colour from setClearColor, and render ends it and runs three
 * shader stages over one shared full-screen quad. The threshold pass writes the bright parts into
 * the first small buffer, the blur passes bounce between the two small buffers and always finish
 * in the first, and the combine pass samples the scene on texture unit 0 and the glow on unit 1.
 * All three programs share one vertex shader, and all buffers share one pixel format.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Glow pass: the scene is captured into a screen-size buffer, its bright parts are blurred in two
 * small buffers, and the scene plus the glow times the bloom amount is drawn to the screen.
 */
public class BloomRenderer {

    /**
     * Passes positions through unchanged, because the quad's corners are already at -1..1 in clip
     * space, and hands the texture coordinates on to the fragment shaders.
     */
    private static final String VERTEX = "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "    v_texCoords = a_texCoord0;\n"
            + "    gl_Position = a_position;\n"
            + "}\n";

    // Keeps what is brighter than the threshold, scaled back to the full range.
    private static final String THRESHOLD = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "uniform sampler2D u_texture0;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(u_texture0, v_texCoords);\n"
            + "    gl_FragColor = max(color - 0.3, 0.0) / 0.7;\n"
            + "}\n";

    // Five-tap Gaussian along u_dir, which is one texel horizontally or vertically.
    private static final String BLUR = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "uniform sampler2D u_texture0;\n"
            + "uniform vec2 u_dir;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "    gl_FragColor = 0.227027 * texture2D(u_texture0, v_texCoords)\n"
            + "        + 0.316216 * texture2D(u_texture0, v_texCoords + 1.384615 * u_dir)\n"
            + "        + 0.316216 * texture2D(u_texture0, v_texCoords - 1.384615 * u_dir)\n"
            + "        + 0.070270 * texture2D(u_texture0, v_texCoords + 3.230769 * u_dir)\n"
            + "        + 0.070270 * texture2D(u_texture0, v_texCoords - 3.230769 * u_dir);\n"
            + "}\n";

    /**
     * Adds the glow on top instead of mixing. For example, a scene value of 0.4 with glow 0.2 and
     * u_bloom 3 gives 1.0, and results above 1 are clamped when written to the fixed-point
     * buffers.
     */
    private static final String COMBINE = "#ifdef GL_ES\nprecision mediump float;\n#endif\n"
            + "uniform sampler2D u_texture0;\n"
            + "uniform sampler2D u_texture1;\n"
            + "uniform float u_bloom;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(u_texture0, v_texCoords) + u_bloom * texture2D(u_texture1, v_texCoords);\n"
            + "}\n";

    /**
     * How many horizontal and vertical blur passes render() makes.
     */
    public int blurPasses = 1;

    /**
     * Screen-size buffer that capture() draws into; both the threshold and the combine pass read
     * it as u_texture0.
     */
    private final FrameBuffer frameBuffer;
    /**
     * Holds the thresholded image, and after the blur loop the final glow that the combine pass
     * reads as u_texture1.
     */
    private final FrameBuffer pingPongBuffer1;
    /**
     * Only holds the horizontally blurred intermediate of each blur pass.
     */
    private final FrameBuffer pingPongBuffer2;
    private final ShaderProgram thresholdShader;
    private final ShaderProgram blurShader;
    private final ShaderProgram combineShader;
    private final Mesh quad;
    private final boolean blending;
    /**
     * One texel of the small buffers in texture coordinates, for example 1/256 ≈ 0.0039 for a
     * 256-wide buffer; the blur shader scales it by its tap offsets.
     */
    private final float texelWidth;
    private final float texelHeight;

    /**
     * Multiplier for the glow in the combine shader; 0 leaves only the scene.
     */
    private float bloomAmount = 1f;
    /**
     * Clear colour for the scene buffer, all zero until setClearColor is called.
     */
    private float r, g, b, a;
    /**
     * True between capture() and render(); it stops a second capture() from beginning the buffer
     * again and clearing what was already drawn.
     */
    private boolean capturing = false;

    public BloomRenderer(int fboWidth, int fboHeight, boolean hasDepth, boolean useBlending, boolean use32bitFBO) {
        blending = useBlending;
        // RGB565 stores no alpha, so the alpha sampled from these buffers reads as 1.
        Pixmap.Format format = use32bitFBO ? Pixmap.Format.RGBA8888 : Pixmap.Format.RGB565;
        // Sized from the screen at construction, independent of fboWidth and fboHeight.
        frameBuffer = new FrameBuffer(format, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), hasDepth);
        pingPongBuffer1 = new FrameBuffer(format, fboWidth, fboHeight, false);
        pingPongBuffer2 = new FrameBuffer(format, fboWidth, fboHeight, false);
        texelWidth = 1f / fboWidth;
        texelHeight = 1f / fboHeight;

        // compile throws on the first shader that fails, so construction either ends with all
        // three programs or does not complete.
        thresholdShader = compile(THRESHOLD);
        blurShader = compile(BLUR);
        combineShader = compile(COMBINE);

        // Two triangles covering the screen in clip space.
        quad = new Mesh(true, 4, 0,
                new VertexAttribute(VertexAttributes.Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
                new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
        quad.setVertices(new float[]{-1, -1, 0, 0, 1, -1, 1, 0, 1, 1, 1, 1, -1, 1, 0, 1});
    }

    private static ShaderProgram compile(String fragment) {
        ShaderProgram shader = new ShaderProgram(VERTEX, fragment);
        // Checking here raises the GLSL log at construction instead of drawing nothing later.
        if (!shader.isCompiled()) {
            throw new GdxRuntimeException(shader.getLog());
        }
        return shader;
    }

    public void setBloomAmount(float amount) {
        bloomAmount = amount;
    }

    /**
     * Writes the same field as setBloomAmount, so whichever of the two is called last wins.
     */
    public void setIntensity(float intensity) {
        bloomAmount = intensity;
    }

    public void setClearColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /**
     * Everything drawn from here until render() goes into the scene buffer.
     */
    public void capture() {
        if (!capturing) {
            capturing = true;
            frameBuffer.begin();
            Gdx.gl.glClearColor(r, g, b, a);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        }
    }

    public void render() {
        // If render() runs without a preceding capture(), it reuses whatever the scene buffer
        // still holds.
        if (capturing) {
            capturing = false;
            frameBuffer.end();
        }
        // Each pass overwrites its whole target with the full-screen quad, so blending and the
        // depth test must be off for it.
        Gdx.gl.glDisable(GL20.GL_BLEND);
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glDepthMask(false);

        pingPongBuffer1.begin();
        draw(thresholdShader, frameBuffer);
        pingPongBuffer1.end();

        // Each pass blurs horizontally into buffer 2 and vertically back into buffer 1, so the
        // glow always ends in buffer 1; with 0 passes it is the unblurred threshold image.
        for (int i = 0; i < blurPasses; i++) {
            blur(pingPongBuffer1, pingPongBuffer2, texelWidth, 0f);
            blur(pingPongBuffer2, pingPongBuffer1, 0f, texelHeight);
        }

        // Only the final draw to the screen can blend, using source alpha, which is 1 with RGB565.
        if (blending) {
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
        // Unit 1 is bound before draw(), which binds the scene to unit 0, so each sampler sees its
        // own texture.
        pingPongBuffer1.getColorBufferTexture().bind(1);
        // The program must be bound before its extra uniforms are set; the second bind inside
        // draw() keeps them.
        combineShader.bind();
        combineShader.setUniformi("u_texture1", 1);
        combineShader.setUniformf("u_bloom", bloomAmount);
        draw(combineShader, frameBuffer);
        if (blending) {
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
        // Only the depth mask is restored; blending and the depth test stay off after render().
        Gdx.gl.glDepthMask(true);
    }

    private void blur(FrameBuffer source, FrameBuffer target, float dirX, float dirY) {
        target.begin();
        blurShader.bind();
        // One texel along x or along y, for example (texelWidth, 0) for the horizontal step.
        blurShader.setUniformf("u_dir", dirX, dirY);
        draw(blurShader, source);
        target.end();
    }

    private void draw(ShaderProgram shader, FrameBuffer source) {
        source.getColorBufferTexture().bind(0);
        shader.bind();
        shader.setUniformi("u_texture0", 0);
        // TRIANGLE_FAN over the four corners in order makes the two triangles of the quad.
        quad.render(shader, GL20.GL_TRIANGLE_FAN);
    }
}
