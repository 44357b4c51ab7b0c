// Stand-in for AndEngine's BaseGameActivity: creates options, engine, resources and scene in order, then runs the engine while resumed.
package org.andengine.f.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.a.b.MusicManager;
import org.andengine.a.c.SoundManager;
import org.andengine.opengl.texture.TextureManager;

public abstract class b extends Activity {
	private org.andengine.b.c.c options;
	private org.andengine.b.a_2 engine;
	private View view;
	private SoundManager soundManager;
	private MusicManager musicManager;
	private boolean gameCreating;
	private boolean gameCreated;

	public abstract org.andengine.b.c.c a();

	public org.andengine.b.a_2 a(org.andengine.b.c.c options) {
		return new org.andengine.b.a_2(options);
	}

	public abstract void a(org.andengine.f.b callback);

	public abstract void a(org.andengine.f.c callback);

	public abstract void a(org.andengine.c.c.e scene, org.andengine.f.d callback);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		options = a();
		engine = a(options);
		if (options.fullscreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (options.wakeLock == org.andengine.b.c.i.SCREEN_ON) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setRequestedOrientation(options.orientation.activityOrientation);
		view = new RenderView(this);
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameCreated) {
			engine.a();
		} else if (!gameCreating) {
			gameCreating = true;
			new Handler(Looper.getMainLooper()).post(this::createGame);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		engine.stop();
	}

	@Override
	protected void onDestroy() {
		engine.stop();
		if (musicManager != null) {
			musicManager.releaseAll();
		}
		super.onDestroy();
	}

	private void createGame() {
		if (view.getMeasuredWidth() == 0) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		}
		a((org.andengine.f.b) () -> a((org.andengine.f.c) scene -> {
			engine.a(scene);
			a(scene, () -> {
				gameCreated = true;
				engine.a();
			});
		}));
	}

	public org.andengine.b.a_2 i() {
		return engine;
	}

	public boolean j() {
		return gameCreated;
	}

	public org.andengine.opengl.d.e k() {
		return engine.j();
	}

	public TextureManager l() {
		return engine.k();
	}

	public SoundManager m() {
		if (!options.d().sound) {
			throw new IllegalStateException("Sound is not enabled in the engine options");
		}
		if (soundManager == null) {
			soundManager = new SoundManager(options.d().a().maxStreams);
		}
		return soundManager;
	}

	public MusicManager n() {
		if (!options.d().music) {
			throw new IllegalStateException("Music is not enabled in the engine options");
		}
		if (musicManager == null) {
			musicManager = new MusicManager();
		}
		return musicManager;
	}

	public void a(Runnable runnable) {
		engine.a(runnable);
	}

	private final class RenderView extends View implements org.andengine.b.c.a.d {
		RenderView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			options.resolutionPolicy.a(this, widthMeasureSpec, heightMeasureSpec);
		}

		@Override
		public void a(int width, int height) {
			setMeasuredDimension(width, height);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return engine.onTouch(event, getMeasuredWidth(), getMeasuredHeight());
		}
	}
}
