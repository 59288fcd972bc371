/*
 * Drives the Same files screen under Robolectric on two pairs of files: two matching images and
 * two MP3s with identical bytes. Setup stores the pairs in the local database and opens the screen
 * from the main one, keeping the files, the main screen and the Uguali screen in fields that are
 * rebuilt before each test. One test deletes a file, checks its backup copy, then forgets the last
 * row. The other filters out images and plays each MP3 of the remaining pair in turn.
 */
package com.drameno.pulipuli;

import static com.drameno.pulipuli.Prove.Clicca;
import static com.drameno.pulipuli.Prove.Testo;
import static com.drameno.pulipuli.Prove.TocaRiga;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The Same files screen, on a pair of images and a pair of MP3s. */
@RunWith(RobolectricTestRunner.class)
public class UgualiTest {
	File foto1, foto2, mp31, mp32;
	MainActivity m;
	Uguali u;

	@Before
	public void ApreUguali() throws Exception {
		foto1 = Prove.Png("A/foto.jpg", 1024, 512);
		foto2 = Prove.Png("B/foto.jpg", 1024, 512);
		mp31 = Prove.File("A/a.mp3", "ID3 una canzone".getBytes());
		mp32 = Prove.File("B/a.mp3", "ID3 una canzone".getBytes());
		for (File mp3 : new File[] { mp31, mp32 }) {
			// Registers a 1000 ms duration with no preparation delay for each MP3 path, so the
			// shadow player can open and finish these files; the later wait of 1500 ms relies on
			// that length.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		m = Avvio.SchermataPrincipale();
		// The two lists pair by index, giving the rows foto1 with foto2 and mp31 with mp32; as the
		// checks on txtMp31 show, the file from the second list appears in the first slot.
		new DBLocale().ScriveUguali(m, Arrays.asList(foto1.getPath(), mp31.getPath()), Arrays.asList(foto2.getPath(), mp32.getPath()));
		Clicca(m, R.id.imgUguali);
		u = (Uguali) Avvio.Prossima(m);
	}

	@Test
	public void EliminaUnFileConBackupEDimenticaUnaRiga() throws Exception {
		assertEquals("Rows: 2", Testo(u, R.id.txtQuanteRighe));
		assertEquals(View.GONE, u.findViewById(R.id.layOggettiMedia).getVisibility());
		TocaRiga(u, R.id.lstUguali, 0);
		assertEquals(View.VISIBLE, u.findViewById(R.id.layOggettiMedia).getVisibility());
		assertEquals(foto2.getPath(), Testo(u, R.id.txtMp31));
		assertEquals("Bytes: " + foto1.length(), Testo(u, R.id.txtDime2));
		assertEquals(View.VISIBLE, u.findViewById(R.id.imageView1).getVisibility());
		// The preview is decoded at a quarter of the photo, no side over 256 pixels.
		Bitmap anteprima = ((BitmapDrawable) ((ImageView) u.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		assertEquals(256, anteprima.getWidth());
		assertEquals(128, anteprima.getHeight());
		// Read before the delete so the backup copy can be compared byte for byte.
		byte[] contenuto = Files.readAllBytes(foto2.toPath());

		Clicca(u, R.id.imgElimina1);
		assertEquals("Do you want to delete the selected file?", Prove.Messaggio());
		Prove.Conferma();
		assertFalse(foto2.exists());
		assertTrue(foto1.exists());
		// The backup keeps the deleted file's name and appends its parent path to
		// MainActivity.Percorso.
		File copia = new File(MainActivity.Percorso + "/" + foto2.getParent(), foto2.getName());
		assertArrayEquals(contenuto, Files.readAllBytes(copia.toPath()));
		// Only the MP3 row is left, stored as its two paths joined by a caret.
		assertEquals(Arrays.asList(mp31.getPath() + "^" + mp32.getPath()), new DBLocale().RitornaUguali(u));
		assertEquals("Rows: 1", Testo(u, R.id.txtQuanteRighe));

		// Forgetting the last row leaves the files and the screen.
		TocaRiga(u, R.id.lstUguali, 0);
		Clicca(u, R.id.imgEliminaRiga);
		// Forgetting a row removes it from the database but deletes neither file; with no rows
		// left the screen returns to the main one.
		assertEquals(0, new DBLocale().QuantiUguali(u));
		assertTrue(mp31.exists() && mp32.exists());
		assertTrue(Avvio.Prossima(u) instanceof MainActivity);
	}

	@Test
	public void ConUnFiltroLaRigaToccataELaSuaEPlayRipartePiuVolte() {
		// Ticking the image box hides the photo row, so row 0 is now the MP3 pair.
		Clicca(u, R.id.chkImmagini);
		assertEquals("Rows: 1", Testo(u, R.id.txtQuanteRighe));
		TocaRiga(u, R.id.lstUguali, 0);
		assertEquals(mp32.getPath(), Testo(u, R.id.txtMp31));
		assertEquals(mp31.getPath(), Testo(u, R.id.txtMP32));
		assertEquals(View.VISIBLE, u.findViewById(R.id.imgSuona1).getVisibility());

		ShadowMediaPlayer lettore = shadowOf(u.mediaPlayer);
		// Makes the shadow player act as a real player would when a call comes in the wrong state,
		// instead of silently ignoring it.
		lettore.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		Clicca(u, R.id.imgSuona1);
		assertEquals(DataSource.toDataSource(mp32.getPath()), lettore.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, lettore.getState());
		// While one file plays, the other play button is disabled and Stop is shown.
		assertFalse(u.findViewById(R.id.imgSuona2).isEnabled());
		assertEquals(View.VISIBLE, u.findViewById(R.id.imgFerma).getVisibility());

		// The track ends; Stop gives the buttons back, and the other file plays.
		Avvio.Attende(1500);
		Clicca(u, R.id.imgFerma);
		assertTrue(u.findViewById(R.id.imgSuona2).isEnabled());
		Clicca(u, R.id.imgSuona2);
		assertEquals(DataSource.toDataSource(mp31.getPath()), lettore.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, lettore.getState());

		// Leaving the screen while a file plays stops it.
		Clicca(u, R.id.imgUscita);
		assertTrue(Avvio.Prossima(u) instanceof MainActivity);
		// END is the state of a released player, so leaving the screen releases it.
		assertEquals(ShadowMediaPlayer.State.END, lettore.getState());
	}
}
