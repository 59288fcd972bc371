/*
 * Tests of the start and the main screen. They cover the launch chain MainActivity, Splash,
 * MainActivity, with its 5000 ms splash delay, and the tap that skips it. They check that options
 * and language come back after a new start from Avvio, whose static state begins again. They also
 * cover the About screen and the coffee button.
 */
package com.drameno.pulipuli;

import static com.drameno.pulipuli.Prove.Clicca;
import static com.drameno.pulipuli.Prove.Testo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static CheckBox Casella(Activity activity, int id) {
		return (CheckBox) activity.findViewById(id);
	}

	@Test
	public void PrimoAvvioArrivaAllaSchermataPrincipaleInIngleseConTutteLeOpzioni() {
		Activity primo = Avvio.AvviaApp();
		// On the first start the launcher activity finishes at once and goes to Splash.
		assertTrue(primo.isFinishing());
		Activity splash = Avvio.Prossima(primo);
		assertTrue(splash instanceof Splash);
		// 4900 ms and then 100 more show that the main screen starts at 5000 ms and not before.
		Avvio.Attende(4900);
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
		Avvio.Attende(100);
		MainActivity m = (MainActivity) Avvio.Prossima(splash);

		// All six boxes are ticked on the first start.
		for (int id : new int[] { R.id.chkRilevaUguali, R.id.chkImmagini, R.id.chkAudio, R.id.chkVideo, R.id.chkInvalidi, R.id.chkBackup }) {
			assertTrue(Casella(m, id).isChecked());
		}
		assertEquals("Find same files", Testo(m, R.id.chkRilevaUguali));
		assertEquals("Start", Testo(m, R.id.txtTestoTastoE));
		assertEquals("Same files detected: 0 / Invalid files detected: 0", Testo(m, R.id.txtUguali));
		assertEquals(View.GONE, m.findViewById(R.id.layElaborazione).getVisibility());
	}

	@Test
	public void UnTocSullaSplashApreSubitoLaSchermataPrincipale() {
		Activity splash = Avvio.Prossima(Avvio.AvviaApp());
		Clicca(splash, R.id.imageSplash);
		assertTrue(Avvio.Prossima(splash) instanceof MainActivity);
		// The timer was cancelled: no second main screen after the delay.
		Avvio.Attende(5000);
		// Prossima has already taken the tap's intent, so any intent here could only come from the
		// timer.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void OpzioniELinguaRestanoAlProssimoAvvio() {
		MainActivity m = Avvio.SchermataPrincipale();
		Clicca(m, R.id.chkVideo);
		// Unticking "Find same files" hides the three file-type boxes.
		Clicca(m, R.id.chkRilevaUguali);
		assertEquals(View.GONE, m.findViewById(R.id.chkImmagini).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.chkAudio).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.chkVideo).getVisibility());
		Clicca(m, R.id.imgItaliano);
		assertEquals("Rileva uguali", Testo(m, R.id.chkRilevaUguali));
		assertEquals("Esegue", Testo(m, R.id.txtTestoTastoE));

		// A new start resets Lingua to "", so the values checked below must be read back from
		// storage.
		m = Avvio.SchermataPrincipale();
		assertEquals("ITALIANO", MainActivity.Lingua);
		assertEquals("Cartelle di lavoro", Testo(m, R.id.txtCartelleLavoro));
		assertFalse(Casella(m, R.id.chkRilevaUguali).isChecked());
		assertFalse(Casella(m, R.id.chkVideo).isChecked());
		// The Audio box stays ticked though hidden.
		assertTrue(Casella(m, R.id.chkAudio).isChecked());
		assertTrue(Casella(m, R.id.chkBackup).isChecked());
		assertEquals(View.GONE, m.findViewById(R.id.chkAudio).getVisibility());
		assertEquals("N", MainActivity.Video);

		Clicca(m, R.id.chkRilevaUguali);
		assertEquals(View.VISIBLE, m.findViewById(R.id.chkVideo).getVisibility());
		Clicca(m, R.id.imgInglese);
		assertEquals("Find same files", Testo(m, R.id.chkRilevaUguali));
	}

	@Test
	public void AboutTornaIndietroEIlCaffeApreLaPaginaDelNegozio() {
		MainActivity m = Avvio.SchermataPrincipale();
		Clicca(m, R.id.imgCaffe);
		// The store intent is checked but not started, so m stays the activity under test.
		Intent caffe = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, caffe.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.drameno.pulipuli_donate", caffe.getDataString());

		Clicca(m, R.id.imgAbout);
		Activity about = Avvio.Prossima(m);
		// Opening About finishes the main screen.
		assertTrue(m.isFinishing());
		assertEquals("Same files cleaner", Testo(about, R.id.txtTitoloAppl));
		assertEquals("Back", Testo(about, R.id.cmdIndietroA));
		Clicca(about, R.id.cmdIndietroA);
		assertTrue(Avvio.Prossima(about) instanceof MainActivity);
		assertTrue(about.isFinishing());
	}
}
