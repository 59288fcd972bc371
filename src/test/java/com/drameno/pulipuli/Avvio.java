package com.drameno.pulipuli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The start under Robolectric: does Android's part and no more. It starts the manifest's launcher
 * activity in a new process, then each activity that the app asks for, ends those that finish,
 * and lets the time pass.
 * Run alone (see README), it saves a picture of the main screen as target/schermata_principale.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h920dp")
public class Avvio {
	static Map<Activity, ActivityController<? extends Activity>> Avviate = new HashMap<>();

	/** A new process, whose static state starts over, and the launcher activity of the manifest. */
	static Activity AvviaApp() {
		MainActivity.VisualizzatoSplash = false;
		MainActivity.Lingua = "";
		Context context = RuntimeEnvironment.getApplication();
		return Avvia(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the activity that the intent names. */
	@SuppressWarnings("unchecked")
	static Activity Avvia(Intent intent) {
		try {
			Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controllo = Robolectric.buildActivity(classe, intent).setup();
			Avviate.put(controllo.get(), controllo);
			return controllo.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the activity that the given one asked for last, and ends the given one if it finished. */
	static Activity Prossima(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(activity.getClass().getSimpleName() + " started no activity");
		}
		Activity prossima = Avvia(intent);
		if (activity.isFinishing()) {
			Avviate.remove(activity).pause().stop().destroy();
		}
		return prossima;
	}

	/** Lets the time pass on the main looper, running what is due. */
	static void Attende(long Millisecondi) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Millisecondi));
	}

	/** From the launcher to the main screen: MainActivity, Splash, and after its delay the main screen. */
	static MainActivity SchermataPrincipale() {
		Activity splash = Prossima(AvviaApp());
		Attende(5000);
		return (MainActivity) Prossima(splash);
	}

	@Test
	public void Avvia() throws Exception {
		View schermo = SchermataPrincipale().getWindow().getDecorView();
		Bitmap immagine = Bitmap.createBitmap(schermo.getWidth(), schermo.getHeight(), Bitmap.Config.ARGB_8888);
		schermo.draw(new Canvas(immagine));
		File file = new File("target/schermata_principale.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			immagine.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen saved in " + file.getAbsolutePath());
	}
}
