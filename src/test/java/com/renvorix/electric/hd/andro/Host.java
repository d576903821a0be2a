/*
 * Plays the host's part for the start and the tests. Robolectric builds AndroidLauncher, and the
 * app begins behind its package check: onCreate and onResume reach verifyPackageName(), which
 * spins for good under any other id, so neither is called. setupLayout's other steps run in its
 * order, then the GL thread's part is played with the GL stand-in: surface created and changed
 * (MainGame.create), then a frame for each onDrawFrame.
 */
package com.renvorix.electric.hd.andro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.renvorix.electric.ui.Assets;
import com.renvorix.electric.ui.MainGame;
import com.renvorix.electric.ui.Navigator;
import com.renvorix.electric.ui.SettingsStore;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class Host {
	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	public final AndroidGraphics graphics;
	final Object gl;

	private Host(ActivityController<AndroidLauncher> controller, Object gl) {
		this.controller = controller;
		this.activity = controller.get();
		this.graphics = (AndroidGraphics) activity.getGraphics();
		this.gl = gl;
	}

	/** Starts the app as a new process would (the singletons begin empty), behind the check. */
	public static Host start() {
		ReflectionHelpers.setStaticField(Navigator.class, "instance", null);
		ReflectionHelpers.setStaticField(SettingsStore.class, "instance", null);
		ReflectionHelpers.setStaticField(Assets.class, "instance", null);
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
		AndroidLauncher a = controller.get();

		// setupLayout, all but verifyPackageName()
		a.requestWindowFeature(Window.FEATURE_NO_TITLE);
		a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		RelativeLayout rl = new RelativeLayout(a);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.a = 8;
		cfg.b = 8;
		cfg.g = 8;
		cfg.r = 8;
		a.bannerAd = ReflectionHelpers.callInstanceMethod(a, "createBannerAd");
		View gameView = ReflectionHelpers.callInstanceMethod(a, "createGameView",
				ClassParameter.from(AndroidApplicationConfiguration.class, cfg));
		rl.addView(gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rl.addView(a.bannerAd);
		View glView = ((AndroidGraphics) a.getGraphics()).getView();
		if (glView instanceof SurfaceView) {
			((SurfaceView) glView).getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}
		ReflectionHelpers.callInstanceMethod(a, "loadBannerAd", ClassParameter.from(com.google.android.gms.ads.AdView.class, a.bannerAd));
		a.setContentView(rl);
		Tracker analytics = GoogleAnalytics.getInstance(a).newTracker(R.xml.analytics);
		analytics.a("Electric Screen HD Home");
		analytics.a(new com.google.android.gms.a.f().a());
		ReflectionHelpers.setField(a, "analytics", analytics);
		a.interstitialAd = new InterstitialAd(a);
		a.interstitialAd.setAdUnitId("<INTERSTITIAL_AD_UNIT_ID>");
		a.interstitialAd.setAdListener(new InterstitialAdListener(a));
		a.loadInterstitial();
		a.countToInterstitial();
		controller.visible();

		Host host = new Host(controller, surface((AndroidGraphics) a.getGraphics()));
		host.frame();
		return host;
	}

	/** The GL thread's first steps: the stand-in becomes the GL, the surface is made 480x800. */
	public static Object surface(AndroidGraphics graphics) {
		Object gl = GlStandIn.create();
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceCreated((GL10) gl, null);
		graphics.onSurfaceChanged((GL10) gl, 480, 800);
		return gl;
	}

	/** The live wallpaper service, started as Android starts it, with a 480x800 surface. */
	public static final class Wallpaper {
		public final LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
		public final LiveWallpaper.AndroidWallpaperEngine engine = (LiveWallpaper.AndroidWallpaperEngine) service.onCreateEngine();
		public final AndroidGraphics graphics;
		public final Object gl;

		public Wallpaper() {
			engine.onCreate(engine.getSurfaceHolder());
			engine.onSurfaceCreated(engine.getSurfaceHolder());
			graphics = (AndroidGraphics) service.getLiveWallpaper().getGraphics();
			gl = surface(graphics);
			engine.onResume();
		}

		public Screen screen() {
			return ((Game) service.getLiveWallpaper().getApplicationListener()).getScreen();
		}

		public void frame() {
			graphics.onDrawFrame((GL10) gl);
		}
	}

	public MainGame game() {
		return (MainGame) activity.getApplicationListener();
	}

	public View view() {
		return graphics.getView();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frame() {
		graphics.onDrawFrame((GL10) gl);
		idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/** Runs a lifecycle call while another thread draws frames, as the GL thread would. */
	public void drawingWhile(Runnable call) {
		drawingWhile(graphics, gl, call);
	}

	/**
	 * Frames are drawn only while a pause, resume or destroy waits for one: GLSurfaceView's own
	 * GL thread also draws the frame that pause() queues, and two threads must not draw at once.
	 */
	public static void drawingWhile(AndroidGraphics graphics, Object gl, Runnable call) {
		AtomicBoolean drawing = new AtomicBoolean(true);
		Thread thread = new Thread(() -> {
			while (drawing.get() || waiting(graphics)) {
				if (waiting(graphics)) {
					graphics.onDrawFrame((GL10) gl);
				}
				Thread.yield();
			}
		});
		thread.setDaemon(true);
		thread.start();
		try {
			call.run();
		} finally {
			drawing.set(false);
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		idle();
	}

	private static boolean waiting(AndroidGraphics graphics) {
		synchronized (ReflectionHelpers.<Object>getField(graphics, "synch")) {
			return ReflectionHelpers.<Boolean>getField(graphics, "pause")
					|| ReflectionHelpers.<Boolean>getField(graphics, "resume")
					|| ReflectionHelpers.<Boolean>getField(graphics, "destroy");
		}
	}

	/**
	 * A touch event: action (e.g. ACTION_DOWN, ACTION_POINTER_DOWN) for the pointer at index,
	 * with the x, y of every pointer on the screen.
	 */
	public static MotionEvent event(int action, int index, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		int masked = action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		return MotionEvent.obtain(0, 0, masked, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	public void touch(int action, int index, float... xy) {
		view().dispatchTouchEvent(event(action, index, xy));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, 0, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, 0, x, y);
		frame();
	}

	/** Taps an actor at its centre on the screen. */
	public void tap(Actor actor) {
		Vector2 p = screen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
		tap(p.x, p.y);
	}

	/** A point of an actor, in screen pixels. */
	public static Vector2 screen(Actor actor, float x, float y) {
		return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
	}

	/** One finger moved from one point to another in steps, a frame each, held there, lifted. */
	public void drag(float x1, float y1, float x2, float y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, 0, x1, y1);
		frame();
		for (int i = 1; i <= steps + 10; i++) {
			int step = Math.min(i, steps);
			touch(MotionEvent.ACTION_MOVE, 0, x1 + (x2 - x1) * step / steps, y1 + (y2 - y1) * step / steps);
			frame();
		}
		touch(MotionEvent.ACTION_UP, 0, x2, y2);
		frame();
	}

	/** The first actor below root that matches, or null. */
	public static Actor find(Group root, Predicate<Actor> match) {
		for (Actor child : root.getChildren()) {
			if (match.test(child)) return child;
			if (child instanceof Group) {
				Actor found = find((Group) child, match);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The text button below root that shows the text, or null. */
	public static TextButton button(Group root, String text) {
		return (TextButton) find(root, a -> a instanceof TextButton && ((TextButton) a).getText().toString().equals(text));
	}
}
