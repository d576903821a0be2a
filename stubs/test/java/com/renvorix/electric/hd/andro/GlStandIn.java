/*
 * Test stand-in for the GPU, which Robolectric lacks: one object that answers libGDX's GL20 calls
 * and Android's GL10 calls. Nothing is drawn; glGen* and glCreate* hand out new ids, shaders
 * compile, programs link and framebuffers are complete.
 */
package com.renvorix.electric.hd.andro;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

final class GlStandIn {
	private GlStandIn() {
	}

	static Object create() {
		AtomicInteger ids = new AtomicInteger();
		return Proxy.newProxyInstance(GlStandIn.class.getClassLoader(),
				new Class<?>[] {GL20.class, javax.microedition.khronos.opengles.GL10.class}, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			if (name.equals("equals")) return proxy == args[0];
			if (name.equals("hashCode")) return System.identityHashCode(proxy);
			if (name.startsWith("glGen") || name.startsWith("glCreate")) {
				if (type == int.class) return ids.incrementAndGet();
				IntBuffer buffer = (IntBuffer) args[args.length - 1];
				for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.incrementAndGet());
				return null;
			}
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
				((IntBuffer) args[2]).put(0, ok ? 1 : 0);
				return null;
			}
			if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
			if (name.equals("glGetString")) return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "stand-in";
			if (type == String.class) return "";
			if (type == boolean.class) return false;
			if (type == int.class) return 0;
			if (type == float.class) return 0f;
			return null;
		});
	}
}
