/*
 * Tests the scan started by the Start button. With no folders, the Start, same files and invalid
 * files buttons only show an alert. With two folders of mixed files, the test follows the progress
 * text step by step, then checks the pairs of same files and the invalid files stored in DBLocale.
 * A shadow MediaPlayer fails in prepare on one MP3 to stand for a broken audio file. Ordinate
 * removes the storage root and sorts the rows, so the checks do not depend on the order of the
 * scan.
 */
package com.drameno.pulipuli;

import static com.drameno.pulipuli.Prove.Clicca;
import static com.drameno.pulipuli.Prove.Testo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The scan started from the main screen's Start. */
@RunWith(RobolectricTestRunner.class)
public class ScansioneTest {

	/** A player that fails in prepare on A/rotta.mp3, as a real one fails on a broken MP3. */
	@Implements(MediaPlayer.class)
	public static class LettoreCheFallisce extends ShadowMediaPlayer {
		@Implementation
		@Override
		protected void prepare() {
			// The data source is compared with the one made from the same path.
			if (getDataSource().equals(DataSource.toDataSource(Radice() + "/A/rotta.mp3"))) {
				throw new IllegalStateException("Prepare failed.");
			}
			// Every other file prepares as in ShadowMediaPlayer.
			super.prepare();
		}
	}

	private static String Radice() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** Rows as "a^b" with the two names sorted, and the rows sorted too. */
	private static List<String> Ordinate(List<String> righe, boolean Coppie) {
		List<String> ordinate = new ArrayList<String>();
		for (String riga : righe) {
			// "^" is escaped because split takes a regular expression.
			String[] parti = riga.split("\\^");
			if (Coppie) {
				// Sorting a pair makes "a^b" and "b^a" the same row; invalid rows keep the order
				// "path^reason".
				Arrays.sort(parti);
			}
			// Example: "<root>/A/vuoto.wav^0" becomes "/A/vuoto.wav^0".
			ordinate.add(parti[0].replace(Radice(), "") + "^" + parti[1].replace(Radice(), ""));
		}
		Collections.sort(ordinate);
		return ordinate;
	}

	@Test
	public void SenzaCartelleStartMostraSoloUnAvviso() {
		MainActivity m = Avvio.SchermataPrincipale();
		Clicca(m, R.id.imgEsegue);
		assertEquals("No folders selected", Prove.Messaggio());
		Clicca(m, R.id.imgUguali);
		assertEquals("No same files detected", Prove.Messaggio());
		Clicca(m, R.id.imgInvalidi);
		assertEquals("No invalid files detected", Prove.Messaggio());
	}

	@Test
	@Config(shadows = LettoreCheFallisce.class)
	public void LaScansioneDiDueCartelleTrovaUgualiENonValidi() throws Exception {
		byte[] canzone = "ID3 una canzone".getBytes();
		// The same 30 x 20 PNG in A and B, under other names and with the extension in other case;
		// diversa.png, at 20 x 30, is not a copy.
		Prove.Png("A/sub/foto.jpg", 30, 20);
		Prove.Png("B/uno/due/foto_copia.JPG", 30, 20);
		Prove.Png("A/diversa.png", 20, 30);
		Prove.File("A/canzone.mp3", canzone);
		Prove.File("B/canzone_copia.mp3", canzone);
		// Checked before B's MP3, which must still prepare after it.
		Prove.File("A/rotta.mp3", "ID3 rotta".getBytes());
		// An empty WAV, expected among the invalid files with reason "0".
		Prove.File("A/vuoto.wav", new byte[0]);
		Prove.File("B/rotta.png", "non un'immagine".getBytes());
		// Its bytes match canzone.mp3, yet it shows in neither result.
		Prove.File("B/nota.txt", canzone);
		for (String mp3 : new String[] { "/A/canzone.mp3", "/B/canzone_copia.mp3", "/A/rotta.mp3" }) {
			// A length of 1000 ms and no preparation delay for each MP3 that the player opens.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Radice() + mp3), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}

		MainActivity m = Avvio.SchermataPrincipale();
		// With EMULATE, a call in the wrong state acts as on a device instead of throwing in the
		// test.
		shadowOf(MainActivity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		DBLocale dbl = new DBLocale();
		dbl.AggiungePercorso(m, Radice() + "/A");
		dbl.AggiungePercorso(m, Radice() + "/B");
		Clicca(m, R.id.imgEsegue);

		// Step by step, so that the count shown during the scan is seen: at the last of the 8
		// files, both pairs are found.
		String contati = "";
		// Steps of 10 ms while the progress dialog shows, stopping after at most 100000 steps.
		for (int i = 0; i < 100000 && Prove.Dialogo().isShowing(); i++) {
			Avvio.Attende(10);
			if (Testo(m, R.id.txtElaborazione).contains("Detected")) {
				contati = Testo(m, R.id.txtElaborazione);
			}
		}
		assertEquals("Same files read in progress: 7/8 Detected: 2", contati);
		// Three invalid files: rotta.mp3, vuoto.wav and rotta.png.
		assertEquals("Same files detected: 2 / Invalid files detected: 3", Testo(m, R.id.txtUguali));
		assertEquals(Arrays.asList("/A/canzone.mp3^/B/canzone_copia.mp3", "/A/sub/foto.jpg^/B/uno/due/foto_copia.JPG"),
				Ordinate(dbl.RitornaUguali(m), true));
		assertEquals(Arrays.asList("/A/rotta.mp3^Non valido", "/A/vuoto.wav^0", "/B/rotta.png^Non valido"),
				Ordinate(dbl.RitornaInvalidi(m), false));
	}
}
