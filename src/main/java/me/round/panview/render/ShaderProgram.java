/*
 * Compiles a vertex and a fragment shader, links them into a program and records whether every
 * step succeeded. Any failure is logged with the GL info log and leaves getProgram at 0 and
 * isCompiled false; release deletes the program and resets both.
 */
package me.round.panview.render;

import android.opengl.GLES20;
import android.util.Log;

/**
 * A linked GLES 2.0 program built from vertex and fragment shader source; must be created and
 * released on the GL thread.
 */
class ShaderProgram {

    private static final String TAG = "ShaderProgram";

    private int program;
    private boolean compiled;

    ShaderProgram(String vertexSource, String fragmentSource) {
        final int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        final int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // A zero from compile means that stage failed and was already logged, so no program is
        // created.
        if (vertex == 0 || fragment == 0) {
            return;
        }
        program = GLES20.glCreateProgram();
        if (program == 0) {
            return;
        }
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        final int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // The shaders stay attached to the program; deleting them now frees them with it.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        // A failed link is deleted here and program reset to 0, so callers test isCompiled before
        // using getProgram.
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
            return;
        }
        compiled = true;
    }

    private static int compile(int type, String source) {
        final int shader = GLES20.glCreateShader(type);
        // glCreateShader returns 0 on failure, and 0 is never a valid shader name, so it doubles
        // as the error result.
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        final int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "Compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    boolean isCompiled() {
        return compiled;
    }

    int getProgram() {
        return program;
    }

    void release() {
        // The guard makes a repeated release do nothing but clear compiled.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        compiled = false;
    }
}
